/*
 * Holds one meter's configuration as plain fields with getters and setters: project, box, naming
 * and class, reading and multiplier, billing flag, how shared usage is split, and the linked
 * shared meter. No method checks or derives anything, so codes outside the ranges in the field
 * notes are stored and returned as given, and unset int or double fields read as 0. Getters return
 * null for unset strings. MeterReaderRoomBean differs here: its getters substitute an empty string
 * when BaseUtils.isEmpty reports a value empty.
 */
package com.uni.android.bean.TableBox;

public class MeterAreaBean {
    private String id;
    private String projectName;
    private String commId;
    private String meterBoxId;
    private String meterBoxName;
    private String meterBoxCode;
    private String meterName;
    private String meterClass;
    private String meterLocation;//安装地点
    private String meterSign;
    private String meterType;
    private double initAmount;//实际抄数
    private double ratio;//初始倍率
    /**
     * This is an int rather than a boolean, so any value can be stored, and an unset bean reads 0.
     */
    private int isFee;//是否记费表
    private String meterProperty ;//表实际类型
    /**
     * An unset bean reads 0 here, which is none of the three listed modes, so the value alone
     * cannot tell "not set" apart from an unlisted mode.
     */
    private int shareDosageMode;//分摊方式 1-面积分摊2-人数分摊3-手动输入
    private String meterCorrespTotal;//关联公摊表Id
    private String meterCorrespTotalName;//关联公摊表名称
    /**
     * This also defaults to 0, which is outside the two listed types.
     */
    private int poolType;//公摊类型 1-绑定资源2-绑定其他
    private String meterBoxNum;
    /**
     * meterSnum is an int, whereas meterBoxNum above is a string.
     */
    private int meterSnum;
    private String allStanId;//底码表title手动填写相关联公摊表Id
    /**
     * stanStart and stanEnd are kept as strings, so any numeric handling happens in the caller.
     */
    private String stanStart;
    private String stanEnd;
    /**
     * ids is a separate string from id, and nothing here relates the two.
     */
    private String ids;
    /**
     * price is a string while initAmount and ratio are doubles, so it keeps whatever text it was
     * given, including null.
     */
    private String price;

    public String getMeterBoxName() {
        return meterBoxName;
    }

    public void setMeterBoxName(String meterBoxName) {
        this.meterBoxName = meterBoxName;
    }

    public String getMeterBoxCode() {
        return meterBoxCode;
    }

    public void setMeterBoxCode(String meterBoxCode) {
        this.meterBoxCode = meterBoxCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public int getMeterSnum() {
        return meterSnum;
    }

    public void setMeterSnum(int meterSnum) {
        this.meterSnum = meterSnum;
    }

    public String getMeterSign() {
        return meterSign;
    }

    public void setMeterSign(String meterSign) {
        this.meterSign = meterSign;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getMeterClass() {
        return meterClass;
    }

    public void setMeterClass(String meterClass) {
        this.meterClass = meterClass;
    }

    public String getMeterBoxId() {
        return meterBoxId;
    }

    public void setMeterBoxId(String meterBoxId) {
        this.meterBoxId = meterBoxId;
    }

    public String getMeterLocation() {
        return meterLocation;
    }

    public void setMeterLocation(String meterLocation) {
        this.meterLocation = meterLocation;
    }

    public double getInitAmount() {
        return initAmount;
    }

    public void setInitAmount(double initAmount) {
        this.initAmount = initAmount;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public String getMeterProperty() {
        return meterProperty;
    }

    public void setMeterProperty(String meterProperty) {
        this.meterProperty = meterProperty;
    }

    /**
     * Returns the raw code with no mapping to the modes listed on the field.
     */
    public int getShareDosageMode() {
        return shareDosageMode;
    }

    public void setShareDosageMode(int shareDosageMode) {
        this.shareDosageMode = shareDosageMode;
    }

    public String getMeterCorrespTotal() {
        return meterCorrespTotal;
    }

    public void setMeterCorrespTotal(String meterCorrespTotal) {
        this.meterCorrespTotal = meterCorrespTotal;
    }

    public String getMeterCorrespTotalName() {
        return meterCorrespTotalName;
    }

    public void setMeterCorrespTotalName(String meterCorrespTotalName) {
        this.meterCorrespTotalName = meterCorrespTotalName;
    }

    /**
     * Returns the pool type the same way, with no lookup and no default beyond 0.
     */
    public int getPoolType() {
        return poolType;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public String getMeterBoxNum() {
        return meterBoxNum;
    }

    public void setMeterBoxNum(String meterBoxNum) {
        this.meterBoxNum = meterBoxNum;
    }

    public String getAllStanId() {
        return allStanId;
    }

    public void setAllStanId(String allStanId) {
        this.allStanId = allStanId;
    }

    public String getStanStart() {
        return stanStart;
    }

    public void setStanStart(String stanStart) {
        this.stanStart = stanStart;
    }

    public String getStanEnd() {
        return stanEnd;
    }

    public void setStanEnd(String stanEnd) {
        this.stanEnd = stanEnd;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

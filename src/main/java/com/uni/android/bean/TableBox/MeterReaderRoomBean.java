/*
 * Carries one room's meter reading and can be passed between Android components as a Parcelable.
 * It covers the room and customer, which meter, the previous and current readings, the multiplier,
 * usage figures, the reader, the time and the amounts. Several string getters return an empty
 * string when BaseUtils.isEmpty reports the field empty, so display code never gets null from
 * them, while the parcel methods copy the raw fields untouched. writeToParcel and the Parcel
 * constructor must list the same fields in the same order with the same types, because a Parcel
 * holds only values in sequence, not names.
 */
package com.uni.android.bean.TableBox;

import android.os.Parcel;
import android.os.Parcelable;

import com.uni.android.utils.BaseUtils;

public class MeterReaderRoomBean implements Parcelable {
    private  String resourceName;//抄表房号
    private String customerName;//客户名称
    private String meterType;  //当前阶段 1：初期，2：实际
    private String meterClass;//当前套表 1-定值 2-分时
    private double startDegree;//	上次抄表底码
    private double endDegree;//本次抄表底码
    private String meterSign;//表编号
    private String meterName;//表名称
    private double ratio;//倍率
    private double extraDosage;
    private double oldDosage;
    private double dosage;//本期用量
    private String meterSource;//表来源
    private String userName;//抄表员
    private String listDate; //抄表时间
    private String price;
    private double resDosage;//底码表本期用量
    private String commId;
    private String meterId;
    private String publicMeterId;
    private String resourceId;
    private String customerId;
    private String amount;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCustomerName() {
        // Only the getter substitutes. The field itself, and what writeToParcel sends, keep the
        // original value, null included.
        return  BaseUtils.isEmpty(customerName) ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    /**
     * Doubles read as 0.0 when never set, so a zero reading cannot be told apart from a missing
     * one.
     */
    public double getStartDegree() {
        return startDegree;
    }

    public void setStartDegree(double startDegree) {
        this.startDegree = startDegree;
    }

    public double getEndDegree() {
        return endDegree;
    }

    public void setEndDegree(double endDegree) {
        this.endDegree = endDegree;
    }

    public String getMeterSign() {
        // meterSign, meterName, userName, listDate, price and amount follow the same empty-to-""
        // rule as getCustomerName.
        return BaseUtils.isEmpty(meterSign) ? "" : meterSign;
    }

    public void setMeterSign(String meterSign) {
        this.meterSign = meterSign;
    }

    public String getMeterName() {
        return BaseUtils.isEmpty(meterName) ? "" : meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getExtraDosage() {
        return extraDosage;
    }

    public void setExtraDosage(double extraDosage) {
        this.extraDosage = extraDosage;
    }

    public double getOldDosage() {
        return oldDosage;
    }

    public void setOldDosage(double oldDosage) {
        this.oldDosage = oldDosage;
    }

    /**
     * Returned as stored: no method here computes dosage from the readings, the ratio or the other
     * dosage fields.
     */
    public double getDosage() {
        return dosage;
    }

    public void setDosage(double dosage) {
        this.dosage = dosage;
    }

    public String getMeterSource() {
        return meterSource;
    }

    public void setMeterSource(String meterSource) {
        this.meterSource = meterSource;
    }

    public String getUserName() {
        return BaseUtils.isEmpty(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getListDate() {
        return BaseUtils.isEmpty(listDate) ? "" : listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getPrice() {
        return BaseUtils.isEmpty(price) ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getResDosage() {
        return resDosage;
    }

    public void setResDosage(double resDosage) {
        this.resDosage = resDosage;
    }

    /**
     * Id getters return the raw value, so these can still be null where the display getters above
     * return an empty string.
     */
    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getPublicMeterId() {
        return publicMeterId;
    }

    public void setPublicMeterId(String publicMeterId) {
        this.publicMeterId = publicMeterId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAmount() {
        return BaseUtils.isEmpty(amount) ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the same instance as the public CREATOR field; it is a plain static accessor.
     */
    public static Creator<MeterReaderRoomBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; every field written is a string or a
        // double.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings and doubles in field declaration order. A new field must be added here
        // and at the matching position in the constructor, or every later read gets shifted
        // values.
        dest.writeString(this.resourceName);
        dest.writeString(this.customerName);
        dest.writeString(this.meterType);
        dest.writeString(this.meterClass);
        dest.writeDouble(this.startDegree);
        dest.writeDouble(this.endDegree);
        dest.writeString(this.meterSign);
        dest.writeString(this.meterName);
        dest.writeDouble(this.ratio);
        dest.writeDouble(this.extraDosage);
        dest.writeDouble(this.oldDosage);
        dest.writeDouble(this.dosage);
        dest.writeString(this.meterSource);
        dest.writeString(this.userName);
        dest.writeString(this.listDate);
        dest.writeString(this.price);
        dest.writeDouble(this.resDosage);
        dest.writeString(this.commId);
        dest.writeString(this.meterId);
        dest.writeString(this.publicMeterId);
        dest.writeString(this.resourceId);
        dest.writeString(this.customerId);
        dest.writeString(this.amount);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, so each readString or readDouble must
     * line up with a write of the same type at the same position.
     */
    protected MeterReaderRoomBean(Parcel in) {
        this.resourceName = in.readString();
        this.customerName = in.readString();
        this.meterType = in.readString();
        this.meterClass = in.readString();
        this.startDegree = in.readDouble();
        this.endDegree = in.readDouble();
        this.meterSign = in.readString();
        this.meterName = in.readString();
        this.ratio = in.readDouble();
        this.extraDosage = in.readDouble();
        this.oldDosage = in.readDouble();
        this.dosage = in.readDouble();
        this.meterSource = in.readString();
        this.userName = in.readString();
        this.listDate = in.readString();
        this.price = in.readString();
        this.resDosage = in.readDouble();
        this.commId = in.readString();
        this.meterId = in.readString();
        this.publicMeterId = in.readString();
        this.resourceId = in.readString();
        this.customerId = in.readString();
        this.amount = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<MeterReaderRoomBean> CREATOR = new Creator<MeterReaderRoomBean>() {
        @Override
        public MeterReaderRoomBean createFromParcel(Parcel source) {
            return new MeterReaderRoomBean(source);
        }

        @Override
        public MeterReaderRoomBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, for when an array of these
            // beans is unparcelled.
            return new MeterReaderRoomBean[size];
        }
    };
}

/*
 * Holds a meter box's id, code, name, address and type as strings with plain getters and setters.
 * Nothing is validated or converted, and unset fields read as null.
 */
package com.uni.android.bean.TableBox;

public class MeterBean {
    private String id;
    private String meterBoxCode;
    private String meterBoxName;
    private String meterBoxAddress;
    private String meterBoxType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * meterBoxType is a string, unlike the int codes in MeterAreaBean, so callers compare it as
     * text.
     */
    public String getMeterBoxType() {
        return meterBoxType;
    }

    public void setMeterBoxType(String meterBoxType) {
        this.meterBoxType = meterBoxType;
    }

    public String getMeterBoxCode() {
        return meterBoxCode;
    }

    public void setMeterBoxCode(String meterBoxCode) {
        this.meterBoxCode = meterBoxCode;
    }

    public String getMeterBoxName() {
        return meterBoxName;
    }

    public void setMeterBoxName(String meterBoxName) {
        this.meterBoxName = meterBoxName;
    }

    public String getMeterBoxAddress() {
        return meterBoxAddress;
    }

    public void setMeterBoxAddress(String meterBoxAddress) {
        this.meterBoxAddress = meterBoxAddress;
    }
}

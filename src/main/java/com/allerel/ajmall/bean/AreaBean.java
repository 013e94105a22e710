/*
 * Holds one region's id, name, code and phone code as strings, along with isDefault and flag.
 * isDefault is a String rather than a boolean, so callers compare its text themselves. flag is an
 * int that reads 0 until set.
 */
package com.allerel.ajmall.bean;

public class AreaBean {

    private String regionId;
    private String regionName;
    private String regionCode;
    private String regionPhoneCode;
    private String isDefault;
    private int flag;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionPhoneCode() {
        return regionPhoneCode;
    }

    public void setRegionPhoneCode(String regionPhoneCode) {
        this.regionPhoneCode = regionPhoneCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

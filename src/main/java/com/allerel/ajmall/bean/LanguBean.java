/*
 * Holds two strings, languType and languCode, plus an int flag that starts at 0. The accessors do
 * no conversion or validation, so any string or int is accepted as set.
 */
package com.allerel.ajmall.bean;

public class LanguBean {

    private String languType;
    private String languCode;
    private int flag;

    public String getLanguType() {
        return languType;
    }

    public void setLanguType(String languType) {
        this.languType = languType;
    }

    public String getLanguCode() {
        return languCode;
    }

    public void setLanguCode(String languCode) {
        this.languCode = languCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

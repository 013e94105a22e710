/*
 * Describes one coupon entry with text fields for its code, labels, amount, state flags and time
 * range, plus an int item type and a boolean for hiding a button. Every String getter maps null to
 * the empty string, and each setter stores its argument as given. The int and boolean fields fall
 * back to 0 and false when never set. The class is Serializable and every field is a String or a
 * primitive, so default Java serialization covers all of its state.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class PossibleCouponsBean implements Serializable {

    private String couponCode;
    private String valid;
    private String label;
    private String desc;
    private String subDesc;
    private String amount;
    private String currency;
    private String displayStatus;
    private String enabled;
    /**
     * valid, enabled, available, selected and displayStatus are kept as text, so an unset one
     * reads as the empty string and callers compare strings rather than test booleans.
     */
    private String available;
    private String selected;
    private String startTime;
    private String endTime;
    private String endTimeDesc;
    /**
     * itemType is the only int field; it defaults to 0 when never set and its getter applies no
     * mapping.
     */
    private int itemType;
    /**
     * Defaults to false, and its getter follows the boolean bean style isHideBtn rather than
     * getHideBtn.
     */
    private boolean hideBtn;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getAvailable() {
        return available == null ? "" : available;
    }

    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getDisplayStatus() {
        return displayStatus == null ? "" : displayStatus;
    }

    public String getEnabled() {
        return enabled == null ? "" : enabled;
    }

    /**
     * startTime, endTime and endTimeDesc are independent strings; nothing here parses them or
     * keeps them consistent with each other.
     */
    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getEndTimeDesc() {
        return endTimeDesc == null ? "" : endTimeDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getSubDesc() {
        return subDesc == null ? "" : subDesc;
    }

    public String getValid() {
        return valid == null ? "" : valid;
    }

    public boolean isHideBtn() {
        return hideBtn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeDesc(String endTimeDesc) {
        this.endTimeDesc = endTimeDesc;
    }

    public void setHideBtn(boolean hideBtn) {
        this.hideBtn = hideBtn;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}

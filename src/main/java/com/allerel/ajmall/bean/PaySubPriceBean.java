package com.allerel.ajmall.bean;

/**
 * Holds one price line as a key and a value, plus current and return amount texts with a tip for
 * the return amount, all stored as strings with plain getters and setters.
 */
public class PaySubPriceBean {

    private String key;
    private String value;
    private String currentTitle;
    /**
     * Amounts are text here, so any arithmetic on currentAmount or returnAmount needs a parse
     * first; each field is null until set.
     */
    private String currentAmount;
    private String returnAmount;
    private String returnAmountTip;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getReturnAmountTip() {
        return returnAmountTip;
    }

    public void setReturnAmountTip(String returnAmountTip) {
        this.returnAmountTip = returnAmountTip;
    }
}

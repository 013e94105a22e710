/*
 * Holds a gift amount and a cur string, both as text. The amount is not parsed here, nor tied to
 * cur.
 */
package com.allerel.ajmall.bean;

public class GiftBean {

    private String giftAmount;
    private String cur;

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }
}

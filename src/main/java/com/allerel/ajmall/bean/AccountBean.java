/*
 * Carries three text fields, cur, amount and title, through plain getters and setters. amount
 * stays a String, so any parsing or formatting happens outside this class.
 */
package com.allerel.ajmall.bean;

public class AccountBean {

    private String cur;
    private String amount;
    private String title;

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

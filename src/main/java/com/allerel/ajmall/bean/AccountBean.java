package com.allerel.ajmall.bean;

public class AccountBean {

    private String cur;

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }
}

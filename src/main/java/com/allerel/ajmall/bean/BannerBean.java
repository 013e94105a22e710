/*
 * Holds one picture URL string, and the setter stores any value it is given, null included.
 */
package com.allerel.ajmall.bean;

public class BannerBean {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

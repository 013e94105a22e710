/*
 * Holds a cover URL and a sale price, both as strings that stay null until their setters run.
 */
package com.allerel.ajmall.bean;

public class SeckillingHostBean {

    private String coverUrl;
    private String salePrice;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}

/*
 * Holds a page id, a picture URL and a title as plain strings. Each passes straight through its
 * getter and setter, and each is null until assigned.
 */
package com.allerel.ajmall.bean;

public class MainVenueTabBean {

    private String pageId;
    private String picUrl;
    private String title;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

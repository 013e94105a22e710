/*
 * Holds a theme URL and a title. Because the class is Serializable and has only String fields, an
 * instance can go through Java object serialization as it is.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class DecorationBean implements Serializable {

    private String themeUrl;
    private String title;

    public String getThemeUrl() {
        return themeUrl;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

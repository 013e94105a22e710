/*
 * Holds one menu entry as four strings: type, title, icon URL and num. Because num is text, a
 * count of 3 is held as "3" and must be parsed before any arithmetic. It is null until set.
 */
package com.allerel.ajmall.bean;

public class OrderMenusBean {

    private String type;
    private String title;
    private String iconUrl;
    private String num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

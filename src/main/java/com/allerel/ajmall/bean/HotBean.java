/*
 * Carries a key string, an icon string and a hot flag with pass-through accessors. Because hot is
 * a primitive it reads false until set, while the two strings read null.
 */
package com.allerel.ajmall.bean;

public class HotBean {

    private String key;
    private String icon;
    private boolean hot;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}

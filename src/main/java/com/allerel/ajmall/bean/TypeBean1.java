/*
 * Holds a name and a logo URL as strings, each returned exactly as last set.
 */
package com.allerel.ajmall.bean;

public class TypeBean1 {

    private String name;
    private String logoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}

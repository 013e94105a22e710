/*
 * Holds a single string id, read and replaced through its accessors with no checks.
 */
package com.allerel.ajmall.bean;

public class AuthInfoListBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

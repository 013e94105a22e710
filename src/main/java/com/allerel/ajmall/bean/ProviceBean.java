/*
 * Holds an address id and an address name as strings, each null until its setter runs.
 */
package com.allerel.ajmall.bean;

public class ProviceBean {

    private String addrId;
    private String addrName;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }
}

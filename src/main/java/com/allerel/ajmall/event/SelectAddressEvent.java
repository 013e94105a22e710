/*
 * Carries an int flag, 0 by default, with an address type and an address name as strings; nothing
 * here checks that the type and name match.
 */
package com.allerel.ajmall.event;

public class SelectAddressEvent {

    private int flag;
    private String addrType;
    private String addrName;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAddrType() {
        return addrType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }
}

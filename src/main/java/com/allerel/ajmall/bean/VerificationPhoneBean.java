/*
 * Holds an address id, a description, a phone and an rpc value, all strings with plain getters and
 * setters.
 */
package com.allerel.ajmall.bean;

public class VerificationPhoneBean {

    private String addressId;
    private String desc;
    /**
     * Stored as given, with no format or length check on the phone text here.
     */
    private String phone;
    private String rpc;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRpc() {
        return rpc;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }
}

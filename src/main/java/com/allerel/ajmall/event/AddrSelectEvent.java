/*
 * Carries an address id, a user name, a phone number and a full address text in one object, each a
 * string set and read through plain accessors.
 */
package com.allerel.ajmall.event;

public class AddrSelectEvent {

    private String addressId;
    private String userName;
    private String telNumber;
    /**
     * One ready-made string; this class does not build it from smaller address parts.
     */
    private String fullAddress;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}

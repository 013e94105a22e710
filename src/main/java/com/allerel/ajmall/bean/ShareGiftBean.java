/*
 * Holds a can-receive flag with a message, an amount and a token, all set and read through plain
 * accessors.
 */
package com.allerel.ajmall.bean;

public class ShareGiftBean {

    /**
     * A primitive boolean, so a new object reports false from isCanReceive until
     * setCanReceive(true) runs.
     */
    private boolean canReceive;
    private String message;
    private String amount;
    private String token;

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

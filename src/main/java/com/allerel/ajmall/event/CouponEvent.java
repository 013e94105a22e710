/*
 * Carries a single coupon code string, null until setCoupCode runs.
 */
package com.allerel.ajmall.event;

public class CouponEvent {

    private String coupCode;

    public String getCoupCode() {
        return coupCode;
    }

    public void setCoupCode(String coupCode) {
        this.coupCode = coupCode;
    }
}

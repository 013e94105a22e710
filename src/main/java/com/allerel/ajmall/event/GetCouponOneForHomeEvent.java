/*
 * Carries a single coupon code string; getCouponCode returns it as set.
 */
package com.allerel.ajmall.event;

public class GetCouponOneForHomeEvent {

    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}

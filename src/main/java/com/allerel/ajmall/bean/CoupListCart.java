/*
 * Pairs a hasUntookCoupons string with a list of PossibleCouponsBean entries. The string is not
 * derived from the list, so each must be set on its own.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class CoupListCart {

    private String hasUntookCoupons;
    private List<PossibleCouponsBean> coupons;

    public String getHasUntookCoupons() {
        return hasUntookCoupons;
    }

    public void setHasUntookCoupons(String hasUntookCoupons) {
        this.hasUntookCoupons = hasUntookCoupons;
    }

    public List<PossibleCouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        this.coupons = coupons;
    }
}

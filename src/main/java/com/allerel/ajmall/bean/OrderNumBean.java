/*
 * Holds six per-status values, waitPay through review, each as a String with a pass-through getter
 * and setter. They keep whatever text is set, for example "12" or an empty string, and unset ones
 * read null rather than 0. A caller summing them must handle null and parse each value first.
 */
package com.allerel.ajmall.bean;

public class OrderNumBean {

    private String waitPay;
    private String waitConfirm;
    private String stocking;
    private String shipped;
    private String refund;
    private String review;

    public String getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }

    public String getWaitConfirm() {
        return waitConfirm;
    }

    public void setWaitConfirm(String waitConfirm) {
        this.waitConfirm = waitConfirm;
    }

    public String getStocking() {
        return stocking;
    }

    public void setStocking(String stocking) {
        this.stocking = stocking;
    }

    public String getShipped() {
        return shipped;
    }

    public void setShipped(String shipped) {
        this.shipped = shipped;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}

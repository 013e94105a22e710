/*
 * Groups the order and payment values of one view event into fifteen string fields, each read and
 * replaced through its own getter and setter. The accessor names keep the underscores of the field
 * names (getRmb_order_actual_amount), so renaming a field means renaming its pair of accessors to
 * match.
 */
package com.allerel.ajmall.bean;

public class BuryingPointViewBean {

    /**
     * The rmb_ amounts are held as text, not numbers: this class neither parses, rounds nor sums
     * them, so "12.50" comes back exactly as set and any arithmetic or format check is left to the
     * caller.
     */
    private String rmb_order_actual_amount;
    /**
     * pay_type and payment_method are two separate strings, and nothing here keeps them consistent
     * with each other.
     */
    private String pay_type;
    private String payment_method;
    private String rmb_goods_amount;
    private String rmb_expose_amount;
    /**
     * The discount, pay discount, gift account and cash account amounts are independent fields
     * that are not checked against each other. For example, goods "100", discount "10" and actual
     * "95" are all stored as given, even though they do not add up.
     */
    private String rmb_discount_amount;
    private String rmb_pay_discount_amount;
    private String rmb_gift_account_amount;
    private String rmb_cash_account_amount;
    /**
     * discount_code and discount_coupon are stored side by side, so either, both or neither may be
     * set.
     */
    private String discount_code;
    private String discount_coupon;
    private String rmb_coupon_amount;
    /**
     * delivery_time is a string, so its format is whatever the setter was given and is not
     * validated here.
     */
    private String delivery_time;
    /**
     * receiver_country and receiver_province are independent, and setting one does not clear or
     * check the other.
     */
    private String receiver_country;
    private String receiver_province;

    public String getRmb_order_actual_amount() {
        return rmb_order_actual_amount;
    }

    public void setRmb_order_actual_amount(String rmb_order_actual_amount) {
        this.rmb_order_actual_amount = rmb_order_actual_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getRmb_goods_amount() {
        return rmb_goods_amount;
    }

    public void setRmb_goods_amount(String rmb_goods_amount) {
        this.rmb_goods_amount = rmb_goods_amount;
    }

    public String getRmb_expose_amount() {
        return rmb_expose_amount;
    }

    public void setRmb_expose_amount(String rmb_expose_amount) {
        this.rmb_expose_amount = rmb_expose_amount;
    }

    public String getRmb_discount_amount() {
        return rmb_discount_amount;
    }

    public void setRmb_discount_amount(String rmb_discount_amount) {
        this.rmb_discount_amount = rmb_discount_amount;
    }

    public String getRmb_pay_discount_amount() {
        return rmb_pay_discount_amount;
    }

    public void setRmb_pay_discount_amount(String rmb_pay_discount_amount) {
        this.rmb_pay_discount_amount = rmb_pay_discount_amount;
    }

    public String getRmb_gift_account_amount() {
        return rmb_gift_account_amount;
    }

    public void setRmb_gift_account_amount(String rmb_gift_account_amount) {
        this.rmb_gift_account_amount = rmb_gift_account_amount;
    }

    public String getRmb_cash_account_amount() {
        return rmb_cash_account_amount;
    }

    public void setRmb_cash_account_amount(String rmb_cash_account_amount) {
        this.rmb_cash_account_amount = rmb_cash_account_amount;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public String getDiscount_coupon() {
        return discount_coupon;
    }

    public void setDiscount_coupon(String discount_coupon) {
        this.discount_coupon = discount_coupon;
    }

    public String getRmb_coupon_amount() {
        return rmb_coupon_amount;
    }

    public void setRmb_coupon_amount(String rmb_coupon_amount) {
        this.rmb_coupon_amount = rmb_coupon_amount;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getReceiver_country() {
        return receiver_country;
    }

    public void setReceiver_country(String receiver_country) {
        this.receiver_country = receiver_country;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }
}

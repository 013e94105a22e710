/*
 * Gathers one payment preview: scalar strings such as a SKU quantity, goods amount and delivery
 * day, plus lists of payment methods, user coupons, products and pay info rows. It also holds
 * single objects for coupon text, authentication prompts, account balance, address and an order
 * total. The outer class and its four static nested types are pure holders: each getter returns
 * its field as last set, with no defaults, validation or copying. Nested objects can be built on
 * their own and then attached through the matching setter.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class PayBean {

    private String payTypeTitle;
    /**
     * skuQuantity and newUsdGoodsAmount are strings. A quantity of 2 is held as "2", and an amount
     * keeps its text formatting, so parse before computing and expect null when unset.
     */
    private String skuQuantity;
    private String newUsdGoodsAmount;
    private String deliveryDay;
    /**
     * The list fields are null until assigned, not empty, so callers iterating paymentMethods,
     * userCoupons, productList or payInfo need a null check first.
     */
    private List<OrderPayMethodBean> paymentMethods;
    private List<PossibleCouponsBean> userCoupons;
    private CouponDescBean couponDesc;
    private AuthenticationBean authentication;
    private BuryingPointViewBean buryingPointView;
    /**
     * accountBalance holds a PayPreviewAccountBean object rather than a number, so what a balance
     * contains is decided by that type.
     */
    private PayPreviewAccountBean accountBalance;
    private List<PayProductListBean> productList;
    private AddressBean address;
    private List<PayInfoBean> payInfo;
    /**
     * Stored and returned as the same PaySubPriceBean object. No total is computed here from
     * productList or payInfo.
     */
    private PaySubPriceBean orderTotalAmountParam;

    public String getPayTypeTitle() {
        return payTypeTitle;
    }

    public void setPayTypeTitle(String payTypeTitle) {
        this.payTypeTitle = payTypeTitle;
    }

    public String getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(String skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    public String getNewUsdGoodsAmount() {
        return newUsdGoodsAmount;
    }

    public void setNewUsdGoodsAmount(String newUsdGoodsAmount) {
        this.newUsdGoodsAmount = newUsdGoodsAmount;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public List<OrderPayMethodBean> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<OrderPayMethodBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<PossibleCouponsBean> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<PossibleCouponsBean> userCoupons) {
        this.userCoupons = userCoupons;
    }

    public CouponDescBean getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(CouponDescBean couponDesc) {
        this.couponDesc = couponDesc;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public BuryingPointViewBean getBuryingPointView() {
        return buryingPointView;
    }

    public void setBuryingPointView(BuryingPointViewBean buryingPointView) {
        this.buryingPointView = buryingPointView;
    }

    public PayPreviewAccountBean getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(PayPreviewAccountBean accountBalance) {
        this.accountBalance = accountBalance;
    }

    public List<PayProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<PayProductListBean> productList) {
        this.productList = productList;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<PayInfoBean> getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(List<PayInfoBean> payInfo) {
        this.payInfo = payInfo;
    }

    public PaySubPriceBean getOrderTotalAmountParam() {
        return orderTotalAmountParam;
    }

    public void setOrderTotalAmountParam(PaySubPriceBean orderTotalAmountParam) {
        this.orderTotalAmountParam = orderTotalAmountParam;
    }

    /**
     * Static nested holder for two strings, title and foreground. foreground is plain text, so its
     * format is not checked here.
     */
    public static class CouponDescBean {

        private String title;
        private String foreground;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getForeground() {
            return foreground;
        }

        public void setForeground(String foreground) {
            this.foreground = foreground;
        }
    }

    /**
     * Holds three strings, tip, upload and dontUpload, that are read independently. None is
     * derived from another, so setting upload leaves dontUpload unchanged.
     */
    public static class AuthenticationBean {

        private String tip;
        private String upload;
        private String dontUpload;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }

        public String getDontUpload() {
            return dontUpload;
        }

        public void setDontUpload(String dontUpload) {
            this.dontUpload = dontUpload;
        }
    }

    /**
     * Holds an address record whose five fields are independent strings. addressId is stored as
     * text, so an id of 42 is "42" and must be parsed before any numeric use.
     */
    public static class AddressBean {

        private String addressId;
        private String userName;
        private String telNumber;
        private String fullAddress;
        /**
         * A separate string that may stay null while the other address fields are set, since
         * nothing here ties it to them.
         */
        private String waringText;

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

        public String getWaringText() {
            return waringText;
        }

        public void setWaringText(String waringText) {
            this.waringText = waringText;
        }
    }

    /**
     * Describes one pay info row with six strings. bold is text rather than a boolean, and color
     * and linkUrl are not validated, so a row with bold set to "true" and no linkUrl is accepted
     * as is. Callers decide how to read each value.
     */
    public static class PayInfoBean {

        private String type;
        private String key;
        private String value;
        private String color;
        private String bold;
        private String linkUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}

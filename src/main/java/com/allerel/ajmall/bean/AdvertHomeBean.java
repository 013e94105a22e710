/*
 * Holds an advert's id, image URL and bannerScale text, with its ActionPagerBean and a
 * CouponBeanNew that is null until set. bannerScale stays a String, so a caller that sizes a
 * banner from it must parse it and handle null or malformed text itself. The class is not
 * Serializable, though its action field's type is.
 */
package com.allerel.ajmall.bean;

public class AdvertHomeBean {

    private String adId;
    private String adImage;
    private String bannerScale;
    private ActionPagerBean action;
    private CouponBeanNew coupon;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getBannerScale() {
        return bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public CouponBeanNew getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBeanNew coupon) {
        this.coupon = coupon;
    }

    /**
     * amount and currency are separate strings and no arithmetic happens here, so joining them
     * into one price text is left to the caller.
     */
    public static class CouponBeanNew {

        private String title;
        private String amount;
        private String currency;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

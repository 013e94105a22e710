/*
 * Holds everything shown for one goods item in a single object: prices and activity text, banner
 * and picture lists, tags, discount, tab features, shipping, promotions, brand, a comment summary
 * with sample comments, and the SKU view. Most values are strings, including prices, counts and
 * flags, so any numeric or yes/no reading is left to the caller. activityType is the only int and
 * reads 0 until set. Nested static classes model the sub-objects, and every setter keeps the
 * object or list it is given by reference.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class GoodsDetailsBean {

    /**
     * itemId is the only item identifier at this level. The brand carries its own brandId, which
     * is not checked against it.
     */
    private String itemId;
    /**
     * offshelve and followed are kept as strings, so the caller compares a flag value such as "1"
     * or "true"; it is not turned into a boolean here.
     */
    private String offshelve;
    /**
     * vat is stored as text beside the prices and is not applied to any of them.
     */
    private String vat;
    /**
     * Four price strings sit side by side: usdSalePrice, salePriceAmount with its
     * salePriceCurrency, and marketPrice. None is computed from another, so a salePriceAmount of
     * "89.00" and a usdSalePrice of "12.50" are both stored exactly as given.
     */
    private String usdSalePrice;
    private String salePriceAmount;
    private String salePriceCurrency;
    private String marketPrice;
    /**
     * disCountDesc, flashGoDesc and activityInfo are display strings. Discount details also live
     * in the separate DiscountBean, and nothing keeps the two consistent.
     */
    private String disCountDesc;
    private String flashGoDesc;
    private String activityInfo;
    /**
     * activityType is an int while the other values are strings, so with no value set it reads as
     * 0 rather than null. Code that treats 0 as a real type cannot tell it apart from unset.
     */
    private int activityType;
    /**
     * expiredTimes is text, so any countdown based on it needs the caller to parse it.
     */
    private String expiredTimes;
    /**
     * This backgroundColor belongs to the item level; DiscountBean has its own field of the same
     * name, and the two are set separately.
     */
    private String backgroundColor;
    private String topCoverUrl;
    /**
     * bannerScale is a string, so a ratio such as "1.5" must be parsed before it is used in layout
     * math.
     */
    private String bannerScale;
    /**
     * bannerAction is an ActionPagerBean kept by reference and is null until set.
     */
    private ActionPagerBean bannerAction;
    /**
     * ajAuthPic is one picture string and ajAuthTips is a list of strings. They are set
     * separately, and either may be present without the other.
     */
    private String ajAuthPic;
    private List<String> ajAuthTips;
    /**
     * picType is stored beside the three picture lists but does not choose among them in this
     * class.
     */
    private String picType;
    /**
     * smallPics, minimumPics and bigPics are independent lists. Nothing keeps them the same
     * length, so index 2 of smallPics need not have a matching bigPics entry.
     */
    private List<String> smallPics;
    private List<String> minimumPics;
    private List<String> bigPics;
    private String followed;
    /**
     * tags is a list of plain strings kept in the order given.
     */
    private List<String> tags;
    private DiscountBean discount;
    /**
     * tabFeatures is a list of tabType and v pairs. Entries with the same tabType are all kept
     * rather than merged.
     */
    private List<TabFeatures> tabFeatures;
    private ShippingDescription shippingDescription;
    /**
     * promotions holds PromotionsCoupBean entries in list order.
     */
    private List<PromotionsCoupBean> promotions;
    private BrandBean brand;
    /**
     * commentNumber and hasMoreComments are strings that are independent of the comments list.
     * With commentNumber "120", the list may hold only a few entries, and its size is not checked
     * against the count.
     */
    private String commentNumber;
    private String hasMoreComments;
    /**
     * commentStatView holds the summary (average score, title and size percents) separately from
     * the individual comments.
     */
    private CommentStatView commentStatView;
    private List<CommentBean> comments;
    private AfterCommentActionBean afterCommentAction;
    /**
     * skuView carries a totalStock string and the GoodsPopBean list.
     */
    private SkuViewBean skuView;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOffshelve() {
        return offshelve;
    }

    public void setOffshelve(String offshelve) {
        this.offshelve = offshelve;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getUsdSalePrice() {
        return usdSalePrice;
    }

    public void setUsdSalePrice(String usdSalePrice) {
        this.usdSalePrice = usdSalePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDisCountDesc() {
        return disCountDesc;
    }

    public void setDisCountDesc(String disCountDesc) {
        this.disCountDesc = disCountDesc;
    }

    public String getFlashGoDesc() {
        return flashGoDesc;
    }

    public void setFlashGoDesc(String flashGoDesc) {
        this.flashGoDesc = flashGoDesc;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Returns 0 when setActivityType was never called, because an int field starts at 0.
     */
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getExpiredTimes() {
        return expiredTimes;
    }

    public void setExpiredTimes(String expiredTimes) {
        this.expiredTimes = expiredTimes;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTopCoverUrl() {
        return topCoverUrl;
    }

    public void setTopCoverUrl(String topCoverUrl) {
        this.topCoverUrl = topCoverUrl;
    }

    public String getBannerScale() {
        return bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public ActionPagerBean getBannerAction() {
        return bannerAction;
    }

    public void setBannerAction(ActionPagerBean bannerAction) {
        this.bannerAction = bannerAction;
    }

    public String getAjAuthPic() {
        return ajAuthPic;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public List<String> getAjAuthTips() {
        return ajAuthTips;
    }

    public void setAjAuthTips(List<String> ajAuthTips) {
        this.ajAuthTips = ajAuthTips;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public List<String> getSmallPics() {
        return smallPics;
    }

    public void setSmallPics(List<String> smallPics) {
        this.smallPics = smallPics;
    }

    public List<String> getMinimumPics() {
        return minimumPics;
    }

    public void setMinimumPics(List<String> minimumPics) {
        this.minimumPics = minimumPics;
    }

    public List<String> getBigPics() {
        return bigPics;
    }

    public void setBigPics(List<String> bigPics) {
        this.bigPics = bigPics;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public List<TabFeatures> getTabFeatures() {
        return tabFeatures;
    }

    public void setTabFeatures(List<TabFeatures> tabFeatures) {
        this.tabFeatures = tabFeatures;
    }

    public ShippingDescription getShippingDescription() {
        return shippingDescription;
    }

    public void setShippingDescription(ShippingDescription shippingDescription) {
        this.shippingDescription = shippingDescription;
    }

    public List<PromotionsCoupBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionsCoupBean> promotions) {
        this.promotions = promotions;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getHasMoreComments() {
        return hasMoreComments;
    }

    public void setHasMoreComments(String hasMoreComments) {
        this.hasMoreComments = hasMoreComments;
    }

    public CommentStatView getCommentStatView() {
        return commentStatView;
    }

    public void setCommentStatView(CommentStatView commentStatView) {
        this.commentStatView = commentStatView;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this bean's
     * comments.
     */
    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public AfterCommentActionBean getAfterCommentAction() {
        return afterCommentAction;
    }

    public void setAfterCommentAction(AfterCommentActionBean afterCommentAction) {
        this.afterCommentAction = afterCommentAction;
    }

    public SkuViewBean getSkuView() {
        return skuView;
    }

    public void setSkuView(SkuViewBean skuView) {
        this.skuView = skuView;
    }

    /**
     * The discount block of the item: an activity title, a background color, a tip and info text,
     * and a discounted price split into amount and currency strings.
     */
    public static class DiscountBean {

        private String activityTitle;
        private String backgroundColor;
        private String discountTip;
        private String discountInfo;
        /**
         * Amount and currency are separate strings, so "79.00" and its currency are stored as
         * given and are not combined or converted here.
         */
        private String discountPriceAmount;
        private String discountPriceCurrency;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getDiscountTip() {
            return discountTip;
        }

        public void setDiscountTip(String discountTip) {
            this.discountTip = discountTip;
        }

        public String getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(String discountInfo) {
            this.discountInfo = discountInfo;
        }

        public String getDiscountPriceAmount() {
            return discountPriceAmount;
        }

        public void setDiscountPriceAmount(String discountPriceAmount) {
            this.discountPriceAmount = discountPriceAmount;
        }

        public String getDiscountPriceCurrency() {
            return discountPriceCurrency;
        }

        public void setDiscountPriceCurrency(String discountPriceCurrency) {
            this.discountPriceCurrency = discountPriceCurrency;
        }
    }

    /**
     * One tab feature: a tabType plus a value held in the field named v, both strings stored as
     * given.
     */
    public static class TabFeatures {

        private String tabType;
        private String v;

        public String getTabType() {
            return tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Shipping text: from and eta strings plus a list of WuliuTabs, each holding a single desc
     * string.
     */
    public static class ShippingDescription {

        private String from;
        private String eta;
        /**
         * tabs keeps entries in the order set, and an unset list reads as null, not empty.
         */
        private List<WuliuTabs> tabs;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getEta() {
            return eta;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public List<WuliuTabs> getTabs() {
            return tabs;
        }

        public void setTabs(List<WuliuTabs> tabs) {
            this.tabs = tabs;
        }

        public static class WuliuTabs {

            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    /**
     * The brand block: id, name, logo URL, saleTip, a follow count held as a string, and a list of
     * GoodsListBean entries.
     */
    public static class BrandBean {

        private String brandId;
        private String brandName;
        private String logoUrl;
        private String saleTip;
        /**
         * followNumber is text, so "1200" is stored as given and must be parsed before any
         * arithmetic.
         */
        private String followNumber;
        private List<GoodsListBean> itemViewList;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getSaleTip() {
            return saleTip;
        }

        public void setSaleTip(String saleTip) {
            this.saleTip = saleTip;
        }

        public String getFollowNumber() {
            return followNumber;
        }

        public void setFollowNumber(String followNumber) {
            this.followNumber = followNumber;
        }

        public List<GoodsListBean> getItemViewList() {
            return itemViewList;
        }

        public void setItemViewList(List<GoodsListBean> itemViewList) {
            this.itemViewList = itemViewList;
        }
    }

    /**
     * The comment summary: avgScore as a string, a title and a list of SizePercents key/value
     * pairs.
     */
    public static class CommentStatView {

        /**
         * avgScore is text, so "4.8" is kept as given and is not recomputed from the comments
         * list.
         */
        private String avgScore;
        private String title;
        private List<SizePercents> sizePercents;

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SizePercents> getSizePercents() {
            return sizePercents;
        }

        public void setSizePercents(List<SizePercents> sizePercents) {
            this.sizePercents = sizePercents;
        }

        /**
         * One SizePercents entry. Its value is a string, so the entries are not checked to add up
         * to 100.
         */
        public static class SizePercents {

            private String key;
            private String value;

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
        }
    }

    /**
     * A block holding a picture URL, a picScale string and an ActionPagerBean, each set on its
     * own.
     */
    public static class AfterCommentActionBean {

        private String picUrl;
        /**
         * picScale is text and must be parsed by the caller before any size math.
         */
        private String picScale;
        private ActionPagerBean action;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicScale() {
            return picScale;
        }

        public void setPicScale(String picScale) {
            this.picScale = picScale;
        }

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }
    }

    /**
     * The SKU view: a totalStock string and a list of GoodsPopBean entries.
     */
    public static class SkuViewBean {

        /**
         * totalStock is set on its own and is not derived from the list, so adding or removing
         * GoodsPopBean entries leaves it unchanged.
         */
        private String totalStock;
        private List<GoodsPopBean> list;

        public String getTotalStock() {
            return totalStock;
        }

        public void setTotalStock(String totalStock) {
            this.totalStock = totalStock;
        }

        public List<GoodsPopBean> getList() {
            return list;
        }

        public void setList(List<GoodsPopBean> list) {
            this.list = list;
        }
    }
}

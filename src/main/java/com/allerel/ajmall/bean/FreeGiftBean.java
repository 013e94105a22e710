/*
 * Holds a titled group with an icon, an action and a list of item entries, each entry carrying a
 * cover, prices, source fields and extra info. Unlike the null-to-empty getters of the other
 * beans, every getter here returns the stored value as is, so any of them may return null. The one
 * exception is getSourceSceneCN, which returns an empty string for null.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class FreeGiftBean {

    private ActionPagerBean action;
    private String icon;
    private String title;
    private List<ItemsBean> items;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, or null if it was never set; there is no empty-list default.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Declared as a non-static inner class, so each ItemsBean instance is tied to an enclosing
     * FreeGiftBean, and plain Java code must create it as outer.new ItemsBean().
     */
    public class ItemsBean {

        private String cover;
        private ExtraInfoBean extraInfo;
        private String itemUniqueId;
        /**
         * Prices are kept as strings, so any arithmetic or comparison needs parsing first.
         */
        private String marketPrice;
        private String salePrice;
        private String sourceParam;
        private String sourceScene;
        private String sourceSceneCN;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public ExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSourceParam() {
            return sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceScene() {
            return sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public String getSourceSceneCN() {
            return sourceSceneCN == null ? "" : sourceSceneCN;
        }

        public void setSourceSceneCN(String sourceSceneCN) {
            this.sourceSceneCN = sourceSceneCN;
        }

    }
}

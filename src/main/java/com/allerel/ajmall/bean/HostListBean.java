/*
 * Holds a list of item records. Each record carries a cover image URL, two price strings, a follow
 * count string, a followed value stored as text, and a DecorationBean. The outer class only wraps
 * that list. Both levels are plain getter/setter holders with no checks, so whatever is set comes
 * back as is, and unset fields read as null.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class HostListBean {

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getItems.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so records can be built without an enclosing HostListBean and attached
     * through setItems.
     */
    public static class ItemsBean {

        private String coverUrl;
        private String salePrice;
        private String marketPrice;
        private String followNumberStr;
        private String followed;
        private DecorationBean decoration;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getFollowNumberStr() {
            return followNumberStr;
        }

        public void setFollowNumberStr(String followNumberStr) {
            this.followNumberStr = followNumberStr;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public DecorationBean getDecoration() {
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }
    }
}

/*
 * A plain data holder for one wished-for item: cover image, item name and id, prices kept as
 * strings, a follow count string, tags, a nested decoration block and an extra-info object. Only
 * getFollowNumberStr and getMarketPrice turn a null field into an empty string. Every other getter
 * returns the stored value as it is, so callers may receive null from them.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class WishBean {
    private String coverUrl;
    private DecorationBean decoration;
    private ExtraInfoBean extraInfo;
    private String followNumberStr;
    private String itemName;
    private String itemUniqueId;
    /**
     * Capitalised, unlike the other fields; getMarketPrice and setMarketPrice are the only members
     * that read or write it.
     */
    private String MarketPrice;
    private String salePrice;
    private List<String> tags;

    public String getCoverUrl() {
        return coverUrl;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public String getFollowNumberStr() {
        // A follow count that was never set comes back as "" rather than null, so callers always
        // get a non-null string.
        if (followNumberStr == null) return "";
        return followNumberStr;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUniqueId() {
        return itemUniqueId;
    }

    public String getMarketPrice() {
        // Same null-to-empty rule as getFollowNumberStr; getSalePrice has no such guard and can
        // return null.
        if (MarketPrice == null) return "";
        return MarketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Nested holder for the item's decoration: background, foreground, title and description
     * strings, each returned exactly as stored, null included.
     */
    public static class DecorationBean {
        private String background;
        private String desc;
        private String foreground;
        private String title;

        public String getBackground() {
            return background;
        }

        public String getDesc() {
            return desc;
        }

        public String getForeground() {
            return foreground;
        }

        public String getTitle() {
            return title;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setForeground(String foreground) {
            this.foreground = foreground;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

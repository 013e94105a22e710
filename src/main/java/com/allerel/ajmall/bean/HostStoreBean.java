/*
 * Holds the data for one store entry: its images, name, tags and counts, plus a list of nested
 * ItemsBean entries that each carry their own prices, tags and tracking values. Both the outer
 * class and ItemsBean implement Serializable. Values are stored and read only through plain
 * setters and getters, and no getter computes anything. A few getters turn a null field into an
 * empty string, while the rest return whatever was set, null included, so callers must check those
 * themselves.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so the List instances stored in items and storeTags must
 * themselves be serializable for writing an instance to succeed.
 */
public class HostStoreBean implements Serializable {

    /**
     * backgroundUrl : 背景图Url
     * logoUrl : 店铺Logo
     * sourceParam : 统计来源
     * sourceScene : 统计场景
     * storeId : 店铺Id
     * storeName : 店铺名字
     * storeTags : 店铺标签
     * type : 类型
     */

    private String backgroundUrl;
    /**
     * followNumber and followNumberString are set and read independently; nothing here keeps the
     * text form in step with the other.
     */
    private String followNumber;
    private String followNumberString;
    /**
     * getItems returns the same list reference that was set, or null when it was never set, so
     * callers that iterate it must guard against null.
     */
    private List<ItemsBean> items;
    private String logoUrl;
    private String sourceParam;
    private String sourceScene;
    private String storeId;
    private String storeName;
    private List<String> storeTags;
    private String type;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getFollowNumberString() {
        return followNumberString;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns an empty string instead of null, so callers can pass the value straight into string
     * operations; an unset sourceParam yields "".
     */
    public String getSourceParam() {
        if (sourceParam == null) {
            return "";
        }
        return sourceParam;
    }

    /**
     * Same null-to-empty rule as getSourceParam: a null sourceScene comes back as "".
     */
    public String getSourceScene() {
        if (sourceScene == null) {
            return "";
        }
        return sourceScene;
    }

    /**
     * Unlike the source getters, storeId has no null fallback, so an unset id is returned as null.
     */
    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<String> getStoreTags() {
        return storeTags;
    }

    public String getType() {
        return type;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setFollowNumberString(String followNumberString) {
        this.followNumberString = followNumberString;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTags(List<String> storeTags) {
        this.storeTags = storeTags;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Being static, ItemsBean can be created without an outer HostStoreBean instance, and it is
     * Serializable on its own because the outer items list holds it. Its decoration and extraInfo
     * fields use types declared elsewhere, and Java serialization of an ItemsBean fails at run
     * time unless those types are serializable too.
     */
    public static class ItemsBean implements Serializable{
        /**
         * coverUrl : 产品封面
         * itemUniqueId : 产品id
         */

        private String coverUrl;
        private String itemUniqueId;
        private String itemName;
        private List<String> tags;
        private String marketPrice;
        private String salePrice;
        private DecorationBean decoration;
        private String deprecated;
        private ExtraInfoBean extraInfo;
        /**
         * ItemsBean keeps its own followNumber, followNumberStr and source fields, separate from
         * the outer store's fields of similar names.
         */
        private String followNumber;
        private String followNumberStr;
        private String sourceParam;
        private String sourceScene;
        private String sourceSceneCN;

        public String getCoverUrl() {
            return coverUrl;
        }

        public DecorationBean getDecoration() {
            return decoration;
        }

        public String getDeprecated() {
            return deprecated;
        }

        public ExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public String getFollowNumber() {
            return followNumber;
        }

        public String getFollowNumberStr() {
            return followNumberStr;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        /**
         * Unlike the outer getSourceParam, this getter returns null when the value is unset.
         */
        public String getSourceParam() {
            return sourceParam;
        }

        public String getSourceScene() {
            return sourceScene;
        }

        /**
         * The only getter in ItemsBean with a null fallback: an unset sourceSceneCN is returned as
         * "".
         */
        public String getSourceSceneCN() {
            if (sourceSceneCN == null) {
                return "";
            }
            return sourceSceneCN;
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

        public void setDeprecated(String deprecated) {
            this.deprecated = deprecated;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setFollowNumber(String followNumber) {
            this.followNumber = followNumber;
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
            this.marketPrice = marketPrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setSourceSceneCN(String sourceSceneCN) {
            this.sourceSceneCN = sourceSceneCN;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

    }


}

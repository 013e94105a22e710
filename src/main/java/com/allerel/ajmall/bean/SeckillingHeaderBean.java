/*
 * Holds a header with a title, a long time value, an id, a status and two item lists, topItems and
 * middleItems, which both use the nested TopItemsBean element type. Text getters map null to the
 * empty string, list getters map null to a fresh empty list, and each setter stores its argument
 * unchanged. TopItemsBean carries cover, id, price, source and status text plus an ExtraInfoBean.
 * MiddleItemsBean has the same first seven text fields but no sourceSceneCN, seckillingUserTip or
 * extraInfo.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SeckillingHeaderBean {

    private String title;
    /**
     * A primitive long, so an unset time reads as 0 rather than null; no unit or time base is
     * applied here.
     */
    private long time;
    private String flashGoUniqueId;
    private String status;
    private List<TopItemsBean> topItems;
    /**
     * Declared with TopItemsBean elements, the same type as topItems, so each middle entry also
     * exposes sourceSceneCN, seckillingUserTip and extraInfo.
     */
    private List<TopItemsBean> middleItems;

    public String getFlashGoUniqueId() {
        return flashGoUniqueId == null ? "" : flashGoUniqueId;
    }

    public List<TopItemsBean> getMiddleItems() {
        // While the field is null, a new empty list is made on each call and never assigned back,
        // so additions to it are lost; getTopItems behaves the same way.
        return middleItems == null ? new ArrayList<>() : middleItems;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<TopItemsBean> getTopItems() {
        return topItems == null ? new ArrayList<>() : topItems;
    }

    public void setFlashGoUniqueId(String flashGoUniqueId) {
        this.flashGoUniqueId = flashGoUniqueId;
    }

    public void setMiddleItems(List<TopItemsBean> middleItems) {
        this.middleItems = middleItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopItems(List<TopItemsBean> topItems) {
        this.topItems = topItems;
    }

    /**
     * Element type of both lists above; every field is text except extraInfo.
     */
    public static class TopItemsBean {

        private String seckillingItemId;
        private String coverUrl;
        private String itemUniqueId;
        private String salePrice;
        private String sourceScene;
        private String sourceParam;
        private String status;
        /**
         * sourceSceneCN sits beside sourceScene as a separate text field, and neither is derived
         * from the other in this class.
         */
        private String sourceSceneCN;
        private String seckillingUserTip;
        /**
         * The only nested object in the element; getExtraInfo returns it as is, so it is null when
         * unset.
         */
        private ExtraInfoBean extraInfo;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public ExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public String getSeckillingItemId() {
            return seckillingItemId == null ? "" : seckillingItemId;
        }

        public String getSeckillingUserTip() {
            return seckillingUserTip == null ? "" : seckillingUserTip;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public String getSourceSceneCN() {
            return sourceSceneCN == null ? "" : sourceSceneCN;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSeckillingItemId(String seckillingItemId) {
            this.seckillingItemId = seckillingItemId;
        }

        public void setSeckillingUserTip(String seckillingUserTip) {
            this.seckillingUserTip = seckillingUserTip;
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

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * Shares the first seven fields of TopItemsBean with the same empty-string defaults, but it is
     * a separate type, so a list declared with TopItemsBean elements cannot hold it.
     */
    public static class MiddleItemsBean {

        private String seckillingItemId;
        private String coverUrl;
        private String itemUniqueId;
        private String salePrice;
        private String sourceScene;
        private String sourceParam;
        private String status;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public String getSeckillingItemId() {
            return seckillingItemId == null ? "" : seckillingItemId;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSeckillingItemId(String seckillingItemId) {
            this.seckillingItemId = seckillingItemId;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

/*
 * Holds a brand's id, name, logo URL, follower count and status, plus a list of ItemViewListBean
 * previews. followNumber and status are strings, so a count such as "1200" is kept exactly as
 * given and any parsing happens in the caller. Neither class here is Serializable.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class AttenBean {

    private String brandId;
    private String brandName;
    private String logoUrl;
    private String followNumber;
    private String status;
    /**
     * Not initialised here, so it stays null rather than empty until setItemViewList is called.
     */
    private List<ItemViewListBean> itemViewList;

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

    public String getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ItemViewListBean> getItemViewList() {
        return itemViewList;
    }

    public void setItemViewList(List<ItemViewListBean> itemViewList) {
        this.itemViewList = itemViewList;
    }

    /**
     * Each preview pairs an item id and a cover URL with an ExtraInfoBean, all null until set.
     */
    public static class ItemViewListBean {

        private String itemUniqueId;
        private String coverUrl;
        private ExtraInfoBean extraInfo;

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public ExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }
    }
}

/*
 * Holds one content block in a single wide object: a type string plus titles, store fields,
 * colors, layout values, coupons, and many lists of child content (items, children, categories,
 * menus, activities, item views, banners, sort types and an item list). Nothing in the class ties
 * any field to the type value. Each field is independent; unset objects and lists read as null,
 * and the int and long fields read 0. Setters keep the given lists and objects by reference.
 * Nested static classes model the activity view, item view and notice sub-objects.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class HostActivitysBean {

    /**
     * type is a plain string that this class does not branch on, so deciding which other fields
     * matter for a given type is left to the caller.
     */
    private String type;
    /**
     * title, subTitle and subTitleFontColor are separate strings. The color is text such as
     * "#333333" and is not parsed here.
     */
    private String title;
    private String subTitle;
    private String subTitleFontColor;
    /**
     * segmentName, activityId and activeNameCN are stored independently. Note that the field here
     * is named activeNameCN, while CartBannerBean uses activityNameCN.
     */
    private String segmentName;
    private String activityId;
    private String activeNameCN;
    /**
     * uniqueId is stored as given; nothing here checks that it is unique across blocks.
     */
    private String uniqueId;
    /**
     * The store fields are an id, a name, a list of tag strings, a logo URL and a follow count
     * that is already held as a string.
     */
    private String storeId;
    private String storeName;
    private List<String> storeTags;
    private String logoUrl;
    private String followNumberString;
    /**
     * targetId, sourceParam and sourceScene share names with fields of CategoryListBean, but they
     * are separate fields here with no link to it.
     */
    private String targetId;
    private String sourceParam;
    private String sourceScene;
    /**
     * action is an ActionPagerBean kept by reference and is null until set.
     */
    private ActionPagerBean action;
    private String picUrl;
    private String backgroundUrl;
    /**
     * Five color strings coexist: backgroundColor, startBackgroundColor, endBackgroundColor,
     * bgColor and fontColor. None is derived from another, so setting bgColor leaves
     * backgroundColor unchanged.
     */
    private String backgroundColor;
    private String startBackgroundColor;
    private String endBackgroundColor;
    private String bgColor;
    private String fontColor;
    /**
     * displayMode, bannerScale, itemScale, rowNumber and screenMultiple are strings, so a scale of
     * "0.5" or a rowNumber of "2" has to be parsed before any layout math.
     */
    private String displayMode;
    private String bannerScale;
    private String itemScale;
    /**
     * rowNumber (a string) and rowSize (an int) are different fields, and setting one does not
     * update the other.
     */
    private String rowNumber;
    private String screenMultiple;
    /**
     * viewAll is a string while isShowViewAll is an int that reads 0 when unset. The two are not
     * kept in step.
     */
    private String viewAll;
    private int isShowViewAll;
    private int rowSize;
    /**
     * flag is an int with no named values defined here, and it reads 0 when unset.
     */
    private int flag;
    /**
     * time is a long and reads 0 until set. This class does not fix its unit.
     */
    private long time;
    /**
     * totalAmount is text and is not summed from the coupons list.
     */
    private String totalAmount;
    /**
     * hasUntookCoupons and coupons repeat the two fields of CoupListCart but are separate fields
     * here, and the flag is not computed from the list.
     */
    private String hasUntookCoupons;
    private List<PossibleCouponsBean> coupons;
    /**
     * items holds ItemsBeanX entries. This is a different type from the nested
     * ItemViewListBean.ItemsBean and from the SeckillingHostBean items of ActivityViewListBean.
     */
    private List<ItemsBeanX> items;
    /**
     * children and childrenModels are two separate lists of different types, and filling one
     * leaves the other null.
     */
    private List<ChildrenBean> children;
    private List<ChildrenModels> childrenModels;
    private List<CategoryListBean> categoryList;
    /**
     * menuViewList is a list of lists: menuViewList.get(1).get(2) is the third entry of the second
     * inner list. Inner lists may differ in length, since nothing here checks them.
     */
    private List<List<MenuViewListBean>> menuViewList;
    private List<ActivityViewListBean> activityViewList;
    private List<ItemViewListBean> itemViewList;
    /**
     * bannerBean is a list despite its singular name, and getBannerBean returns the whole list.
     */
    private List<BannerBean> bannerBean;
    private NoticeBean noticeBean;
    /**
     * sortTypeList holds IndexTabParamsBean entries in the order set.
     */
    private List<IndexTabParamsBean> sortTypeList;
    /**
     * itemList wraps each GoodsListBean in a GoodsListParentBean that carries its own type string.
     */
    private List<GoodsListParentBean> itemList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleFontColor() {
        return subTitleFontColor;
    }

    public void setSubTitleFontColor(String subTitleFontColor) {
        this.subTitleFontColor = subTitleFontColor;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActiveNameCN() {
        return activeNameCN;
    }

    public void setActiveNameCN(String activeNameCN) {
        this.activeNameCN = activeNameCN;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<String> getStoreTags() {
        return storeTags;
    }

    public void setStoreTags(List<String> storeTags) {
        this.storeTags = storeTags;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFollowNumberString() {
        return followNumberString;
    }

    public void setFollowNumberString(String followNumberString) {
        this.followNumberString = followNumberString;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getStartBackgroundColor() {
        return startBackgroundColor;
    }

    public void setStartBackgroundColor(String startBackgroundColor) {
        this.startBackgroundColor = startBackgroundColor;
    }

    public String getEndBackgroundColor() {
        return endBackgroundColor;
    }

    public void setEndBackgroundColor(String endBackgroundColor) {
        this.endBackgroundColor = endBackgroundColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getBannerScale() {
        return bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public String getItemScale() {
        return itemScale;
    }

    public void setItemScale(String itemScale) {
        this.itemScale = itemScale;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getScreenMultiple() {
        return screenMultiple;
    }

    public void setScreenMultiple(String screenMultiple) {
        this.screenMultiple = screenMultiple;
    }

    public String getViewAll() {
        return viewAll;
    }

    public void setViewAll(String viewAll) {
        this.viewAll = viewAll;
    }

    /**
     * Returns 0 when never set, because the int field starts at 0.
     */
    public int getIsShowViewAll() {
        return isShowViewAll;
    }

    public void setIsShowViewAll(int isShowViewAll) {
        this.isShowViewAll = isShowViewAll;
    }

    public int getRowSize() {
        return rowSize;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns 0L when setTime was never called.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getHasUntookCoupons() {
        return hasUntookCoupons;
    }

    public void setHasUntookCoupons(String hasUntookCoupons) {
        this.hasUntookCoupons = hasUntookCoupons;
    }

    public List<PossibleCouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        this.coupons = coupons;
    }

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<ChildrenModels> getChildrenModels() {
        return childrenModels;
    }

    public void setChildrenModels(List<ChildrenModels> childrenModels) {
        this.childrenModels = childrenModels;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<List<MenuViewListBean>> getMenuViewList() {
        return menuViewList;
    }

    public void setMenuViewList(List<List<MenuViewListBean>> menuViewList) {
        this.menuViewList = menuViewList;
    }

    public List<ActivityViewListBean> getActivityViewList() {
        return activityViewList;
    }

    public void setActivityViewList(List<ActivityViewListBean> activityViewList) {
        this.activityViewList = activityViewList;
    }

    public List<ItemViewListBean> getItemViewList() {
        return itemViewList;
    }

    public void setItemViewList(List<ItemViewListBean> itemViewList) {
        this.itemViewList = itemViewList;
    }

    public List<BannerBean> getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(List<BannerBean> bannerBean) {
        this.bannerBean = bannerBean;
    }

    public NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public void setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public List<GoodsListParentBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsListParentBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One activity view: id, title and subtitle with their colors, a picture URL, location and
     * time strings, the source pair, an action, and SeckillingHostBean items.
     */
    public static class ActivityViewListBean {

        private String id;
        private String title;
        private String titleColor;
        private String subTitle;
        private String subTitleColor;
        private String picUrl;
        private String location;
        /**
         * This time is a String, unlike the long time of the outer class, so the two cannot be
         * compared without parsing.
         */
        private String time;
        private String sourceParam;
        private String sourceScene;
        /**
         * action is held by reference and may be null.
         */
        private ActionPagerBean action;
        private List<SeckillingHostBean> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public List<SeckillingHostBean> getItems() {
            return items;
        }

        public void setItems(List<SeckillingHostBean> items) {
            this.items = items;
        }
    }

    /**
     * One item view block: a uniqueId, titles, the source pair, and a list of nested ItemsBean
     * entries that each hold only a cover URL.
     */
    public static class ItemViewListBean {

        private String uniqueId;
        private String title;
        private String subTitle;
        private String sourceParam;
        private String sourceScene;
        /**
         * These items are ItemViewListBean.ItemsBean, not the outer ItemsBeanX type, so the two
         * lists cannot be swapped.
         */
        private List<ItemsBean> items;

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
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

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Holds one cover URL string and nothing else.
         */
        public static class ItemsBean {

            private String coverUrl;

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }

    /**
     * The notice block: picture URL, text, text color and background color, all strings stored as
     * given.
     */
    public static class NoticeBean {

        private String picUrl;
        private String text;
        /**
         * textColor and backgroundColor are color strings that are not parsed or validated here.
         */
        private String textColor;
        private String backgroundColor;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}

/*
 * Carries a deep link together with popup settings, a title and a list of Goods entries, each
 * entry holding an item id, an item cover and two source strings. All members are plain fields
 * with getters and setters, so nothing here parses the link or checks that popType, style or
 * bgColor hold known values. The items getter returns the stored list itself, null until set.
 */
package com.allerel.ajmall.event;

import java.util.List;

public class DeeplinkEvent {

    private String deeplink;
    private String popType;
    /**
     * Kept as text; turning it into a colour is left to whoever reads it.
     */
    private String bgColor;
    private String seeMore;
    private String style;
    private String title;
    /**
     * Null on a new event, so callers that loop over getItems need a null check first.
     */
    private List<Goods> items;

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getPopType() {
        return popType;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getSeeMore() {
        return seeMore;
    }

    public void setSeeMore(String seeMore) {
        this.seeMore = seeMore;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Goods> getItems() {
        return items;
    }

    public void setItems(List<Goods> items) {
        this.items = items;
    }

    /**
     * One item entry: an id, a cover, and source param and scene strings, each null until set.
     */
    public static class Goods {

        private String itemUniqueId;
        private String itemCover;
        private String sourceParam;
        private String sourceScene;

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getItemCover() {
            return itemCover;
        }

        public void setItemCover(String itemCover) {
            this.itemCover = itemCover;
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
    }
}

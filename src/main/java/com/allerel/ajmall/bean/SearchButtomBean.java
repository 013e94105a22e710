/*
 * Holds one entry with an id, an index, a name, an item count, an action object and a list of item
 * views, where each view pairs a cover URL with an item id. String getters map null to the empty
 * string and getItemViews maps null to a new empty list. getAction returns null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchButtomBean {

    private String id;
    /**
     * Index and itemCount are text, not numbers, so any arithmetic on them needs parsing first.
     */
    private String index;
    private String name;
    private ActionPagerBean action;
    private String itemCount;
    private List<ItemViewsBean> itemViews;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIndex() {
        return index == null ? "" : index;
    }

    public String getItemCount() {
        return itemCount == null ? "" : itemCount;
    }

    public List<ItemViewsBean> getItemViews() {
        // The empty list is new on each call and is not stored, so adding to it while itemViews is
        // null changes nothing in the bean.
        return itemViews == null ? new ArrayList<>() : itemViews;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemViews(List<ItemViewsBean> itemViews) {
        this.itemViews = itemViews;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ItemViewsBean {

        private String coverUrl;
        private String itemUniqueId;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }
    }
}

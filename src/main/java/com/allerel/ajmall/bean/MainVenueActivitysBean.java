/*
 * Describes one block with a type string, a topScale string and two lists of ItemsBeanX. items and
 * categoryTops share an element type but are separate fields, so setting one leaves the other
 * null. topScale stays text and nothing here parses it as a number.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class MainVenueActivitysBean {

    private String type;
    private String topScale;
    private List<ItemsBeanX> items;
    private List<ItemsBeanX> categoryTops;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopScale() {
        return topScale;
    }

    public void setTopScale(String topScale) {
        this.topScale = topScale;
    }

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    public List<ItemsBeanX> getCategoryTops() {
        return categoryTops;
    }

    public void setCategoryTops(List<ItemsBeanX> categoryTops) {
        this.categoryTops = categoryTops;
    }
}

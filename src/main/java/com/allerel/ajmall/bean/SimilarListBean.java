/*
 * Pairs a list of IndexTabParamsBean sort types with a list of GoodsListBean items; both getters
 * return the stored lists themselves, and each is null until set.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class SimilarListBean {

    private List<IndexTabParamsBean> sortTypeList;
    private List<GoodsListBean> items;

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public List<GoodsListBean> getItems() {
        return items;
    }

    public void setItems(List<GoodsListBean> items) {
        this.items = items;
    }
}

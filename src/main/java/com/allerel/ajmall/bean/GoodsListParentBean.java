/*
 * Wraps one GoodsListBean together with a type string. The type is stored beside the data and is
 * not checked against it.
 */
package com.allerel.ajmall.bean;

public class GoodsListParentBean {

    private String type;
    private GoodsListBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GoodsListBean getData() {
        return data;
    }

    public void setData(GoodsListBean data) {
        this.data = data;
    }
}

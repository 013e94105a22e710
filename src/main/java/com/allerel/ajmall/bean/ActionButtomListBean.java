/*
 * Pairs a list of GoodsListBean entries with a loginDialog string. Both are plain fields with
 * getters and setters and stay null until set.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class ActionButtomListBean {

    private String loginDialog;
    private List<GoodsListBean> itemList;

    public String getLoginDialog() {
        return loginDialog;
    }

    public void setLoginDialog(String loginDialog) {
        this.loginDialog = loginDialog;
    }

    public List<GoodsListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsListBean> itemList) {
        this.itemList = itemList;
    }
}

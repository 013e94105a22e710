/*
 * Holds one order row: identifying and display strings, a list of PayProductListBean products and
 * a list of ActionPagerBean actions. Accessors pass values through unchanged, and lists are stored
 * and returned by reference, so mutating a returned list changes this bean's contents.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class OrderListBean {

    private String uniqueId;
    private String title;
    private String status;
    /**
     * countdown, date and the amount description are all strings, so nothing here ticks or
     * computes. A countdown is only the text that was last set.
     */
    private String countdown;
    private String date;
    private String desc;
    private String returnAmountDesc;
    /**
     * Same element type as PayBean's productList, so one list can be handed between the two beans
     * without conversion.
     */
    private List<PayProductListBean> productList;
    private List<ActionPagerBean> actions;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReturnAmountDesc() {
        return returnAmountDesc;
    }

    public void setReturnAmountDesc(String returnAmountDesc) {
        this.returnAmountDesc = returnAmountDesc;
    }

    public List<PayProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<PayProductListBean> productList) {
        this.productList = productList;
    }

    public List<ActionPagerBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionPagerBean> actions) {
        this.actions = actions;
    }
}

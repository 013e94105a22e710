/*
 * Holds one goods line of a return: a cover, an order sku id, a selected flag and two quantities,
 * every one kept as a string.
 */
package com.allerel.ajmall.bean;

public class SalesReturnGoodsItem {

    private String cover;
    private String orderSkuUniqueId;
    private String selected;
    /**
     * quantity and quantity_select are separate strings with no check between them, so a selected
     * quantity above quantity is not refused here.
     */
    private String quantity;
    private String quantity_select;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOrderSkuUniqueId() {
        return orderSkuUniqueId;
    }

    public void setOrderSkuUniqueId(String orderSkuUniqueId) {
        this.orderSkuUniqueId = orderSkuUniqueId;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity_select() {
        return quantity_select;
    }

    public void setQuantity_select(String quantity_select) {
        this.quantity_select = quantity_select;
    }
}

/*
 * Holds one product row of a payment listing as plain fields, each read through a getter that
 * swaps a missing value for a default and written through a setter that stores its argument
 * unchanged. String getters turn null into the empty string, except getOutOfStock, which turns it
 * into "0". getPropViews turns null into a new empty list, while getDecoration and getExtraInfo
 * pass null straight through. Because of these defaults a caller cannot tell a missing text field
 * from an empty one.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class PayProductListBean {

    private String ajAuthPic;
    private String skuUniqueId;
    private String name;
    private String categoryName;
    private String cover;
    private String quantity;
    private String salePrice;
    private ExtraInfoBean extraInfo;
    private String itemUniqueId;
    private String cartUniqueId;
    /**
     * May be null; getPropViews hides that by handing out a list that is never stored back into
     * this field.
     */
    private List<String> propViews;

    private DecorationBean decoration;
    /**
     * Kept as text rather than a boolean, so callers compare strings; when unset it reads as "0"
     * through its getter, not as the empty string.
     */
    private String outOfStock;
    private String salePriceCurrency;
    /**
     * Each price is split over three text fields: salePrice sits beside salePriceAmount and
     * salePriceCurrency, and the refund fields below follow the same pattern. None of them is
     * parsed here or checked against the others.
     */
    private String salePriceAmount;
    private String refundPrice;
    private String refundPriceAmount;
    private String refundPriceCurrency;
    /**
     * skuUniqueId, itemUniqueId, cartUniqueId and orderSkuUniqueId are separate text ids, each
     * with an empty-string default, and none is derived from another here.
     */
    private String orderSkuUniqueId;
    /**
     * Another text flag; when unset it reads as the empty string, unlike outOfStock, which reads
     * as "0".
     */
    private String canUpdateSku;

    public String getAjAuthPic() {
        return ajAuthPic == null ? "" : ajAuthPic;
    }

    public String getCanUpdateSku() {
        return canUpdateSku == null ? "" : canUpdateSku;
    }

    public String getCartUniqueId() {
        return cartUniqueId == null ? "" : cartUniqueId;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    /**
     * Gives null when unset, unlike the String getters, so a caller must test it before use;
     * getExtraInfo behaves the same way.
     */
    public DecorationBean getDecoration() {
        return decoration;
    }

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public String getItemUniqueId() {
        return itemUniqueId == null ? "" : itemUniqueId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrderSkuUniqueId() {
        return orderSkuUniqueId == null ? "" : orderSkuUniqueId;
    }

    public String getOutOfStock() {
        // Defaults to "0" rather than "", so an unset field yields the same text as an explicit
        // "0" would.
        return outOfStock == null ? "0" : outOfStock;
    }

    public List<String> getPropViews() {
        // While the field is null, a fresh list is built on each call and never assigned back, so
        // items added to it are lost and two calls give different objects. Once a list is set, the
        // stored reference itself is returned.
        return propViews == null ? new ArrayList<>() : propViews;
    }

    public String getQuantity() {
        return quantity == null ? "" : quantity;
    }

    public String getRefundPrice() {
        return refundPrice == null ? "" : refundPrice;
    }

    public String getRefundPriceAmount() {
        return refundPriceAmount == null ? "" : refundPriceAmount;
    }

    public String getRefundPriceCurrency() {
        return refundPriceCurrency == null ? "" : refundPriceCurrency;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }

    public String getSkuUniqueId() {
        return skuUniqueId == null ? "" : skuUniqueId;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setCanUpdateSku(String canUpdateSku) {
        this.canUpdateSku = canUpdateSku;
    }

    public void setCartUniqueId(String cartUniqueId) {
        this.cartUniqueId = cartUniqueId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderSkuUniqueId(String orderSkuUniqueId) {
        this.orderSkuUniqueId = orderSkuUniqueId;
    }

    public void setOutOfStock(String outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setPropViews(List<String> propViews) {
        // Stores the caller's list reference without copying, so later changes the caller makes to
        // that list are seen through getPropViews.
        this.propViews = propViews;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundPriceAmount(String refundPriceAmount) {
        this.refundPriceAmount = refundPriceAmount;
    }

    public void setRefundPriceCurrency(String refundPriceCurrency) {
        this.refundPriceCurrency = refundPriceCurrency;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    public void setSkuUniqueId(String skuUniqueId) {
        this.skuUniqueId = skuUniqueId;
    }
}

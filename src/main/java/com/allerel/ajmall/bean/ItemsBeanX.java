/*
 * Holds one product-style entry for a list that shows more than one kind of row. Besides the
 * product fields, it carries an itemType exposed through the MultiItemEntity interface, which the
 * list adapter library reads to pick a row layout. The two constructors decide that type: the
 * no-argument one leaves it at 0, and the int one sets it, so a placeholder row can be built from
 * a type alone. Most String getters turn null into an empty string, while the remaining ones and
 * the object getters return the stored value as is.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implementing MultiItemEntity lets a multi-type adapter from com.chad.library ask each entry for
 * its view type through getItemType.
 */
public class ItemsBeanX implements MultiItemEntity {

    /**
     * Row type for a normal product entry; its value 0 is also the default of itemType, so an
     * instance made with the no-argument constructor counts as this type.
     */
    public static final int ITEM_TYPE_INFO = 0;
    /**
     * Row type for the empty placeholder, built with new ItemsBeanX(ITEM_TYPE_EMPTY), which leaves
     * every other field unset.
     */
    public static final int ITEM_TYPE_EMPTY = 2;

    /**
     * backgroundColor : 背景颜色
     * coverUrl : 产品封面
     * deprecated : 是否弃用
     * followNumber : 点赞或收藏数目
     * followNumberStr : 点赞或收藏数目文字
     * itemName : 产品名字
     * tags : 商品标签
     * itemUniqueId : 产品id
     * marketPrice : 市场价格
     * salePrice : 销售价格
     * sourceScene : 来源场景类型
     * sourceParam : 统计参数
     * followed : 是否关注  是否点赞
     * sourceSceneCN : 来源场景名字
     * currency
     * ajAuthPic
     * marketPriceAmount
     * salePriceAmount
     * salePriceCurrency
     * spm
     * status
     */
    private String backgroundColor;
    private String coverUrl;
    private DecorationBean decoration;
    /**
     * decorationTitle sits beside the decoration object but is read separately; getDecorationTitle
     * gives "" when it is unset.
     */
    private String decorationTitle;
    private String deprecated;
    private ExtraInfoBean extraInfo;
    /**
     * followNumber and followNumberStr have no null fallback in their getters, unlike followed.
     */
    private String followNumber;
    private String followNumberStr;
    private String itemName;
    private List<String> tags;
    private String itemUniqueId;
    /**
     * Prices exist twice: getMarketPrice and getSalePrice return null when unset, while the Amount
     * and Currency getters return "", so pick the getter whose null handling the caller expects.
     */
    private String marketPrice;
    private String salePrice;
    private String sourceScene;
    private String sourceParam;
    private String ajAuthPic;
    private String currency;
    private String followed;
    private String sourceSceneCN;
    private String marketPriceAmount;
    private String salePriceAmount;
    private String salePriceCurrency;
    private String spm;
    private String itemTip;
    /**
     * status is a primitive int, so an unset value reads as 0.
     */
    private int status;
    /**
     * itemType has no setter: it is set only through the int constructor and stays 0 otherwise.
     */
    private int itemType;

    public String getAjAuthPic() {
        if (ajAuthPic == null) {
            return "";
        }
        return ajAuthPic;
    }

    public String getBackgroundColor() {
        if (backgroundColor == null) {
            return "";
        }
        return backgroundColor;
    }

    public String getCoverUrl() {
        if (coverUrl == null) {
            return "";
        }
        return coverUrl;
    }

    public String getCurrency() {
        if (currency == null) {
            return "";
        }
        return currency;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public String getDecorationTitle() {
        if (decorationTitle == null) {
            return "";
        }
        return decorationTitle;
    }

    public String getDeprecated() {
        return deprecated;
    }

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getFollowNumberStr() {
        return followNumberStr;
    }

    public String getFollowed() {
        if (followed == null) {
            return "";
        }
        return followed;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTip() {
        if (itemTip == null) {
            return "";
        }
        return itemTip;
    }

    /**
     * Returns the value given to the constructor, or 0 after the no-argument one; for example, new
     * ItemsBeanX(ITEM_TYPE_EMPTY) returns 2 here.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * No null fallback: an unset itemUniqueId is returned as null.
     */
    public String getItemUniqueId() {
        return itemUniqueId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketPriceAmount() {
        if (marketPriceAmount == null) {
            return "";
        }
        return marketPriceAmount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceAmount() {
        if (salePriceAmount == null) {
            return "";
        }
        return salePriceAmount;
    }

    public String getSalePriceCurrency() {
        if (salePriceCurrency == null) {
            return "";
        }
        return salePriceCurrency;
    }

    public String getSourceParam() {
        return sourceParam;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public String getSourceSceneCN() {
        if (sourceSceneCN == null) {
            return "";
        }
        return sourceSceneCN;
    }

    public String getSpm() {
        if (spm == null) {
            return "";
        }
        return spm;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setDecorationTitle(String decorationTitle) {
        this.decorationTitle = decorationTitle;
    }

    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemTip(String itemTip) {
        this.itemTip = itemTip;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceAmount(String marketPriceAmount) {
        this.marketPriceAmount = marketPriceAmount;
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

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setSourceSceneCN(String sourceSceneCN) {
        this.sourceSceneCN = sourceSceneCN;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Leaves itemType at 0, equal to ITEM_TYPE_INFO, so product entries filled in through setters
     * need no explicit type.
     */
    public ItemsBeanX() {
    }

    /**
     * Sets only the row type; every other field stays null or 0, so getters with a fallback give
     * "" and the rest give null.
     */
    public ItemsBeanX(int itemType) {
        this.itemType = itemType;
    }
}

/*
 * Holds one product entry of a goods list as mutable data that is filled through setters and read
 * back through getters. Most string getters turn a null field into an empty string, and getTags
 * turns a null list into an empty list, so view-binding code can use them without null checks.
 * Getters for action, coverUrl, decoration, followNumber, itemName, itemUniqueId, salePrice and
 * extraInfo return the stored value as it is, which may be null. MultiItemEntity lets a multi-type
 * list adapter read getItemType to pick a row layout, and Serializable lets a whole instance be
 * written with Java serialization.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//GoodsListBean
//╰..商品数据列表实体类
//------------------------------------------------------------------------------
public class GoodsListBean implements MultiItemEntity , Serializable {

    //总类型
    private int type;
    //商品类型
    private int itemType;

    /**
     * The getters for sourceScene, sourceSceneCN, spm and sourceParam return an empty string when
     * unset, so these values can be concatenated without producing the text "null".
     */
    private String sourceScene;
    private String sourceSceneCN;
    //关注状态
    private String followed;
    /**
     * Unlike followNumberStr, followNumber has no null guard in its getter, so getFollowNumber
     * returns null when the value was never set.
     */
    private String followNumber;
    private String followNumberStr;//格式化过的 关注热度
    private String spm;
    private String sourceParam;


    private String  saleQuantityStr;    //已售出件数

    /**
     * extraInfo, decoration and action are returned exactly as stored. As non-transient fields of
     * a Serializable class, any non-null value they hold must also be serializable, or writing
     * this object throws NotSerializableException.
     */
    private ExtraInfoBean extraInfo;
    private String promotionTitle;//活动名称等等
    private String ratio;
    private String span;
    private String  buyPeoplesDesc; //已购买用户
    private String  coverUrl;       //商品图片
    private DecorationBean decoration;  //商品参数
    private String stockNumber;
    private String itemUniqueId;    //商品唯一标识
    /**
     * Both market price fields read back as an empty string when unset, so an absent market price
     * shows as blank text rather than null.
     */
    private String marketPrice;
    private String marketPriceAmount;
    /**
     * salePrice has no null guard in its getter, while salePriceAmount and salePriceCurrency do.
     * Callers that build a price from all three must still check getSalePrice for null.
     */
    private String salePrice;       //商品价格
    private String salePriceAmount; //商品价格 整数123
    private String salePriceCurrency; // 货币单位 ￥ $
    private String itemName;        //商品名称
    /**
     * An int that is never set stays 0, so a status of 0 cannot be told apart from an absent
     * status.
     */
    private int status;             //商品状态
    private List<String> tags;      //商品标签
    private String ajAuthPic;
    private String itemTip;         //标签
    private String limitCount;      //数量
    private String title;           //商品名称
    private String activityTag;     //热卖
    private ActionPagerBean action; //跳转动作

    private String decorationTitle; //商品备注

    /**
     * Returns null when no action was set, so callers must check before reading from it.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public String getActivityTag() {
        if(activityTag == null){
            return  "";
        }
        return activityTag;
    }

    public String getAjAuthPic() {
        if(ajAuthPic == null){
            return  "";
        }
        return ajAuthPic;
    }

    public String getBuyPeoplesDesc() {
        if(buyPeoplesDesc == null){
            return  "";
        }
        return buyPeoplesDesc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public String getDecorationTitle() {
        if(decorationTitle == null){
            return  "";
        }
        return decorationTitle;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTip() {
        if(itemTip == null){
            return  "";
        }
        return itemTip;
    }

    /**
     * This is the MultiItemEntity method. It returns itemType, not type: the two ints are
     * independent, and either one is 0 if it was never set.
     */
    public int getItemType() {
        return itemType;
    }

    public String getItemUniqueId() {
        return itemUniqueId;
    }

    public String getLimitCount() {
        if(limitCount == null){
            return  "";
        }
        return limitCount;
    }

    public String getMarketPrice() {
        if(marketPrice == null){
            return  "";
        }
        return marketPrice;
    }

    public String getMarketPriceAmount() {
        if(marketPriceAmount == null){
            return  "";
        }
        return marketPriceAmount;
    }

    public String getRatio() {
        if(ratio == null){
            return  "";
        }
        return ratio;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceAmount() {
        if(salePriceAmount == null){
            return  "";
        }
        return salePriceAmount;
    }

    public String getSalePriceCurrency() {
        if(salePriceCurrency == null){
            return  "";
        }
        return salePriceCurrency;
    }

    public String getSpan() {
        if(span == null){
            return  "";
        }
        return span;
    }

    public int getStatus() {
        return status;
    }

    public String getStockNumber() {
        if(stockNumber == null){
            return  "";
        }
        return stockNumber;
    }

    /**
     * When tags is null, each call returns a new empty list that is not stored, so anything added
     * to it is lost. When tags is set, the bean's own list is returned, so changes to it show in
     * the bean.
     */
    public List<String> getTags() {
        if(tags == null)
            return new ArrayList<>();
        return tags;
    }

    public String getTitle() {
        if(title == null){
            return  "";
        }
        return title;
    }

    /**
     * Returns the separate type field, which getItemType never reads.
     */
    public int getType() {
        return type;
    }

    public String getSourceScene() {
        if(sourceScene == null){
            return  "";
        }
        return sourceScene;
    }

    public String getSpm() {
        if(spm == null){
            return  "";
        }
        return spm;
    }

    public String getSourceParam() {
        if(sourceParam == null){
            return  "";
        }
        return sourceParam;
    }

    public String getSourceSceneCN() {
        if(sourceSceneCN == null){
            return  "";
        }
        return sourceSceneCN;
    }

    public String getFollowed() {
        if(followed == null){
            return  "";
        }
        return followed;
    }

    public String getFollowNumberStr() {
        if(followNumberStr == null){
            return  "";
        }
        return followNumberStr;
    }

    public String getSaleQuantityStr() {
        if(saleQuantityStr == null){
            return  "";
        }
        return saleQuantityStr;
    }

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public String getPromotionTitle() {
        if(promotionTitle == null){
            return  "";
        }
        return promotionTitle;
    }

    /**
     * Setters store values unchanged, null included. The empty-string and empty-list fallbacks
     * happen only when a getter is called.
     */
    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setBuyPeoplesDesc(String buyPeoplesDesc) {
        this.buyPeoplesDesc = buyPeoplesDesc;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setDecorationTitle(String decorationTitle) {
        this.decorationTitle = decorationTitle;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceAmount(String marketPriceAmount) {
        this.marketPriceAmount = marketPriceAmount;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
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

    public void setSaleQuantityStr(String saleQuantityStr) {
        this.saleQuantityStr = saleQuantityStr;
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

    public void setSpan(String span) {
        this.span = span;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits the caller makes to that
     * list show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


}

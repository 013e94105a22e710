/*
 * Holds one cart group and its item rows as plain getter/setter data. CartListBean carries the
 * group-level text and a list of SkusBean entries, and each SkusBean can carry a
 * SimilarItemBtnBean. No method computes anything or calls another object. Every String getter
 * returns "" in place of null, and every List getter returns a new empty ArrayList in place of
 * null, so readers can chain calls without null checks. Object getters (action, decoration,
 * extraInfo, similarItemBtn) and primitive fields get no such default, and all setters store
 * whatever they receive, including null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CartListBean {
    /**
     * Unlike the String fields, getAction returns this reference as stored, so it is null until
     * setAction is given a value; callers must check it before dereferencing.
     */
    private ActionPagerBean action;
    private String actionText;
    private String brandId;
    private String brandLogoUrl;
    private String groupId;
    private String hasHeader;
    private String iconText;
    private String leftText;
    private String name;
    /**
     * selected is kept as a String rather than a boolean, and getSelected maps null to "", so
     * comparing a literal with getSelected() through equals never throws, even when the field was
     * never set.
     */
    private String selected;
    private String shipTime;
    /**
     * May be null; getSkus hides that from readers but never stores its replacement list.
     */
    private List<SkusBean> skus;
    private String sourceScene;
    private String time;
    private String type;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getActionText() {
        // The null-to-empty mapping happens on every read and the field itself stays null, so
        // calling a setter with null brings back the "" default for readers rather than exposing
        // null.
        return actionText == null ? "" : actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getBrandId() {
        return brandId == null ? "" : brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl == null ? "" : brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHasHeader() {
        return hasHeader == null ? "" : hasHeader;
    }

    public void setHasHeader(String hasHeader) {
        this.hasHeader = hasHeader;
    }

    public String getIconText() {
        return iconText == null ? "" : iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getLeftText() {
        return leftText == null ? "" : leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getShipTime() {
        return shipTime == null ? "" : shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public List<SkusBean> getSkus() {
        // When skus is null, a fresh ArrayList is built on each call and never assigned.
        // getSkus().add(item) on an unset bean is therefore silently lost, and two calls return
        // different objects, so assign a list with setSkus before adding items. Once a list is
        // set, that same list is returned, and changes made through the getter show in the bean.
        return skus == null ? new ArrayList<>() : skus;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list are
     * visible through getSkus.
     */
    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so a SkusBean holds no link to the CartListBean whose skus list contains it
     * and can be built on its own. Its groupId is its own field and is set independently of the
     * parent's groupId.
     */
    public static class SkusBean {
        private ActionPagerBean action;
        private String actionText;
        private String ajAuthPic;
        /**
         * Stock, quantity and every price amount are Strings, so an absent value comes back as ""
         * from its getter. Integer.parseInt("") and new BigDecimal("") both throw
         * NumberFormatException, so callers converting these values must test for the empty case
         * first.
         */
        private String availableStock;
        private String brandId;
        private String brandLogo;
        private String brandName;
        private String cartUniqueId;
        private String categoryName;
        /**
         * check1, check2, flag and flag2 are primitive ints, so an unset field reads as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int check1;
        private int check2;
        private String cover;
        /**
         * decoration and extraInfo have no default, so their getters return null when unset.
         */
        private DecorationBean decoration;
        private String discountPrice;
        private String discountPriceAmount;
        private String discountPriceCurrency;
        private String expiredTime;
        private ExtraInfoBean extraInfo;
        private int flag;
        private int flag2;
        private String groupId;
        private String iconText;
        private String itemUniqueId;
        private String leftText;
        private String name;
        private String offshelve;
        /**
         * propViews and tags follow the same rule as skus: a null field yields a new unstored
         * empty list on each read.
         */
        private List<String> propViews;
        private String quantity;
        private String readOnly;
        private String salePrice;
        private String salePriceAmount;
        private String salePriceCurrency;
        private String selected;
        private String shipTime;
        private SimilarItemBtnBean similarItemBtn;
        private String skuUniqueId;
        private String sourceParam;
        private String sourceParamBrand;
        private String sourceScene;
        private String sourceSceneBrand;
        private String sourceSceneCN;
        private String tick;
        private String time;
        private String tipDesc;
        private String type;

        private String viewDetail;
        /**
         * typeStatus and groupNum read as 0, and the two boolean flags read as false, when never
         * set.
         */
        private int typeStatus;
        private int groupNum;
        /**
         * The boolean fields keep the is prefix in their names, but the setters drop it
         * (setLastOne, setOne), so code that builds setter names from field names will not find
         * setIsOne or setIsLastOne.
         */
        private boolean isLastOne;
        private boolean isOne;

        private List<String> tags;


        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getActionText() {
            return actionText == null ? "" : actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getAjAuthPic() {
            return ajAuthPic == null ? "" : ajAuthPic;
        }

        public void setAjAuthPic(String ajAuthPic) {
            this.ajAuthPic = ajAuthPic;
        }

        public String getAvailableStock() {
            return availableStock == null ? "" : availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public String getBrandId() {
            return brandId == null ? "" : brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandLogo() {
            return brandLogo == null ? "" : brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName == null ? "" : brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCartUniqueId() {
            return cartUniqueId == null ? "" : cartUniqueId;
        }

        public void setCartUniqueId(String cartUniqueId) {
            this.cartUniqueId = cartUniqueId;
        }

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCheck1() {
            return check1;
        }

        public void setCheck1(int check1) {
            this.check1 = check1;
        }

        public int getCheck2() {
            return check2;
        }

        public void setCheck2(int check2) {
            this.check2 = check2;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public DecorationBean getDecoration() {
            // Returned as stored with no default, so it may be null.
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountPriceAmount() {
            return discountPriceAmount == null ? "" : discountPriceAmount;
        }

        public void setDiscountPriceAmount(String discountPriceAmount) {
            this.discountPriceAmount = discountPriceAmount;
        }

        public String getDiscountPriceCurrency() {
            return discountPriceCurrency == null ? "" : discountPriceCurrency;
        }

        public void setDiscountPriceCurrency(String discountPriceCurrency) {
            this.discountPriceCurrency = discountPriceCurrency;
        }

        public String getExpiredTime() {
            return expiredTime == null ? "" : expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public ExtraInfoBean getExtraInfo() {
            // May be null when unset, like decoration.
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag2() {
            return flag2;
        }

        public void setFlag2(int flag2) {
            this.flag2 = flag2;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIconText() {
            return iconText == null ? "" : iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getLeftText() {
            return leftText == null ? "" : leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOffshelve() {
            return offshelve == null ? "" : offshelve;
        }

        public void setOffshelve(String offshelve) {
            this.offshelve = offshelve;
        }

        public List<String> getPropViews() {
            // Builds a new list per call when propViews is null, so elements added to that result
            // are not kept; use setPropViews to attach a list first.
            return propViews == null ? new ArrayList<>() : propViews;
        }

        public void setPropViews(List<String> propViews) {
            this.propViews = propViews;
        }

        public String getQuantity() {
            return quantity == null ? "" : quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getReadOnly() {
            return readOnly == null ? "" : readOnly;
        }

        public void setReadOnly(String readOnly) {
            this.readOnly = readOnly;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSalePriceAmount() {
            return salePriceAmount == null ? "" : salePriceAmount;
        }

        public void setSalePriceAmount(String salePriceAmount) {
            this.salePriceAmount = salePriceAmount;
        }

        public String getSalePriceCurrency() {
            return salePriceCurrency == null ? "" : salePriceCurrency;
        }

        public void setSalePriceCurrency(String salePriceCurrency) {
            this.salePriceCurrency = salePriceCurrency;
        }

        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getShipTime() {
            return shipTime == null ? "" : shipTime;
        }

        public void setShipTime(String shipTime) {
            this.shipTime = shipTime;
        }

        public SimilarItemBtnBean getSimilarItemBtn() {
            // No default is applied, so getSimilarItemBtn().getActionText() throws
            // NullPointerException when the button was never set.
            return similarItemBtn;
        }

        public void setSimilarItemBtn(SimilarItemBtnBean similarItemBtn) {
            this.similarItemBtn = similarItemBtn;
        }

        public String getSkuUniqueId() {
            return skuUniqueId == null ? "" : skuUniqueId;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceParamBrand() {
            return sourceParamBrand == null ? "" : sourceParamBrand;
        }

        public void setSourceParamBrand(String sourceParamBrand) {
            this.sourceParamBrand = sourceParamBrand;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public String getSourceSceneBrand() {
            return sourceSceneBrand == null ? "" : sourceSceneBrand;
        }

        public void setSourceSceneBrand(String sourceSceneBrand) {
            this.sourceSceneBrand = sourceSceneBrand;
        }

        public String getSourceSceneCN() {
            return sourceSceneCN == null ? "" : sourceSceneCN;
        }

        public void setSourceSceneCN(String sourceSceneCN) {
            this.sourceSceneCN = sourceSceneCN;
        }

        public String getTick() {
            return tick == null ? "" : tick;
        }

        public void setTick(String tick) {
            this.tick = tick;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTipDesc() {
            return tipDesc == null ? "" : tipDesc;
        }

        public void setTipDesc(String tipDesc) {
            this.tipDesc = tipDesc;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getTags() {
            // Same rule as getPropViews: the empty list returned for a null field is not stored.
            return tags == null ? new ArrayList<>() : tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Pairs an action with its label and, like the outer beans, defaults only the String label
         * to "" while leaving action possibly null.
         */
        public static class SimilarItemBtnBean {
            private ActionPagerBean action;
            private String actionText;

            public ActionPagerBean getAction() {
                return action;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public String getActionText() {
                return actionText == null ? "" : actionText;
            }

            public void setActionText(String actionText) {
                this.actionText = actionText;
            }
        }

        public String getViewDetail() {
            return viewDetail == null ? "" : viewDetail;
        }

        public void setViewDetail(String viewDetail) {
            this.viewDetail = viewDetail;
        }


        public int getTypeStatus() {
            return typeStatus;
        }

        public void setTypeStatus(int typeStatus) {
            this.typeStatus = typeStatus;
        }


        public boolean isOne() {
            return isOne;
        }

        /**
         * The parameter is named one and written into isOne; the accessor pair is
         * isOne()/setOne().
         */
        public void setOne(boolean one) {
            isOne = one;
        }

        public boolean isLastOne() {
            return isLastOne;
        }

        public void setLastOne(boolean lastOne) {
            // Writes the isLastOne field, which isLastOne() reads back unchanged.
            isLastOne = lastOne;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }
    }
}

/*
 * Holds a gift-grabbing activity block: header texts, a status string, an optional right-side
 * action, and a list of SKU entries shown under it. String getters and getSkus return "" or an
 * empty list instead of null. getRightAction and the int getters return what is stored, with 0 for
 * any int that was never set. whichPager is kept alongside the other fields and has no link to
 * them inside this class.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class GrabGiftBean {

    private List<SkusBean> skus;//商品列表
    private String status;//活动进行状态
    private String headerTitle;//头部标题
    private String buttonTitle;//头部按钮文字
    /**
     * An int that defaults to 0 when never set, so an absent flag reads the same as a flag of 0.
     */
    private int flag;
    /**
     * May be null. getRightAction applies no fallback, so callers must check it before use.
     */
    private ActionPagerBean rightAction; //右侧动作
    private String title;


    /**
     * A plain int that only setWhichPager changes, and it stays 0 until set.
     */
    private int whichPager;
    public String getButtonTitle() {
        if(buttonTitle==null){
            return "";
        }
        return buttonTitle;
    }

    public int getFlag() {
        return flag;
    }

    public String getHeaderTitle() {
        if(headerTitle==null){
            return "";
        }
        return headerTitle;
    }

    public ActionPagerBean getRightAction() {
        return rightAction;
    }

    /**
     * A null skus reads back as a new, unstored empty list each time, so adding to the result does
     * not change the bean.
     */
    public List<SkusBean> getSkus() {
        if(skus==null){
            return new ArrayList<>();
        }
        return skus;
    }

    public String getStatus() {
        if(status==null){
            return "";
        }
        return status;
    }

    public String getTitle() {
        if(title==null){
            return "";
        }
        return title;
    }

    public int getWhichPager() {
        return whichPager;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setRightAction(ActionPagerBean rightAction) {
        this.rightAction = rightAction;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhichPager(int whichPager) {
        this.whichPager = whichPager;
    }




    /**
     * One SKU tile of the activity. Its string getters return "" for null, and flag is an int that
     * defaults to 0.
     */
    public static class SkusBean  {
        private String bottomTip;//底部文字
        /**
         * checkStatus and checkStatus2 are independent strings; no code here derives one from the
         * other.
         */
        private String checkStatus;
        private String checkStatus2;
        private String cover;//封面
        private int flag;
        private String salePrice;//价格
        private String skuUniqueId;//item id

        public String getBottomTip() {
            if(bottomTip==null){
                return "";
            }
            return bottomTip;
        }

        public String getCheckStatus() {
            if(checkStatus==null){
                return "";
            }
            return checkStatus;
        }

        public String getCheckStatus2() {
            if(checkStatus2==null){
                return "";
            }
            return checkStatus2;
        }

        public String getCover() {
            if(cover==null){
                return "";
            }
            return cover;
        }

        public int getFlag() {
            return flag;
        }

        public String getSalePrice() {
            if(salePrice==null){
                return "";
            }
            return salePrice;
        }

        public String getSkuUniqueId() {
            if(skuUniqueId==null){
                return "";
            }
            return skuUniqueId;
        }

        public void setBottomTip(String bottomTip) {
            this.bottomTip = bottomTip;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCheckStatus2(String checkStatus2) {
            this.checkStatus2 = checkStatus2;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }
    }
}

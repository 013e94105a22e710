/*
 * Gathers what a return form needs for one order: its id, the goods lines as SalesReturnGoodsItem
 * entries, a refund amount with a tip and an ActionPagerBean, and a list of reason choices. It
 * also holds description text, certificate image URLs and a bottom tip with its own action. Every
 * member is a plain field with a getter and setter, and nothing is computed or validated here.
 * Object fields stay null until set, and the one int field starts at 0.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class SalesReturnBean {

    private String orderUniqueId;
    /**
     * An int, so a bean whose setter never ran reports 0 here; no check ties the size of certUrls
     * to this number.
     */
    private int maxCertCount;
    private List<SalesReturnGoodsItem> orderSkus;
    private String refundAmount;
    private String refundTip;
    private ActionPagerBean refundTipAction;
    /**
     * Each ReasonsBean carries its own selected text, while reasonCodes below is one separate
     * string; nothing here keeps the two in step.
     */
    private List<ReasonsBean> reasons;
    private String applyDesc;
    /**
     * getCertUrls returns this list object itself, so adding a URL to the returned list adds it to
     * the bean.
     */
    private List<String> certUrls;
    private String bottomTip;
    private ActionPagerBean bottomAction;
    private String reasonCodes;
    private String reasonDesc;

    public String getOrderUniqueId() {
        return orderUniqueId;
    }

    public void setOrderUniqueId(String orderUniqueId) {
        this.orderUniqueId = orderUniqueId;
    }

    public int getMaxCertCount() {
        return maxCertCount;
    }

    public void setMaxCertCount(int maxCertCount) {
        this.maxCertCount = maxCertCount;
    }

    public List<SalesReturnGoodsItem> getOrderSkus() {
        return orderSkus;
    }

    public void setOrderSkus(List<SalesReturnGoodsItem> orderSkus) {
        this.orderSkus = orderSkus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundTip() {
        return refundTip;
    }

    public void setRefundTip(String refundTip) {
        this.refundTip = refundTip;
    }

    public ActionPagerBean getRefundTipAction() {
        return refundTipAction;
    }

    public void setRefundTipAction(ActionPagerBean refundTipAction) {
        this.refundTipAction = refundTipAction;
    }

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReasonsBean> reasons) {
        this.reasons = reasons;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public List<String> getCertUrls() {
        return certUrls;
    }

    public void setCertUrls(List<String> certUrls) {
        this.certUrls = certUrls;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public String getReasonCodes() {
        return reasonCodes;
    }

    public void setReasonCodes(String reasonCodes) {
        this.reasonCodes = reasonCodes;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    /**
     * One reason choice: a code, its text and a selected flag kept as a string, all null until
     * set.
     */
    public static class ReasonsBean {

        private String code;
        private String reason;
        private String selected;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}

/*
 * Holds a refund amount, a refund tip and the ActionPagerBean tied to that tip, the same three
 * fields that SalesReturnBean also declares, with plain getters and setters.
 */
package com.allerel.ajmall.bean;

public class SalesReturnSubMoney {

    private String refundAmount;
    private String refundTip;
    private ActionPagerBean refundTipAction;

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
}

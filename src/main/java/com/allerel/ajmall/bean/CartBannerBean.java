/*
 * Describes one cart banner entry: a picture URL, an activity id with its activityNameCN, and an
 * ActionPagerBean.
 */
package com.allerel.ajmall.bean;

public class CartBannerBean {

    private String picUrl;
    private String activityId;
    private String activityNameCN;
    /**
     * The action object is kept by reference, so changing it elsewhere changes what getAction
     * returns. It reads as null until it is set.
     */
    private ActionPagerBean action;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityNameCN() {
        return activityNameCN;
    }

    public void setActivityNameCN(String activityNameCN) {
        this.activityNameCN = activityNameCN;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }
}

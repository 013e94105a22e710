/*
 * Holds one child model entry (name, activity id, logo URL, sequence, source fields) with an
 * ActionPagerBean as getter/setter data with no logic. Unlike ChildrenBean, every String getter
 * here returns "" for null.
 */
package com.allerel.ajmall.bean;

public class ChildrenModels {
    private ActionPagerBean action;
    private String activeNameCN;
    private String activityId;
    private String logoUrl;
    /**
     * sequence is a String, so an unset sequence reads as "", and any numeric ordering built on it
     * needs parsing that handles the empty case.
     */
    private String sequence;
    private String sourceParam;
    private String sourceScene;

    public ActionPagerBean getAction() {
        // Only this getter lacks a default, so it may return null.
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getActiveNameCN() {
        return activeNameCN == null ? "" : activeNameCN;
    }

    public void setActiveNameCN(String activeNameCN) {
        this.activeNameCN = activeNameCN;
    }

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSequence() {
        return sequence == null ? "" : sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }
}

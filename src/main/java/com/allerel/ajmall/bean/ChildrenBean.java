/*
 * Holds one child entry (names, ids, image URLs, source fields, type) and an ActionPagerBean as
 * plain getter/setter data with no logic, with mixed null handling across its getters.
 */
package com.allerel.ajmall.bean;

public class ChildrenBean {
    private ActionPagerBean action;
    private String activeNameCN;
    private String activityId;
    private String categoryId;
    private String logoUrl;
    private String name;
    private String pictureUrl;
    private String sourceParam;
    private String sourceScene;
    private String type;

    /**
     * No default is applied, so it may be null.
     */
    public ActionPagerBean getAction() {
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

    public String getCategoryId() {
        // Five getters here (getCategoryId, getLogoUrl, getName, getSourceParam, getSourceScene)
        // return their fields as stored and can yield null. getActiveNameCN, getActivityId,
        // getPictureUrl and getType substitute "" instead, so callers must check which kind they
        // are reading.
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        // Can return null, so getName().length() throws NullPointerException for an unset name;
        // put the literal first when comparing with equals.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSourceParam() {
        return sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

/*
 * Holds one menu entry: an activity id and name, a picture, a title with its color, a subtitle,
 * tracking values and a nested action object. Every String getter returns an empty string when its
 * field is null, so views can show the text without null checks. Only getAction can return null.
 */
package com.allerel.ajmall.bean;

public class MenuViewListBean {

    /**
     * activityId : 活动id
     * picUrl : 图片Url
     * sourceParam : 来源参数
     * sourceScene : 来源场景
     * subTitle : 副标题
     * title : title
     * titleColor : 标题颜色
     */

    private ActionPagerBean action;
    /**
     * activeNameCN is a separate field from title and subTitle, and is set and read on its own.
     */
    private String activeNameCN;
    private String activityId;
    private String picUrl;
    private String sourceParam;
    private String sourceScene;
    private String subTitle;
    private String title;
    private String titleColor;

    /**
     * Returns null when no action was set, so callers need to check before using it.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public String getActiveNameCN() {
        if (activeNameCN == null) {
            return "";
        }
        return activeNameCN;
    }

    public String getActivityId() {
        if (activityId == null) {
            return "";
        }
        return activityId;
    }

    public String getPicUrl() {
        if (picUrl == null) {
            return "";
        }
        return picUrl;
    }

    public String getSourceParam() {
        if (sourceParam == null) {
            return "";
        }
        return sourceParam;
    }

    public String getSourceScene() {
        if (sourceScene == null) {
            return "";
        }
        return sourceScene;
    }

    public String getSubTitle() {
        if (subTitle == null) {
            return "";
        }
        return subTitle;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    /**
     * titleColor is kept as text, and an unset value comes back as "", so a caller that parses it
     * as a color has to handle the empty case.
     */
    public String getTitleColor() {
        if (titleColor == null) {
            return "";
        }
        return titleColor;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setActiveNameCN(String activeNameCN) {
        this.activeNameCN = activeNameCN;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }


}

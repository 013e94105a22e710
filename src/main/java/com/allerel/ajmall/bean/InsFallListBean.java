/*
 * Holds one entry of a list: a picture address, post and related item ids, follow state, scale,
 * type and an int flag, plus nested decoration, extra-info and bottom-action objects. It is a
 * plain data holder whose setters store values as given. Every String getter here returns an empty
 * string in place of null, while the three object getters and getFlag return the stored value
 * directly.
 */
package com.allerel.ajmall.bean;

public class InsFallListBean {

    /**
     * bottomText : 文本
     * followNumberStr : 获赞及收藏数量
     * followed : 是否收藏
     * picUrl : 圖片地址
     * postId : 唯一标识
     * relationItemUniqueId : 关联商品id
     * type : 类型
     */

    private ActionPagerBean bottomAction;
    private String bottomText;
    private DecorationBean decoration;
    private ExtraInfoBean extraInfo;
    /**
     * flag is a primitive int, so an entry that never had it set reads as 0.
     */
    private int flag;
    private String followNumberStr;
    private String followed;
    private String picUrl;
    private String postId;
    private String relationItemUniqueId;
    /**
     * scale is kept as text, so any numeric use has to parse it; an unset value reads as "" from
     * getScale, which a number parser such as Float.parseFloat throws on.
     */
    private String scale;
    private String type;

    /**
     * May return null; bottomAction, decoration and extraInfo get no fallback, so check them
     * before dereferencing.
     */
    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public String getBottomText() {
        if (bottomText == null) {
            return "";
        }
        return bottomText;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public int getFlag() {
        return flag;
    }

    public String getFollowNumberStr() {
        if (followNumberStr == null) {
            return "";
        }
        return followNumberStr;
    }

    /**
     * followed is kept as a string, not a boolean, and an unset value reads as "" rather than
     * null.
     */
    public String getFollowed() {
        if (followed == null) {
            return "";
        }
        return followed;
    }

    public String getPicUrl() {
        if (picUrl == null) {
            return "";
        }
        return picUrl;
    }

    public String getPostId() {
        if (postId == null) {
            return "";
        }
        return postId;
    }

    public String getRelationItemUniqueId() {
        if (relationItemUniqueId == null) {
            return "";
        }
        return relationItemUniqueId;
    }

    public String getScale() {
        if (scale == null) {
            return "";
        }
        return scale;
    }

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRelationItemUniqueId(String relationItemUniqueId) {
        this.relationItemUniqueId = relationItemUniqueId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(String type) {
        this.type = type;
    }

}

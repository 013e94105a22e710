/*
 * Holds a record of optional parts: text content, two picture strings, a clickable flag string, an
 * item card, an order card, a list of questions and a vote, all as plain mutable fields filled
 * through setters. Every String getter here and in the nested classes turns null into an empty
 * string, and every List getter turns null into a new empty list, so callers can read absent
 * fields without null checks. The object-typed fields (item, order, vote, and the action and
 * extraInfo inside the cards) are returned as stored and may be null. No getter or setter copies
 * what it is given.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class FormatDataBean {
    private String bigPic;
    private String clickable;
    private String content;
    private ItemBean item;
    private OrderBean order;
    private String pic;
    private List<QuestionsBean> questions;
    /**
     * Typed as VuestionsBean, the nested class holding desc, id and star strings; getVote returns
     * it unchanged, so it is null until setVote is called.
     */
    private VuestionsBean vote;

    public String getBigPic() {
        return this.bigPic == null ? "" : this.bigPic;
    }

    public String getClickable() {
        return this.clickable == null ? "" : this.clickable;
    }

    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    /**
     * Unlike the String getters, this returns null when no item was set, so callers must check it
     * before reading its fields.
     */
    public ItemBean getItem() {
        return this.item;
    }

    public OrderBean getOrder() {
        return this.order;
    }

    public String getPic() {
        return this.pic == null ? "" : this.pic;
    }

    /**
     * When questions is null, a new ArrayList is built on each call and never stored, so entries
     * added to the returned list are lost; call setQuestions to keep a list. A non-null list is
     * returned itself, so changes to it show in this bean.
     */
    public List<QuestionsBean> getQuestions() {
        return this.questions == null ? new ArrayList() : this.questions;
    }

    public VuestionsBean getVote() {
        return this.vote;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setClickable(String clickable) {
        this.clickable = clickable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setVote(VuestionsBean vote) {
        this.vote = vote;
    }

    /**
     * One entry of the questions list, a content and id pair whose getters both read back as empty
     * strings when unset.
     */
    public static class QuestionsBean {
        private String content;
        private String id;

        public String getContent() {
            return this.content == null ? "" : this.content;
        }

        public String getId() {
            return this.id == null ? "" : this.id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Three string fields whose getters all default null to empty; star is kept as a String, so
     * any numeric use must parse it first.
     */
    public static class VuestionsBean {
        private String desc;
        private String id;
        private String star;

        public String getDesc() {
            return this.desc == null ? "" : this.desc;
        }

        public String getId() {
            return this.id == null ? "" : this.id;
        }

        public String getStar() {
            return this.star == null ? "" : this.star;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }

    /**
     * Card data for an item: cover, button text and status strings, a unique id and a tag list,
     * plus action and extraInfo objects whose getters return them unchanged and possibly null.
     */
    public static class ItemBean {
        private ActionPagerBean action;
        private String btnStatus;
        private String btnText;
        private String cover;
        private ExtraInfoBean extraInfo;
        private String itemUniqueId;
        private List<String> tags;

        public ActionPagerBean getAction() {
            return this.action;
        }

        public String getBtnStatus() {
            return this.btnStatus == null ? "" : this.btnStatus;
        }

        public String getBtnText() {
            return this.btnText == null ? "" : this.btnText;
        }

        public String getCover() {
            return this.cover == null ? "" : this.cover;
        }

        public ExtraInfoBean getExtraInfo() {
            return this.extraInfo;
        }

        public String getItemUniqueId() {
            return this.itemUniqueId == null ? "" : this.itemUniqueId;
        }

        /**
         * Same null rule as getQuestions: a fresh, unstored empty list when tags is null.
         */
        public List<String> getTags() {
            return this.tags == null ? new ArrayList() : this.tags;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBtnStatus(String btnStatus) {
            this.btnStatus = btnStatus;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    /**
     * Card data for an order; it repeats action, btnStatus and btnText from ItemBean but is a
     * separate class, so code that handles both cards must read each type on its own.
     */
    public static class OrderBean {
        private ActionPagerBean action;
        private String btnStatus;
        private String btnText;
        private String orderNo;
        private List<String> picList;
        private String status;

        public ActionPagerBean getAction() {
            return this.action;
        }

        public String getBtnStatus() {
            return this.btnStatus == null ? "" : this.btnStatus;
        }

        public String getBtnText() {
            return this.btnText == null ? "" : this.btnText;
        }

        public String getOrderNo() {
            return this.orderNo == null ? "" : this.orderNo;
        }

        /**
         * A null picList yields a fresh, unstored empty list, as with tags and questions.
         */
        public List<String> getPicList() {
            return this.picList == null ? new ArrayList() : this.picList;
        }

        public String getStatus() {
            return this.status == null ? "" : this.status;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBtnStatus(String btnStatus) {
            this.btnStatus = btnStatus;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

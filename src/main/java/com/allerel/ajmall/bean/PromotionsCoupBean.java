/*
 * Holds a type, a title, a list of titled actions and a coupon record; each ActionMoreBean pairs a
 * title with an ActionPagerBean, and every getter returns its field as stored.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class PromotionsCoupBean {

    private String type;
    private String title;
    /**
     * getActionList returns this list object itself, so changes made through the returned list
     * change the bean; it is null until set.
     */
    private List<ActionMoreBean> actionList;
    private CoupListCart coupon;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ActionMoreBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionMoreBean> actionList) {
        this.actionList = actionList;
    }

    public CoupListCart getCoupon() {
        return coupon;
    }

    public void setCoupon(CoupListCart coupon) {
        this.coupon = coupon;
    }

    public static class ActionMoreBean {

        private String title;
        private ActionPagerBean action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }
    }
}

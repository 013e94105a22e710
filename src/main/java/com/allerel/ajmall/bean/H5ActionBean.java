/*
 * Pairs a type string with an ActionPagerBean. Both are set independently, and either may be null.
 */
package com.allerel.ajmall.bean;

public class H5ActionBean {

    private String type;
    private ActionPagerBean action;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }
}

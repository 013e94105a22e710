/*
 * Describes a floating window as a type string, a countdown string and an ActionPagerBean. The
 * countdown is text, so any timing taken from it must be parsed by the caller, and the action is
 * null until set.
 */
package com.allerel.ajmall.bean;

public class FloatingWindowBean {

    private String type;
    private String countdown;
    private ActionPagerBean action;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }
}

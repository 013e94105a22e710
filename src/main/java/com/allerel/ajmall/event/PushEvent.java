/*
 * Carries a push action, a title and a message text as three strings; the class only stores them
 * and returns them unchanged through its getters.
 */
package com.allerel.ajmall.event;

public class PushEvent {

    private String push_action;
    private String title;
    private String msg;

    public String getPush_action() {
        return push_action;
    }

    public void setPush_action(String push_action) {
        this.push_action = push_action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

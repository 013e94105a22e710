/*
 * Plain holder whose string fields and single ActionPagerBean are set and read through
 * pass-through accessors with no checks.
 */
package com.allerel.ajmall.bean;

/** One message of the message centre: what it says, when, whether it was read, and where it leads. */
public class MsgBean {

    private String id;
    private String title;
    private String text;
    /**
     * date is kept as text, so no parsing or time zone handling happens in this bean.
     */
    private String date;
    /**
     * The read state is a String, not a boolean, so any test of it is a text comparison made by
     * callers. It is null until set.
     */
    private String read;
    private ActionPagerBean action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }
}

/*
 * Holds a sex value, an id string, an ActionPagerBean and a selected flag, all passed through
 * plain getters and setters.
 */
package com.allerel.ajmall.bean;

public class SelectCateBean {

    private String sex;
    /**
     * A single String rather than a list; this class neither splits nor checks its content.
     */
    private String preferencesCategory1Ids;
    private ActionPagerBean action;
    /**
     * Kept as text like the selected fields in the other beans, so tests against it are string
     * comparisons.
     */
    private String selected;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPreferencesCategory1Ids() {
        return preferencesCategory1Ids;
    }

    public void setPreferencesCategory1Ids(String preferencesCategory1Ids) {
        this.preferencesCategory1Ids = preferencesCategory1Ids;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

/*
 * Pairs a term string with an ActionPagerBean. Unlike ActionPagerBean, this class is not
 * Serializable.
 */
package com.allerel.ajmall.bean;

public class ActionSearchBean {

    private String term;
    private ActionPagerBean action;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }
}

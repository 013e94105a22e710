/*
 * Carries one page title string, null until setPageTitle runs.
 */
package com.allerel.ajmall.event;

public class RefreLastDataEvent {

    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}

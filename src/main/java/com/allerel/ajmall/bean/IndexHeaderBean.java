/*
 * Groups two lists: ActionPagerBean entries under leftTopAction, and HomePagesBean entries that
 * each hold a page id and two title strings. Accessors pass values through untouched, and both
 * lists are kept by reference.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class IndexHeaderBean {

    private List<ActionPagerBean> leftTopAction;
    private List<HomePagesBean> homePages;

    public List<ActionPagerBean> getLeftTopAction() {
        return leftTopAction;
    }

    public void setLeftTopAction(List<ActionPagerBean> leftTopAction) {
        this.leftTopAction = leftTopAction;
    }

    public List<HomePagesBean> getHomePages() {
        return homePages;
    }

    public void setHomePages(List<HomePagesBean> homePages) {
        this.homePages = homePages;
    }

    /**
     * Static nested, so it can be created without an IndexHeaderBean. Its three fields are
     * independent strings, and nothing links or checks pageTitle against pageTitleCN.
     */
    public static class HomePagesBean {

        private String pageId;
        private String pageTitle;
        private String pageTitleCN;

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getPageTitleCN() {
            return pageTitleCN;
        }

        public void setPageTitleCN(String pageTitleCN) {
            this.pageTitleCN = pageTitleCN;
        }
    }
}

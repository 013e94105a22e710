/*
 * Holds profile strings, a list of quick entries, order menus, two service groups and a flow list.
 * Each nested type is a plain field holder with getters and setters. Any field that is never set
 * stays null, or 0 for the int flag. ServiceBean is used for both service and userService, so the
 * two share the same grouped-list shape. Only ServiceBean.ListBean implements Serializable; the
 * enclosing classes do not.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.List;

public class AccountInfosBean {

    private String crown;
    private String nickname;
    private String avatarUrl;
    private String bannerUrl;
    /**
     * The list fields are not initialised here, so each one stays null until its setter is called.
     */
    private List<QuickEntryListBean> quickEntryList;
    private List<OrderMenusBean> orderMenus;
    private ServiceBean service;
    private ServiceBean userService;
    private List<flowListBean> flowList;

    public String getCrown() {
        return crown;
    }

    public void setCrown(String crown) {
        this.crown = crown;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public List<QuickEntryListBean> getQuickEntryList() {
        return quickEntryList;
    }

    public void setQuickEntryList(List<QuickEntryListBean> quickEntryList) {
        this.quickEntryList = quickEntryList;
    }

    public List<OrderMenusBean> getOrderMenus() {
        return orderMenus;
    }

    public void setOrderMenus(List<OrderMenusBean> orderMenus) {
        this.orderMenus = orderMenus;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public ServiceBean getUserService() {
        return userService;
    }

    public void setUserService(ServiceBean userService) {
        this.userService = userService;
    }

    public List<flowListBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<flowListBean> flowList) {
        this.flowList = flowList;
    }

    /**
     * list is a list of lists, so entries come in groups. For example, list.get(0) is the first
     * group of ListBean entries and list.get(0).get(1) is that group's second entry.
     * SettingAdapterForAccount takes a List<ListBean>, the type of one inner group.
     */
    public static class ServiceBean {

        private String title;
        private List<List<ListBean>> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<List<ListBean>> getList() {
            return list;
        }

        public void setList(List<List<ListBean>> list) {
            this.list = list;
        }

        /**
         * Serializable, so a single entry can be written with Java serialization without its
         * enclosing ServiceBean. Its fields are Strings and an int, which serialize by default.
         */
        public static class ListBean implements Serializable {

            private String title;
            private String icon;
            private String page;
            private String num;
            /**
             * An int, so an entry whose flag was never set reads as 0.
             */
            private int flag;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }
        }
    }

    /**
     * number and unit are separate strings, so whoever displays them joins a value to its unit.
     * action is an ActionPagerBean, the same type AdvertHomeBean and ActionSearchBean hold.
     */
    public static class QuickEntryListBean {

        private String number;
        private String unit;
        private String desc;
        /**
         * redDot is a String, not a boolean, so any on/off reading of it happens in the caller.
         */
        private String redDot;
        private ActionPagerBean action;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRedDot() {
            return redDot;
        }

        public void setRedDot(String redDot) {
            this.redDot = redDot;
        }

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }
    }

    /**
     * The class name starts in lowercase and is used that way in the flowList field type, so
     * renaming it means changing both.
     */
    public static class flowListBean {

        private String type;
        private String title;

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
    }
}

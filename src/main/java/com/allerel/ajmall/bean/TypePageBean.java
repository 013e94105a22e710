/*
 * Holds three category lists for a page: category1List and category2List share the
 * Category1ListBean element, while category3List uses Category3ListBean. A Category3ListBean entry
 * has type and title text plus an optional BannerBean and an optional CategoryModuleBean, and the
 * module in turn lists CategoryViewsBean entries. Throughout, String getters map null to the empty
 * string, list getters map null to a fresh empty list, getters for nested objects return null when
 * unset, and every setter stores what it is given. Data thus nests from page to list, from list
 * entry to banner or module, and from module to views.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class TypePageBean {

    private List<Category1ListBean> category1List;
    /**
     * Uses Category1ListBean elements, the same shape as category1List, so both lists carry an id,
     * a name, two icon URLs and an int flag.
     */
    private List<Category1ListBean> category2List;
    private List<Category3ListBean> category3List;

    public List<Category1ListBean> getCategory1List() {
        // A new empty list is built on each call while the field is null and is not stored, so
        // additions to it are lost; the other two list getters work the same way.
        return category1List == null ? new ArrayList<>() : category1List;
    }

    public List<Category1ListBean> getCategory2List() {
        return category2List == null ? new ArrayList<>() : category2List;
    }

    public List<Category3ListBean> getCategory3List() {
        return category3List == null ? new ArrayList<>() : category3List;
    }

    public void setCategory1List(List<Category1ListBean> category1List) {
        this.category1List = category1List;
    }

    public void setCategory2List(List<Category1ListBean> category2List) {
        this.category2List = category2List;
    }

    public void setCategory3List(List<Category3ListBean> category3List) {
        this.category3List = category3List;
    }

    public static class Category1ListBean {

        private String categoryId;
        private String name;
        private String iconNormal;
        private String iconSelected;
        /**
         * A primitive int, so it reads as 0 when never set; no values are checked or mapped here.
         */
        private int flag;

        public String getCategoryId() {
            return categoryId == null ? "" : categoryId;
        }

        public int getFlag() {
            return flag;
        }

        public String getIconNormal() {
            return iconNormal == null ? "" : iconNormal;
        }

        public String getIconSelected() {
            return iconSelected == null ? "" : iconSelected;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setIconNormal(String iconNormal) {
            this.iconNormal = iconNormal;
        }

        public void setIconSelected(String iconSelected) {
            this.iconSelected = iconSelected;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Category3ListBean {

        /**
         * type is plain text with an empty-string default, and nothing in this class ties it to
         * whether banner or categoryModule is set, so either getter may return null whatever type
         * holds.
         */
        private String type;
        private String title;
        private BannerBean banner;
        private CategoryModuleBean categoryModule;

        /**
         * Gives null when unset, since there is no empty default for nested objects;
         * getCategoryModule behaves the same way.
         */
        public BannerBean getBanner() {
            return banner;
        }

        public CategoryModuleBean getCategoryModule() {
            return categoryModule;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setCategoryModule(CategoryModuleBean categoryModule) {
            this.categoryModule = categoryModule;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class BannerBean {

            private String title;
            private String picUrl;
            /**
             * bannerScale is text, not a number, so any ratio must be parsed from it by the
             * reader.
             */
            private String bannerScale;
            private ActionPagerBean action;

            /**
             * Gives null when unset, as do the getters of every ActionPagerBean field in this
             * file.
             */
            public ActionPagerBean getAction() {
                return action;
            }

            public String getBannerScale() {
                return bannerScale == null ? "" : bannerScale;
            }

            public String getPicUrl() {
                return picUrl == null ? "" : picUrl;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public void setBannerScale(String bannerScale) {
                this.bannerScale = bannerScale;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        public static class CategoryModuleBean {

            private String moduleName;
            private List<CategoryViewsBean> categoryViews;

            public List<CategoryViewsBean> getCategoryViews() {
                // Uses the same per-call empty list as the outer getters: it is not stored back,
                // so additions made while the field is null do not persist.
                return categoryViews == null ? new ArrayList<>() : categoryViews;
            }

            public String getModuleName() {
                return moduleName == null ? "" : moduleName;
            }

            public void setCategoryViews(List<CategoryViewsBean> categoryViews) {
                this.categoryViews = categoryViews;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            /**
             * Leaf entry of the module list, holding an id, a name, a logo URL, source text, its
             * own bannerScale and an optional action.
             */
            public static class CategoryViewsBean {

                private String categoryId;
                private String name;
                /**
                 * This bannerScale is separate from the one in BannerBean, and the two are not
                 * linked here.
                 */
                private String bannerScale;
                private String logoUrl;
                private String sourceScene;
                private String sourceParam;
                private ActionPagerBean action;

                public ActionPagerBean getAction() {
                    return action;
                }

                public String getBannerScale() {
                    return bannerScale == null ? "" : bannerScale;
                }

                public String getCategoryId() {
                    return categoryId == null ? "" : categoryId;
                }

                public String getLogoUrl() {
                    return logoUrl == null ? "" : logoUrl;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getSourceParam() {
                    return sourceParam == null ? "" : sourceParam;
                }

                public String getSourceScene() {
                    return sourceScene == null ? "" : sourceScene;
                }

                public void setAction(ActionPagerBean action) {
                    this.action = action;
                }

                public void setBannerScale(String bannerScale) {
                    this.bannerScale = bannerScale;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSourceParam(String sourceParam) {
                    this.sourceParam = sourceParam;
                }

                public void setSourceScene(String sourceScene) {
                    this.sourceScene = sourceScene;
                }
            }
        }
    }
}

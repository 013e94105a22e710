/*
 * Describes the choices in a pop-up for picking a product variant. Each instance is one top-level
 * option with its cover images, price, SKU id, stock and flag data, and its list holds the
 * ListBean sub-options (sizes, per the field comments) offered under it. Every getter except the
 * boolean ones maps null to an empty string, or to a new empty list for list. Selection is held
 * twice: the selected string that comes with the data, and a separate boolean (isSelect, or select
 * in ListBean) that only the setters change.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//GoodsPopBean
//╰..尺寸颜色 弹出层
//------------------------------------------------------------------------------
public class GoodsPopBean implements Serializable {

    /**
     * A null list reads back as an empty list, so iterating getList() is safe even when no
     * sub-options were supplied.
     */
    private List<ListBean> list; //颜色数量数组
    private String name;  //颜色名字
    private String cover;    //颜色图片
    private String bigCover;
    private String salePrice;
    private String skuUniqueId;
    /**
     * Held as a string and compared by its text. A missing value reads back as "", so an empty
     * result means no value was given.
     */
    private String selected; //默认选中颜色
    private String disCountDesc;
    private String hasSalePropPic;
    private String flag;
    private String availableStock;//可售库存
    private String flagImage;

    /**
     * Defaults to false. Its getter is isSelect() and its setter is setSelect(), and the field is
     * separate from selected.
     */
    private boolean isSelect;  //是不是默认显示的

    public String getAvailableStock() {
        if (availableStock == null) {
            return "";
        }
        return availableStock;
    }

    public String getBigCover() {
        if (bigCover == null) {
            return "";
        }
        return bigCover;
    }

    public String getCover() {
        if (cover == null) {
            return "";
        }
        return cover;
    }

    public String getDisCountDesc() {
        if (disCountDesc == null) {
            return "";
        }
        return disCountDesc;
    }

    public String getFlag() {
        if (flag == null) {
            return "";
        }
        return flag;
    }

    public String getFlagImage() {
        if (flagImage == null) {
            return "";
        }
        return flagImage;
    }

    public String getHasSalePropPic() {
        if (hasSalePropPic == null) {
            return "";
        }
        return hasSalePropPic;
    }

    /**
     * When list is null, each call creates a new empty list that is not stored, so adding to the
     * result does not change this bean.
     */
    public List<ListBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getSalePrice() {
        if (salePrice == null) {
            return "";
        }
        return salePrice;
    }

    public String getSelected() {
        if (selected == null) {
            return "";
        }
        return selected;
    }

    public String getSkuUniqueId() {
        if (skuUniqueId == null) {
            return "";
        }
        return skuUniqueId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDisCountDesc(String disCountDesc) {
        this.disCountDesc = disCountDesc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagImage(String flagImage) {
        this.flagImage = flagImage;
    }

    public void setHasSalePropPic(String hasSalePropPic) {
        this.hasSalePropPic = hasSalePropPic;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Writes only the boolean isSelect. Nothing in this class keeps it in step with the selected
     * string, so callers must update both if both are read.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setSkuUniqueId(String skuUniqueId) {
        this.skuUniqueId = skuUniqueId;
    }

    /**
     * One sub-option under a top-level option, with its own SKU id and stock. The selection rule
     * is the same as in the outer class: a string selected plus a separate boolean select.
     */
    public static class ListBean implements Serializable {
        private String name;  //S M L
        private String quantity;    //数量
        private String availableStock;//可售库存
        private String batchNumberTip;
        private String sizeDesc;  //尺寸
        private String skuUniqueId;
        private String selected; //是否选中
        /**
         * sizeTable is a plain string. No field in this file holds a SizeTableMap, so any mapping
         * into k/v pairs happens outside these classes.
         */
        private String sizeTable;

        private boolean select;  //本地是否选中

        public String getAvailableStock() {
            if (availableStock == null) {
                return "";
            }
            return availableStock;
        }

        public String getBatchNumberTip() {
            if (batchNumberTip == null) {
                return "";
            }
            return batchNumberTip;
        }

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public String getQuantity() {
            if (quantity == null) {
                return "";
            }
            return quantity;
        }

        public String getSelected() {
            if (selected == null) {
                return "";
            }
            return selected;
        }

        public String getSizeDesc() {
            if (sizeDesc == null) {
                return "";
            }
            return sizeDesc;
        }

        public String getSizeTable() {
            if (sizeTable == null) {
                return "";
            }
            return sizeTable;
        }

        public String getSkuUniqueId() {
            if (skuUniqueId == null) {
                return "";
            }
            return skuUniqueId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public void setBatchNumberTip(String batchNumberTip) {
            this.batchNumberTip = batchNumberTip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setSizeDesc(String sizeDesc) {
            this.sizeDesc = sizeDesc;
        }

        public void setSizeTable(String sizeTable) {
            this.sizeTable = sizeTable;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }

        /**
         * A key/value pair whose getters return "" for null. Unlike ListBean, it does not
         * implement Serializable, so it cannot be written with Java serialization.
         */
        public static class SizeTableMap {
            private String k;    //尺码数字
            private String v;    //尺码码数

            public String getK() {
                if (k == null) {
                    return "";
                }
                return k;
            }

            public String getV() {
                if (v == null) {
                    return "";
                }
                return v;
            }

            public void setK(String k) {
                this.k = k;
            }

            public void setV(String v) {
                this.v = v;
            }
        }
    }
}

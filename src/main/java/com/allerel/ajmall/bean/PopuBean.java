/*
 * Nests a free gift class that holds only an items class; ItemsBean keeps a cover and a sale price
 * as strings, and the two outer classes declare no fields or methods of their own.
 */
package com.allerel.ajmall.bean;

public class PopuBean {


    public static class FreeGiftBean {


        public static class ItemsBean {

            private String cover;
            private String salePrice;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}

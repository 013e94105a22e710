/*
 * Holds two picture strings, mPic and sPic. The accessors are named getmPic and getsPic after
 * those field names.
 */
package com.allerel.ajmall.bean;

public class GoodsBannerBean {

    private String mPic;
    private String sPic;

    public String getmPic() {
        return mPic;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public String getsPic() {
        return sPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }
}

/*
 * Carries one int flag with a default of 0.
 */
package com.allerel.ajmall.event;

public class GoodsAttrRefre {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

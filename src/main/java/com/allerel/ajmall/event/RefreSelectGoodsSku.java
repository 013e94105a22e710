/*
 * Carries one int position, which is 0 until setPosition runs.
 */
package com.allerel.ajmall.event;

public class RefreSelectGoodsSku {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

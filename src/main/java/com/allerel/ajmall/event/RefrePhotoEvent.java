/*
 * Carries one int postion, 0 on a new instance until setPostion runs.
 */
package com.allerel.ajmall.event;

public class RefrePhotoEvent {

    private int postion;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}

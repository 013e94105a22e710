/*
 * Carries one int flag, which reads 0 until setFlag runs.
 */
package com.allerel.ajmall.event;

public class FeedbackEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

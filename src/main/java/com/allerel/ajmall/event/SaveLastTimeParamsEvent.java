/*
 * Carries one int type, 0 until setType stores another value.
 */
package com.allerel.ajmall.event;

public class SaveLastTimeParamsEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

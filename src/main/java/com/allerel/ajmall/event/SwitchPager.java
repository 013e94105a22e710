/*
 * Carries an int flag, 0 by default, and a target id string that stays null unless setTargetId
 * runs.
 */
package com.allerel.ajmall.event;

public class SwitchPager {

    private int flag;
    private String targetId;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}

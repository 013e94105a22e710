package com.allerel.ajmall.bean;

/** Why a goods item's exposure ended, as reported to the analytics. */
public enum GoodsExposeTrack {

    /** The item was scrolled out of view. */
    SCROLL("scroll");

    private final String endReason;

    GoodsExposeTrack(String endReason) {
        this.endReason = endReason;
    }

    public String getEndReason() {
        return endReason;
    }
}

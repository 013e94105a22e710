package com.allerel.ajmall.event;

/** A brand was followed or unfollowed: follow lists refresh. */
public class AttentionRefreshEvent {
}

package com.allerel.ajmall.event;

/** The home page was refreshed: the main page re-reads its back-to-activity button. */
public class RefreActionBtnEvent {
}

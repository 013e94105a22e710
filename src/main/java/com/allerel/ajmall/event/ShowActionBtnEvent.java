package com.allerel.ajmall.event;

/** Asks the main page to fetch its back-to-activity button again. */
public class ShowActionBtnEvent {
}

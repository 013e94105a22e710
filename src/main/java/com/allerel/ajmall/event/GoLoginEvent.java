package com.allerel.ajmall.event;

/** Asks the main page to open the sign-in page. */
public class GoLoginEvent {
}

package com.allerel.ajmall.event;

/** Closes the app (the main page finishes and the process exits). */
public class LogoutEvent {
}

package com.allerel.ajmall.event;

/** The sign-in state changed: the account page re-reads it. */
public class ClearLoginEvent {
}

package com.allerel.ajmall.event;

/** The home tab was tapped again: the home list scrolls to the top. */
public class ToTopEvent {
}

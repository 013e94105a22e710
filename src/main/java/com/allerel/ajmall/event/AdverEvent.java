package com.allerel.ajmall.event;

/** Asks the main page to request and show its advert popup. */
public class AdverEvent {
}

package com.allerel.ajmall.event;

/** The settings arrived: the home page may load now. */
public class PushNextRequestEvent {
}

package com.allerel.ajmall.event;

/** The ID authentications changed: the checkout re-reads them. */
public class RefreshAuthListEvent {
}

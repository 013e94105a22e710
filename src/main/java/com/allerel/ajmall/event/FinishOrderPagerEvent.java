package com.allerel.ajmall.event;

/** Closes the order list page. */
public class FinishOrderPagerEvent {
}

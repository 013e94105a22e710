package com.allerel.ajmall.event;

/** The coupon list should refresh. */
public class CoupEvent {
}

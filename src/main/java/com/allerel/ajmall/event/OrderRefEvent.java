package com.allerel.ajmall.event;

/** An order changed: the order lists reload their first page. */
public class OrderRefEvent {
}

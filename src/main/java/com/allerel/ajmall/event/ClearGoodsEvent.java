package com.allerel.ajmall.event;

/** The cart was emptied: the cart page reloads. */
public class ClearGoodsEvent {
}

package com.allerel.ajmall.event;

/** The number of goods in the cart changed: badges re-read it. */
public class CartSizeRefreshEvent {
}

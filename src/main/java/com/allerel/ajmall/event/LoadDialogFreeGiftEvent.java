package com.allerel.ajmall.event;

/** Asks the cart page to show its free-gift dialog. */
public class LoadDialogFreeGiftEvent {
}

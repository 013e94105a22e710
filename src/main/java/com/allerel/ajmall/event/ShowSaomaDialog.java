package com.allerel.ajmall.event;

/** A scanned code was handled: the account page queries the gift it names. */
public class ShowSaomaDialog {
}

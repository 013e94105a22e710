package com.allerel.ajmall.event;

/** Order counts changed: the account page re-reads them. */
public class RefreOrderNum {
}

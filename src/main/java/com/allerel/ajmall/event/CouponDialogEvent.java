package com.allerel.ajmall.event;

/** Coupons were taken on the home page (the answer's data object). */
public class CouponDialogEvent {
}

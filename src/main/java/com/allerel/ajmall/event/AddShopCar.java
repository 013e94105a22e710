package com.allerel.ajmall.event;

/** Goods were added to the cart (or the cart changed): the cart page reloads. */
public class AddShopCar {
}

package com.allerel.ajmall.event;

/** The language or region changed: the main page rebuilds. */
public class SwitchLanguage {
}

package com.allerel.ajmall.event;

/** Asks the main page to load the settings again. */
public class RefreshSettingDataEvent {
}

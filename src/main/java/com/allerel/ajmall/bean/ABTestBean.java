package com.allerel.ajmall.bean;

/** The A/B test settings (URL_GET_AB_CONFIG); the app parses them and reads no key of them. */
public class ABTestBean {
}

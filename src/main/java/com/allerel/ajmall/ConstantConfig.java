package com.allerel.ajmall;

/** App-wide constants and the few values the pages share at run time. */
public class ConstantConfig {

    /** The application id (GuideOneActivity reads it from the package); pages compare it with the ids of the sister apps. */
    public static String PACKAGE_NAME = "com.allerel.ajmall";

    /** SharedPreferences key of the saved device id. */
    public static final String DEVICES_ID = "devices_id";

    /** Directory (under the app's files) for the privacy documents. */
    public static final String URI_PRIVACY = "privacy";

    /** The device id of this run; OtherUtils.saveDeviceId fills it. */
    public static String devicesId = "";

    /** Comma-separated ids of the goods viewed lately. */
    public static String browsingGoodsHistoryStr = "";

    /** Id of the evaluation/feedback dialog being answered. */
    public static String evaluateFeedbackBeanId = "";
}

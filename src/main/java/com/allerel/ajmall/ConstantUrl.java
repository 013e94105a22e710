/*
 * Builds each backend endpoint address once, when the class is first loaded, by appending a fixed
 * lower-case path to a single host string. Pages pass these strings unchanged to OkHttpUtils
 * request builders and attach the shared headers and their own parameters there, so a constant
 * here carries only the host and the path. Every field is static final, so the host can be changed
 * only through the system property, and only before this class loads.
 */
package com.allerel.ajmall;

/**
 * The backend's addresses. HOST_LINE comes from the system property "ajmall.host" (runs and tests
 * point it at the local backend replacement); without it, the production host. Every endpoint is
 * HOST_LINE + "/" + the constant's name lower-cased without its "URL_" prefix.
 */
public class ConstantUrl {

    /**
     * System.getProperty is read only once, in the static initializer, so setting ajmall.host
     * after ConstantUrl has been loaded changes none of the addresses. The value comes from a
     * method call, so HOST_LINE and every string built from it are not compile-time constants:
     * other classes read them from this class at run time instead of having them copied in when
     * compiled. The property value is used as it is, so a value ending in a slash would give every
     * path below a double slash.
     */
    public static final String HOST_LINE = System.getProperty("ajmall.host", "https://api.shop-alpha.example/ajmall");

    /**
     * No constant ends in a slash or carries a query string. Callers add their parameters through
     * the builder's addParams, which puts them in the query for a GET and in the form body for a
     * POST.
     */
    public static final String URL_ACCOUNT_WARRING = HOST_LINE + "/account_warring";
    /**
     * This is the one name in mixed case, but its path is still lower-cased.
     */
    public static final String URL_Adver = HOST_LINE + "/adver";
    public static final String URL_COMMIT_ORDER_CANCEL = HOST_LINE + "/commit_order_cancel";
    public static final String URL_DEEPLINE = HOST_LINE + "/deepline";
    public static final String URL_FORGET_MAIL = HOST_LINE + "/forget_mail";
    /**
     * A name ending in 2 is a separate endpoint whose path keeps the digit, so it is not an alias
     * of the name without it.
     */
    public static final String URL_FORGET_MAIL2 = HOST_LINE + "/forget_mail2";
    public static final String URL_GET_AB_CONFIG = HOST_LINE + "/get_ab_config";
    /**
     * AddrManagerActivity reads this on every resume with a GET, the shared headers and no
     * parameters. The reply counts as good only with code "000000", and data.list is then
     * rendered.
     */
    public static final String URL_GET_ADDR_LIST = HOST_LINE + "/get_addr_list";
    public static final String URL_GET_ADDR_TYPE = HOST_LINE + "/get_addr_type";
    public static final String URL_GET_AREA = HOST_LINE + "/get_area";
    public static final String URL_GET_BRAND_ITEM = HOST_LINE + "/get_brand_item";
    public static final String URL_GET_BRAND_LIST = HOST_LINE + "/get_brand_list";
    public static final String URL_GET_CART_LIST = HOST_LINE + "/get_cart_list";
    public static final String URL_GET_CAR_SIMILAR = HOST_LINE + "/get_car_similar";
    public static final String URL_GET_CAR_UPDATE = HOST_LINE + "/get_car_update";
    public static final String URL_GET_CATEGORY_NEW = HOST_LINE + "/get_category_new";
    public static final String URL_GET_CONSULTING_CENTER = HOST_LINE + "/get_consulting_center";
    public static final String URL_GET_COUPONS_LIST = HOST_LINE + "/get_coupons_list";
    public static final String URL_GET_COUPONS_TAKE = HOST_LINE + "/get_coupons_take";
    public static final String URL_GET_COUPONS_TAKE_ONE = HOST_LINE + "/get_coupons_take_one";
    public static final String URL_GET_DEEPLINK_JUMP = HOST_LINE + "/get_deeplink_jump";
    public static final String URL_GET_FEEDBACK_ALERT = HOST_LINE + "/get_feedback_alert";
    public static final String URL_GET_FOLLOW_GOODS_EMPTY = HOST_LINE + "/get_follow_goods_empty";
    public static final String URL_GET_FOLLOW_ITEM_LIST_ADD = HOST_LINE + "/get_follow_item_list_add";
    public static final String URL_GET_FOLLOW_ITEM_LIST_CANCEL = HOST_LINE + "/get_follow_item_list_cancel";
    public static final String URL_GET_FOLLOW_ITEM_LIST_FOLLOWS = HOST_LINE + "/get_follow_item_list_follows";
    public static final String URL_GET_GOODS_ADD = HOST_LINE + "/get_goods_add";
    public static final String URL_GET_GOODS_COMMENTS = HOST_LINE + "/get_goods_comments";
    public static final String URL_GET_GOODS_HEADER = HOST_LINE + "/get_goods_header";
    public static final String URL_GET_GOODS_ITEM = HOST_LINE + "/get_goods_item";
    public static final String URL_GET_GOODS_NUM = HOST_LINE + "/get_goods_num";
    public static final String URL_GET_HOME = HOST_LINE + "/get_home";
    public static final String URL_GET_HOME_COMMEND = HOST_LINE + "/get_home_commend";
    public static final String URL_GET_HOME_FLOATINGWINDOW = HOST_LINE + "/get_home_floatingwindow";
    public static final String URL_GET_HOME_NEW_ACTIVITY = HOST_LINE + "/get_home_new_activity";
    public static final String URL_GET_HOME_VIDEO = HOST_LINE + "/get_home_video";
    public static final String URL_GET_HOT = HOST_LINE + "/get_hot";
    public static final String URL_GET_MAINVENUE_INDEX = HOST_LINE + "/get_mainvenue_index";
    public static final String URL_GET_MAINVENUE_ITEM = HOST_LINE + "/get_mainvenue_item";
    public static final String URL_GET_MSG_COUNT = HOST_LINE + "/get_msg_count";
    public static final String URL_GET_MSG_LIST = HOST_LINE + "/get_msg_list";
    public static final String URL_GET_ORDER_LIST = HOST_LINE + "/get_order_list";
    public static final String URL_GET_ORDRE_NUM = HOST_LINE + "/get_ordre_num";
    /**
     * AddrAddActivity calls this with a GET and the parameters cartUniqueIds, userAddressUniqueId
     * and couponTabType. It then passes the reply's data, as JSON text, to
     * ABTestUtils.toPayPrepage.
     */
    public static final String URL_GET_PRE_ORDER = HOST_LINE + "/get_pre_order";
    public static final String URL_GET_PROMOTION_BACK_HOME_TIME = HOST_LINE + "/get_promotion_back_home_time";
    public static final String URL_GET_PROMOTION_TOPPICKS = HOST_LINE + "/get_promotion_toppicks";
    public static final String URL_GET_RECORD_ERROR_CHECK = HOST_LINE + "/get_record_error_check";
    public static final String URL_GET_SECKILLING = HOST_LINE + "/get_seckilling";
    public static final String URL_GET_SELECT_CATE = HOST_LINE + "/get_select_cate";
    public static final String URL_GET_SYSTEM_SETTINGS = HOST_LINE + "/get_system_settings";
    public static final String URL_GET_TO_PAY_PAGE = HOST_LINE + "/get_to_pay_page";
    public static final String URL_GET_UPDATE = HOST_LINE + "/get_update";
    public static final String URL_GET_USER_MY_FLOW = HOST_LINE + "/get_user_my_flow";
    public static final String URL_GET_USER_NOTIFICATION_SWITCH = HOST_LINE + "/get_user_notification_switch";
    public static final String URL_H5_AJ = HOST_LINE + "/h5_aj";
    public static final String URL_H5_AJ_CHICY = HOST_LINE + "/h5_aj_chicy";
    public static final String URL_H5_AJ_MODISH = HOST_LINE + "/h5_aj_modish";
    public static final String URL_LOGIN_MAIL = HOST_LINE + "/login_mail";
    public static final String URL_POST_ADD_CAR = HOST_LINE + "/post_add_car";
    public static final String URL_POST_ADD_CAR2 = HOST_LINE + "/post_add_car2";
    /**
     * AddrAddActivity posts the form fields addressId, userName, telNumber, regionId, street and
     * addrType here. The addressId is empty when no addr_id extra was given, and on success the
     * reply's data.addressId is read.
     */
    public static final String URL_POST_ADDR_SAVE = HOST_LINE + "/post_addr_save";
    public static final String URL_POST_AUTH_MSG_GET = HOST_LINE + "/post_auth_msg_get";
    public static final String URL_POST_CONSULTING_ASK = HOST_LINE + "/post_consulting_ask";
    public static final String URL_POST_CREATE_ORDER = HOST_LINE + "/post_create_order";
    public static final String URL_POST_DEL_CAR = HOST_LINE + "/post_del_car";
    public static final String URL_POST_DEL_CAR_INVALID = HOST_LINE + "/post_del_car_invalid";
    public static final String URL_POST_FOLLOW_BRNAD_LIST_ADD = HOST_LINE + "/post_follow_brnad_list_add";
    public static final String URL_POST_FOLLOW_BRNAD_LIST_CANCEL = HOST_LINE + "/post_follow_brnad_list_cancel";
    public static final String URL_POST_MSG_READ = HOST_LINE + "/post_msg_read";
    public static final String URL_POST_PUSH_CLICK = HOST_LINE + "/post_push_click";
    public static final String URL_POST_TOKEN_G_PUSH = HOST_LINE + "/post_token_g_push";
    public static final String URL_POST_TRANS_MONEY = HOST_LINE + "/post_trans_money";
    /**
     * The POST in the name does not fix the method: AccountActivity reads this with a GET and
     * takes data.balanceList from the reply.
     */
    public static final String URL_POST_USERINFOS_NEW = HOST_LINE + "/post_userinfos_new";
    public static final String URL_POST_USER_COMMENT_GET_UPLOAD_URL = HOST_LINE + "/post_user_comment_get_upload_url";
    public static final String URL_POST_USER_COMMENT_MARK = HOST_LINE + "/post_user_comment_mark";
    public static final String URL_POST_USER_COMMENT_SUBMIT_FEEDBACK = HOST_LINE + "/post_user_comment_submit_feedback";
    public static final String URL_QR_CODE = HOST_LINE + "/qr_code";
    public static final String URL_QR_CODE_GIFT = HOST_LINE + "/qr_code_gift";
    public static final String URL_SALE_RETURN = HOST_LINE + "/sale_return";
    public static final String URL_SALE_RETURN_COMMIT = HOST_LINE + "/sale_return_commit";
    public static final String URL_SALE_RETURN_GOODS_MONEY = HOST_LINE + "/sale_return_goods_money";
    public static final String URL_SALE_RETURN_UPLOAD_IMG = HOST_LINE + "/sale_return_upload_img";
    public static final String URL_SEARCH_CATE_BUTTOM = HOST_LINE + "/search_cate_buttom";
    public static final String URL_SEARCH_HOT = HOST_LINE + "/search_hot";
    public static final String URL_SEARCH_SELECT = HOST_LINE + "/search_select";
    public static final String URL_SETTING_LIKE2 = HOST_LINE + "/setting_like2";
    public static final String URL_SHARE_GIFT = HOST_LINE + "/share_gift";
    public static final String URL_SHARE_RECEIVE_GIFT = HOST_LINE + "/share_receive_gift";
    public static final String URL_STARTUP = HOST_LINE + "/startup";
    public static final String URL_STATISTICS = HOST_LINE + "/statistics";
    public static final String URL_STATISTICS_EXPOSURE = HOST_LINE + "/statistics_exposure";
}

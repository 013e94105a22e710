/*
 * Holds the string names used as event identifiers across the app, grouped by screen or feature:
 * new-user and me pages, sharing, add-on items, flash sale, full gift, shopping cart, home video
 * and search. Every member is a public static String and the class has no methods, so callers read
 * the values directly and no call order applies. Most values are the lower snake-case form of the
 * field name, but a few use other casing, so any code comparing these names must match the exact
 * string.
 */
package com.allerel.ajmall;

public class EventPointConfig {

    /**
     * The three *_EVENT values name groups of events for a page rather than single actions; note
     * that NEW_PAGE_EVENT holds "new_user_event", not a string built from its field name.
     */
    public static String NEW_PAGE_EVENT ="new_user_event";//新人页事件集合
    public static String ME_PAGE_EVENT ="me_page_event";//我的页事件集合
    public static String PAY_RESULT_EVENT ="pay_result_event";//支付结果事件集合

    /**
     * Each value here equals its field name in lower case, for example IS_NEW_USER holds
     * "is_new_user".
     */
    public static String CLICK_ACTIVE ="click_active";
    public static String IS_NEW_USER ="is_new_user";
    public static String IS_FIRST_ACTIVE_USER ="is_first_active_user";//第一次点击的活跃用户次调用



    //非用户手动触发广播(广播回调)
    public static String ATTRIBUTE_CALLBACK ="attribute_callback";
    /**
     * From here the values are single action or exposure names, each spelled as the lower-cased
     * field name.
     */
    public static String TAP_CONTACT_US ="tap_contact_us";
    public static String  FAKE_LINK_SUCCESS ="fake_link_success";
    public static String SIGNED_WIDGET_SHOW ="signed_widget_show";
    public static String ITEM_EXPOSE ="item_expose";


    public static String SIGNED_WIDGET_TAP ="signed_widget_tap";

    /**
     * CLICK_DEEPLINK and DEEPLINK_PAGE_EXPOSE pair a click with the exposure of the page it opens.
     */
    public static String CLICK_DEEPLINK ="click_deeplink";
    public static String DEEPLINK_PAGE_EXPOSE ="deeplink_page_expose";


    /**
     * The value is spelled exactly like the field, "ad_attribute_campare", so any code that
     * matches it must use this spelling.
     */
    public static String AD_ATTRIBUTE_CAMPARE ="ad_attribute_campare";//判断渠道标识用户是否新用户
    public static String AD_ATTRIBUTE_SUCCESS ="ad_attribute_success";
  public static String LAST_ATTRIBUTE ="last_attribute";//用户上次attribute

    /**
     * Eight SHARE_TO_* values follow, one per share target, each differing only in the suffix
     * after "share_to_".
     */
    public static String SHARE_TO_INSTAGRAM_FEED ="share_to_instagram_feed";
    public static String SHARE_TO_INSTAGRAM_FRIEND ="share_to_instagram_friend";
    public static String SHARE_TO_FACEBOOK ="share_to_facebook";
    public static String SHARE_TO_WHATS_APP ="share_to_whats_app";
    public static String SHARE_TO_MESSENGER ="share_to_messenger";
    public static String SHARE_TO_TAP_MORE ="share_to_tap_more";
    public static String SHARE_TO_COPY_LINK ="share_to_copy_link";
    public static String SHARE_TO_SNAPCHAT ="share_to_snapchat";


   /**
    * SHARE_FROM_ and WEB_SHARE_FROM_ end in an underscore, unlike every other value, so they read
    * as stems rather than complete names.
    */
   public static String  SHARE_FROM_="share_from_";
    public static String  WEB_SHARE_FROM_="web_share_from_";

   /**
    * Unlike the action names around them, COUNTRY and LANGUAGE hold single nouns.
    */
   public static String  COUNTRY="country";
   public static String  LANGUAGE="language";

   public static String  CLICK_NEW_GOODS ="click_new_goods";
   public static String  CLICK_NEW_CATEGORY ="click_new_category";
    public static String GOODS_CLICK ="goods_click";






    public static String SHOPPING_CART ="shopping_cart";


    /**
     * The seven ADDON_ values from here share the "addon_" prefix and differ only in suffix,
     * giving each choice on the add-on list its own name.
     */
    public static String ADDON_PRICE_SELECT ="addon_price_select";
    public static String ADDON_PRICE_ALL ="addon_price_all";
    public static String ADDON_PRICE_ASC ="addon_price_asc";
    public static String ADDON_PRICE_DES ="addon_price_des";
    public static String ADDON_POPULAR ="addon_popular";
    public static String ADDON_NEW ="addon_new";
    public static String ADDON_RECOMMEND ="addon_recommend";


    /**
     * Back, cart and page actions on the add-on screen, kept apart from the list choices above.
     */
    public static String ADDON_BACK ="addon_back";
    public static String ADDON_CART ="addon_cart";
    public static String ADDON_PAGE ="addon_page";

    public static String ADDON_ITEM_DETAIL ="addon_item_detail";
    public static String ADDON_GO_TO_CART ="addon_go_to_cart";
    public static String ADDON_ITEM_ADD_CONFIRM ="addon_item_add_confirm";



    /**
     * Every flash-page value starts with "flash_page", so events from that screen share a prefix;
     * FLASH_PAGE_1ITEMORDER keeps the digit inside its value.
     */
    public static String FLASH_PAGE ="flash_page";
    public static String FLASH_PAGE_ATC_COLOR ="flash_page_atc_color";
    public static String FLASH_PAGE_ATC_SIZE ="flash_page_atc_size";
    public static String FLASH_PAGE_ATC_CONFIRM ="flash_page_atc_confirm";
    public static String FLASH_PAGE_GOTOCART ="flash_page_gotocart";
public static String FLASH_PAGE_PUSH ="flash_page_push";
    public static String FLASH_PAGE_TOPORDER ="flash_page_toporder";
    public static String FLASH_PAGE_FLASHGO_ITEM ="flash_page_flashgo_item";
    public static String FLASH_PAGE_FLASHGO_ATCBUTTON ="flash_page_flashgo_atcbutton";
    public static String FLASH_PAGE_ITEMDETAIL ="flash_page_itemdetail";
    public static String FLASH_PAGE_1ITEMORDER ="flash_page_1itemorder";


    /**
     * Single payment-click name, used apart from the shopping-cart group further down.
     */
    public static String ORDER_PAYMENT_CLICK ="order_payment_click";

    /**
     * The show and check-order-click names for the pre-order risk dialog share the
     * "dialog_pre_order_risk_" prefix.
     */
    public static String  DIALOG_PRE_ORDER_RISK_SHOW ="dialog_pre_order_risk_show";
    public static String  DIALOG_PRE_ORDER_RISK_CHECK_ORDER_CLICK ="dialog_pre_order_risk_check_order_click";

    /**
     * DOWNLOAD_CHANNEL and APP_NAME break the snake-case pattern with "DownloadChannel" and
     * "AppName", so they must be written with that casing wherever they are matched.
     */
    public static String  DOWNLOAD_CHANNEL ="DownloadChannel";
    public static String  APP_NAME ="AppName";

    /**
     * The field is named GOOD_ but its value begins "goods_", so the value, not the field name, is
     * what callers receive.
     */
    public static String  GOOD_DETAIL_VIDEO_PAGE ="goods_detail_video_page";


    //满减梯度送
    public static String  FULL_GIFT_SHOW ="full_gift_show";
    /**
     * The full-gift names all begin "full_gift_" and differ only in the action suffix.
     */
    public static String  FULL_GIFT_CLICK ="full_gift_click";
    public static String  FULL_GIFT_NOT_NEED ="full_gift_not_need";
    public static String  FULL_GIFT_CONFIRM_BTN ="full_gift_confirm_btn";
    public static String  FULL_GIFT_CLICK_CLOSE ="full_gift_click_close";
    public static String  FULL_GIFT_CLICK_ITEM ="full_gift_click_item";

    //购物车
    public static String  SHOPPING_CART_SELECTE_ALL ="shopping_cart_selecte_all";
    /**
     * The values keep the spelling "selecte" used in the field names, so matching code must use it
     * too.
     */
    public static String  SHOPPING_CART_SELECTE_ITEM ="shopping_cart_selecte_item";
    public static String  SHOPPING_CART_SELECTE_ACTIVITY ="shopping_cart_selecte_activity";
    public static String  SHOPPING_CART_DELETE_BTN ="shopping_cart_delete_btn";
    public static String  SHOPPING_CART_COUPON ="shopping_cart_coupon";
    public static String  SHOPPING_CART_ITEM_ADD ="shopping_cart_item_add";
    public static String  SHOPPING_CART_ITEM_DEL ="shopping_cart_item_del";
    public static String  SHOPPING_CART_ITEM_UPDATE ="shopping_cart_item_update";
    public static String  SHOPPING_CART_ITEM_REMOVE ="shopping_cart_item_remove";
    public static String  SHOPPING_CART_ITEM_DETAIL ="shopping_cart_item_detail";
    public static String  SHOPPING_CART_BANNER_CLICK ="shopping_cart_banner_click";
    public static String  SHOPPING_CART_BANNER_CLOSE ="shopping_cart_banner_close";
    public static String  SHOPPING_CART_LIKE_ITEM_FOLLOW ="shopping_cart_like_item_follow";
    public static String  SHOPPING_CART_LIKE_ITEM_DETAIL ="shopping_cart_like_item_detail";
    public static String  SHOPPING_CART_CLEAR_BTN ="shopping_cart_clear_btn";
    public static String  SHOPPING_CART_TAKE_ALL_COUPON ="shopping_cart_take_all_coupon";
    public static String  SHOPPING_CART_ALL_LIFE ="shopping_cart_all_life";
    public static String  SHOPPING_CART_PAY ="shopping_cart_pay";
    public static String  SHOPPING_CART_ADDON_GO_SHOPPING ="shopping_cart_addon_go_shopping";
    public static String  SHOPPING_CART_SHOW_ADDON ="shopping_cart_show_addon";
    public static String  SHOPPING_CART_SHOW_ACTIVITY ="shopping_cart_show_activity";
    public static String  SHOPPING_CART_SHOW_BANNER ="shopping_cart_show_banner";


    /**
     * SHOPPING_CART_ACTIVITY is distinct from SHOPPING_CART_SELECTE_ACTIVITY and
     * SHOPPING_CART_SHOW_ACTIVITY above, though all three share the "shopping_cart_" prefix.
     */
    public static String  SHOPPING_CART_ACTIVITY ="shopping_cart_activity";
    public static String  SHOPPING_CART_TAKE_ALL_COUPON_SUCCESS ="shopping_cart_take_all_coupon_success";
    public static String  SHOPPING_CART_TAKE_ALL_COUPON_CLOSE ="shopping_cart_take_all_coupon_close";


    /**
     * Cancel and confirm names for the cart delete prompt, separate from SHOPPING_CART_DELETE_BTN.
     */
    public static String SHOPPING_CART_DELETE_CANCEL ="shopping_cart_delete_cancel";
    public static String SHOPPING_CART_DELETE_CONFIRM ="shopping_cart_delete_confirm";

    // 删除模式
    public static String SHOPPING_CART_DELETE_STATE_DELETE_BTN ="shopping_cart_delete_state_delete_btn";
    /**
     * The delete-state names insert "delete_state" so they stay distinct from
     * SHOPPING_CART_DELETE_BTN.
     */
    public static String SHOPPING_CART_DELETE_STATE_DONE_BTN ="shopping_cart_delete_state_done_btn";

    //购物车
    public static String  CART_CHECKOUT_CLICK ="cart_checkout_click";//购物车结算按钮

    //首页小视频
    public static String HOME_VIDEO_PAGE ="home_video_page";//Home page to small video page
    public static String HOME_VIDEO_SOUND_OFF ="home_video_sound_off";//Sound off record
    public static String HOME_VIDEO_SUSPENDED ="home_video_suspended";//Click Suspend, drop down to return to the home page
    public static String HOME_VIDEO_CLICK ="home_video_click";//Click Playback Set track
    public static String HOME_VIDEO_CLICK_GOODSLIST_ITEM ="home_video_click_goodslist_item";//Click on the product to see the product
    public static String HOME_VIDEO_CLICK_GOODSLIST_ITEM_ADDCAR ="home_video_click_goodslist_item_addcar";//Click on purchase in the product list
    public static String HOME_VIDEO_ADD_TO_CART_CONFIRM ="home_video_add_to_cart_confirm";//Small Video Buy Confirmation Purchase
    public static String HOME_VIDEO_CLICK_GOODSLIST_DISAPPEA ="home_video_click_goodslist_disappea";//Product list disappearing
    public static String HOME_VIDEO_CLICK_GOODS ="home_video_click_goods";//Click on the product
    public static String HOME_VIDEO_CLICK_SHOPPINGBAGS ="home_video_click_shoppingbags";//Click on the shopping cart for a small video
    //首页Banner点击事件
    public static String HOME_BANNER_ITEM_CLICK ="home_banner_item_click";

    /**
     * A generic page exposure name with no page prefix, unlike DEEPLINK_PAGE_EXPOSE and
     * ITEM_EXPOSE.
     */
    public static String PAGE_EXPOSE ="page_expose";


    /**
     * The four search values use PascalCase, for example "SearchTabClick"; Search_Result_Click has
     * a mixed-case field name but holds "SearchResultClick".
     */
    public static String SEARCH_TAB_CLICK = "SearchTabClick";
    public static String SEARCH_BUTTON_CLICK = "SearchButtonClick";
    public static String SEARCH_REQUEST = "SearchRequest";
    public static String Search_Result_Click = "SearchResultClick";
}

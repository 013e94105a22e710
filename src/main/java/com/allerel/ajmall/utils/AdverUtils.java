/*
 * Turns a page code plus its parameters into navigation inside the app: opening a screen with a
 * Bundle, posting an EventBus event, starting the login flow or starting the QR scanner. There are
 * two entry paths. The ActionPagerBean overloads unpack a bean into toAdvertisingPager, which
 * reads values from a name/value parameter list. toAdvertisingPagerForFB reads the same kinds of
 * values from a Uri's query string, and hands 'action' pages back to toAdvertisingPager. The only
 * shared state is the static appVersionCode, set once when the class initializes; a page code that
 * matches no branch does nothing.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.AddrManagerActivity;
import com.allerel.ajmall.activity.AreaActivity;
import com.allerel.ajmall.activity.AttentionActivity;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.BrandRecommendActivity;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.activity.DailyNewActivity;
import com.allerel.ajmall.activity.DailyNewCategoryGoodsActivity;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.activity.FreeGiftActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.HomeVideoActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.NewCustomerActivity;
import com.allerel.ajmall.activity.NotIndexActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.PackUpGoodsActivity;
import com.allerel.ajmall.activity.SaleActivity;
import com.allerel.ajmall.activity.SalesReturnActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.activity.SearchResultActivity;
import com.allerel.ajmall.activity.SeckillingActivity;
import com.allerel.ajmall.activity.SexSelectActivity;
import com.allerel.ajmall.activity.SimilarItemActivity;
import com.allerel.ajmall.activity.SpreadLandActivity;
import com.allerel.ajmall.activity.TopCategoryActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.GetCouponOneForHomeEvent;
import com.allerel.ajmall.event.ShowSaomaDialog;
import com.allerel.ajmall.event.SwitchPager;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdverUtils {
  /**
   * Set once by the static initializer below, the first time the class is used.
   */
  static int appVersionCode;

  static {
    // Runs once at class initialization. If the returned string is not a decimal integer, parseInt
    // throws and the class fails to initialize. The first use then gets
    // ExceptionInInitializerError, and no method here can run after that.
    String versionCode = OtherUtils.getAppInfos(MyApp.getContext(), 2);
    appVersionCode = Integer.parseInt(versionCode);
  }

  /**
   * Overload with no tracking object, so the item-detail branch opens its screen but sends no
   * PointUtils report.
   */
  public static void toAdverForObj(Context context, ActionPagerBean obj) {
    toAdverForObj(context, obj, null);
  }

  /**
   * A null bean is ignored without any effect. Otherwise the bean's page code, parameter list,
   * source fields and spm are passed through unchanged. jsonObject is read only by the item-detail
   * branch, which adds item_id to it.
   */
  public static void toAdverForObj(Context context, ActionPagerBean obj, JSONObject jsonObject) {
    if (obj != null) {
      toAdvertisingPager(context, obj.getPage(), obj.getParams(), obj.getSourceParam(),
          obj.getSourceScene(), obj.getSpm(), jsonObject);
    }
  }

  /**
   * Same as the seven-argument form with a null jsonObject; toAdvertisingPagerForFB uses this form
   * for its 'action' pages.
   */
  public static void toAdvertisingPager(Context context, String mPager, List<ParamsBean> params,
      String sourceParam, String sourceScene, String spm) {
    toAdvertisingPager(context, mPager, params, sourceParam, sourceScene, spm, null);
  }

  /**
   * First collects the known named values from params. Then it compares mPager with each page code
   * in turn and acts on the one that matches. Most branches copy sourceParam and sourceScene into
   * the Bundle so the opened screen receives them. Some branches return after acting; the rest
   * fall through to the remaining checks, which cannot match again.
   */
  public static void toAdvertisingPager(Context context, String mPager, List<ParamsBean> params,
      String sourceParam, String sourceScene, String spm, JSONObject jsonObject) {
    // Every extracted value starts as an empty string, so a parameter that is not in the list
    // reaches the bundles as "" rather than null.
    String targetId = "";
    String titleGoods = "";
    String urlStr = "";
    String text = "";
    String shareUrl = "";
    String appendType = "";
    String appendParam = "";
    String dateTime = "";

    // Both a list and a non-empty page code are needed. An empty list is accepted and leaves every
    // extracted value empty.
    if (params == null ||TextUtils.isEmpty(mPager)) {
      return;
    }
    // Each entry's name is compared with every known key, so every name must be non-null. Later
    // entries overwrite earlier ones, and two pairs of names share a target: 'title' and
    // 'page_title' both set titleGoods, and 'target_id' and 'uniqueId' both set targetId. For
    // [title=A, page_title=B], titleGoods ends as B.
    for (int j = 0; j < params.size(); j++) {
      if (params.get(j).getName().equals("title")) {
        titleGoods = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("target_id")) {
        targetId = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("page_title")) {
        titleGoods = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("uniqueId")) {
        targetId = params.get(j).getValue();
      }
      // The 'type' value is kept in dateTime; only the address branch reads it, as an integer page
      // type.
      if (params.get(j).getName().equals("type")) {
        dateTime = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("urlstring")) {
        urlStr = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("text")) {
        text = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("appendType")) {
        appendType = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("appendParam")) {
        appendParam = params.get(j).getValue();
      }
      if (params.get(j).getName().equals("url")) {
        shareUrl = params.get(j).getValue();
      }
    }
    // No page code string appears in two branches, so at most one branch acts even where a branch
    // does not return. The coupon code travels as targetId, and this branch only posts the event;
    // no screen opens.
    if (mPager.equals("coupon_take")) {
      GetCouponOneForHomeEvent event1 = new GetCouponOneForHomeEvent();
      event1.setCouponCode(targetId);
      EventBus.getDefault().post(event1);
      return;
    }
    // The return-request screen gets the id under 'base_id' along with the source fields.
    if (mPager.equals("sales_return")) {
      Bundle bun = new Bundle();
      bun.putString("base_id", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, SalesReturnActivity.class, bun);
      return;
    }

    if (mPager.equals("refund")) {//退货退款tab页面
      // A logged-out user is sent to login instead, and nothing here reopens the refund list
      // afterwards.
      if (!LoginUtils.isLogin(context)) {
        ABTestUtils.loginIn(context, 0, "", "", "");
      } else {
        OtherUtils.openActivity(context, SalesReturnListActivity.class, null);
      }
      return;
    }

    // Both 'activity' and 'fragment' open the same screen, with the title and id from the
    // parameter list.
    if (mPager.equals("activity") || mPager.equals("fragment")) {//原生活动专题
      Bundle bun = new Bundle();
      bun.putString("page_title", titleGoods);
      bun.putString("activity_id", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, HotPageActivity.class, bun);
    }

    if (mPager.equals("h5_web") || mPager.equals("h5")) {
      //h5
      Bundle buns = new Bundle();
      buns.putInt("page_type", 1);
      buns.putString("page_title", titleGoods);
      // An existing query gets three pairs appended: 'page?id=5' becomes
      // 'page?id=5&sourceParam=S&sourceScene=Q&spm=M'. Null source values are concatenated as the
      // text "null".
      if (urlStr.contains("?")) {
        urlStr += "&sourceParam=" + sourceParam + "&sourceScene=" + sourceScene + "&spm=" + spm;
      } else {
        // With no query yet, only the two source pairs are added and spm is left out: 'page'
        // becomes 'page?sourceScene=Q&sourceParam=S'. An empty URL becomes the query alone.
        urlStr += "?sourceScene=" + sourceScene + "&sourceParam=" + sourceParam;
      }
      buns.putString("url", urlStr);
      buns.putString("share_url", shareUrl);
      buns.putString("sourceParam", sourceParam);
      buns.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, H5Activity.class, buns);
    }

    // When target_id is present it must be a decimal integer, because parseInt throws
    // NumberFormatException otherwise and nothing here catches it. The value is shifted down by
    // one, so target_id "2" gives pageType 1. An empty id leaves pageType unset.
    if (mPager.equals("my_order_list") || mPager.equals("/ajmall/order_list")) {
      Bundle bundle = new Bundle();
      if (!targetId.equals("")) {
        bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
      }
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, OrderActivity.class, bundle);
    }

    // An order id is required; without one this branch is skipped and no screen opens.
    if ((mPager.equals("my_order_detail") || mPager.equals("/ajmall/order_details")) && !TextUtils
        .isEmpty(targetId)) {
      Bundle bun = new Bundle();
      bun.putString("orderId", targetId);
      OtherUtils.openActivity(context, OrderDetailsActivity.class, bun);
    }

    // The activity id goes under the upper-case key 'ACTIVITY_ID'.
    if (mPager.equals("flash_go") || mPager.equals("/ajmall/flash_go")) {
      Bundle bun = new Bundle();
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      bun.putString("ACTIVITY_ID", targetId);
      OtherUtils.openActivity(context, FastShopActivity.class, bun);
      return;
    }

    // The id goes under 'activityId', the same key the video page uses.
    if (mPager.equals("seckilling")) {
      //限时
      Bundle b = new Bundle();
      b.putString("activityId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, SeckillingActivity.class, b);
      return;
    }

    // 'brand' and its path-style alias both open the brand screen keyed by 'brand_id'.
    if (mPager.equals("brand") || mPager.equals("/ajmall/brand_details")) {
      //品牌
      Bundle b = new Bundle();
      b.putString("brand_id", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, BrandActivity.class, b);
    }

    // An empty id opens nothing. jsonObject is the caller's own object and is changed in place:
    // item_id is added before it is sent as a string to PointUtils. Without jsonObject the report
    // is skipped but the screen still opens.
    if (mPager.equals("item_detail") || mPager.equals("/ajmall/goods_details")) {
      if (!TextUtils.isEmpty(targetId)) {
        if(jsonObject != null){
          jsonObject.put("item_id", targetId);
          PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500",
              "product-details", jsonObject.toString());
        }
        Bundle b = new Bundle();
        b.putString("GOODS_ID", targetId);
        b.putString("sourceParam", sourceParam);
        b.putString("sourceScene", sourceScene);
        OtherUtils.openActivity(context, GoodsDetailsActivity.class, b);
      }
    }

    // Both aliases pass the id as 'categoryId' and the collected title as 'page_title'.
    if (mPager.equals("category") || mPager.equals("/ajmall/category_activity")) {
      Bundle b = new Bundle();
      b.putString("categoryId", targetId);
      b.putString("page_title", titleGoods);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, CategoryActivity.class, b);
    }

    // Login opens with the source fields passed through. The login gates for refund and balance
    // instead pass 0 and empty strings.
    if (mPager.equals("login") || mPager.equals("/ajmall/login")) {//登录页面
      ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
      return;
    }

    // The cart screen receives only the source fields.
    if (mPager.equals("cart") || mPager.equals("/ajmall/cart_activity")) {//购物车
      Bundle bundle = new Bundle();
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, CartActivity.class, bundle);
      return;
    }

    // postSticky keeps this SwitchPager in EventBus, so a subscriber that registers after
    // MainActivity starts still receives it. The three tab branches further down use plain post,
    // which reaches only subscribers registered at that moment.
    if (mPager.equals("home") || mPager.equals("back_home")) {//首页btn
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setTargetId(targetId);
      EventBus.getDefault().postSticky(mSwitchPager);
      OtherUtils.openActivity(context, MainActivity.class, null);
      return;
    }

    // This code goes through OtherUtils.openConsultingCenterPage, while 'msg_center' below opens
    // MsgActivity directly.
    if (mPager.equals("message_center") || mPager.equals("/ajmall/message_list")) {//消息中心
      OtherUtils.openConsultingCenterPage(context);
      return;
    }

    if (mPager.equals("msg_center")) {
      Bundle bundle = new Bundle();
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);

      OtherUtils.openActivity(context, MsgActivity.class, bundle);
      return;
    }

    // The template id goes under 'baseId'.
    if (mPager.equals("h5_module") || mPager.equals("/ajmall/h5_template")) {
      Bundle bun = new Bundle();
      bun.putString("baseId", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, SaleActivity.class, bun);
      return;
    }

    // Like 'refund', a logged-out user is sent to login. The account screen opens with an empty
    // Bundle.
    if (mPager.equals("balance") || mPager.equals("/ajmall/account")) {//红包余额
      if (!LoginUtils.isLogin(context)) {
        ABTestUtils.loginIn(context, 0, "", "", "");
      } else {
        OtherUtils.openActivity(context, AccountActivity.class, new Bundle());
      }
      return;
    }

    // The context is cast to Activity, so this branch needs an Activity context; any other Context
    // throws ClassCastException. runOnUiThread runs the popup work on the main thread. targetId is
    // copied into a final local so the anonymous Runnable can use it.
    if (mPager.equals("cart_pop")) {//加购弹窗页面
      final String id = targetId;
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          AddCartUtil addCartUtil = new AddCartUtil(context, id, sourceParam, sourceScene);
          addCartUtil.loadPop();
          addCartUtil.getDataForPop();
        }
      });

      return;
    }

    // This branch only posts the event. It does not return, but no later branch matches these
    // codes.
    if (mPager.equals("/ajmall/kl/qrcode_gift") || mPager.equals("qr_code_gift")) {
      ShowSaomaDialog showSaomaDialog = new ShowSaomaDialog();
      EventBus.getDefault().post(showSaomaDialog);
    }

    // The coupon list opens with no Bundle.
    if (mPager.equals("my_coupons") || mPager.equals("/ajmall/coupon_list")) {//我的优惠券
      OtherUtils.openActivity(context, CouponListActivity.class, null);
      return;
    }

    // The flag is the only difference between this branch and the 'me' and 'curve_fashion'
    // branches: 1 here, 4 and 2 there. Each posts its event before MainActivity is opened.
    if (mPager.equals("category_list")) {//分类列表
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(1);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(context, MainActivity.class, null);
    }

    if (mPager.equals("me")) {//个人中心页面
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(4);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(context, MainActivity.class, null);
    }

    if (mPager.equals("curve_fashion")) {//曲线时尚
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(2);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(context, MainActivity.class, null);
    }

    // which_pager 0 here and 1 in the next branch are the only difference between the two branches
    // that open AttentionActivity.
    if (mPager.equals("follow_products") || mPager.equals("/ajmall/coll_goods")) {//关注的商品
      Bundle bun = new Bundle();
      bun.putInt("which_pager", 0);
      OtherUtils.openActivity(context, AttentionActivity.class, bun);
    }

    if (mPager.equals("follow_stores") || mPager.equals("/ajmall/coll_store")) {//关注的店铺
      Bundle bun = new Bundle();
      bun.putInt("which_pager", 1);
      OtherUtils.openActivity(context, AttentionActivity.class, bun);
    }

    // key_param and key_type are added only together with a non-empty keyword. With no text, the
    // search screen opens with an empty Bundle.
    if (mPager.equals("search") || mPager.equals("/ajmall/search")) {//搜索页面
      Bundle bun = new Bundle();
      if (!TextUtils.isEmpty(text)) {
        bun.putString("key_word", text);
        bun.putString("key_param", appendParam);
        bun.putString("key_type", appendType);
      }
      OtherUtils.openActivity(context, SearchResultActivity.class, bun);
    }

    // The three settings pairs that follow each open their screen with no Bundle and ignore every
    // parameter.
    if (mPager.equals("preferences") || mPager.equals("hobby_setting")) {//性别选择
      OtherUtils.openActivity(context, SexSelectActivity.class, null);
    }

    if (mPager.equals("area") || mPager.equals("area_setting")) {//地区
      OtherUtils.openActivity(context, AreaActivity.class, null);
    }

    if (mPager.equals("language") || mPager.equals("language_setting")) {//语言
      OtherUtils.openActivity(context, LanguageActivity.class, null);
    }

    // pageType is set only when both target_id and 'type' are non-empty, and 'type' must then be a
    // decimal integer or parseInt throws. target_id=7 with type=2 gives pageType 2; an empty
    // target_id leaves the Bundle empty.
    if (mPager.equals("address_edit") || mPager.equals("address_manager")) {//地址管理
      Bundle bun = new Bundle();
      if (!targetId.equals("") && !TextUtils.isEmpty(dateTime)) {
        bun.putInt("pageType", Integer.parseInt(dateTime));
      }
      OtherUtils.openActivity(context, AddrManagerActivity.class, bun);
    }

    // 'special_activity' and 'special-activity' differ only by separator. The id is passed as
    // 'categoryId'.
    if (mPager.equals("special_activity") || mPager.equals("special-activity")) {//专区
      Bundle bun = new Bundle();
      bun.putString("categoryId", targetId);
      bun.putString("page_title", titleGoods);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, NotIndexActivity.class, bun);
    }

    // The id is passed as 'discountId', with the collected title.
    if (mPager.equals("addon_items") || mPager.equals("add_on")) {//附属商品
      Bundle bun = new Bundle();
      bun.putString("discountId", targetId);
      bun.putString("page_title", titleGoods);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, PackUpGoodsActivity.class, bun);
    }

    // This branch also needs an Activity context because of the cast. The scanner starts with
    // request code 1, so its result comes back through the calling Activity's onActivityResult,
    // not through this method.
    if (mPager.equals("qrCodeGift")) {
      //二维码扫描页面
      Intent intent = new Intent(context, CaptureActivity.class);
      ZxingConfig config = new ZxingConfig();
      config.setShowbottomLayout(true);//底部布局（包括闪光灯和相册）
      config.setPlayBeep(true);//是否播放提示音
      config.setShake(true);//是否震动
      config.setShowAlbum(true);//是否显示相册
      config.setShowFlashLight(true);//是否显示闪光灯
      intent.putExtra("zxingConfig", config);
      ((Activity) context).startActivityForResult(intent, 1);
    }

    // The title key here is 'pager_title', and the id key is 'targetId'.
    if (mPager.equals("spread")) {
      Bundle b = new Bundle();
      b.putString("pager_title", titleGoods);
      b.putString("targetId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, SpreadLandActivity.class, b);
    }

    // The brand list opens with no Bundle and ignores every parameter.
    if (mPager.equals("brand_list")) {//品牌列表
      OtherUtils.openActivity(context, BrandRecommendActivity.class, null);
    }

    // An empty id returns at once; no later branch could match 'home_video' anyway.
    if (mPager.equals("home_video")) {//视频页
      if (TextUtils.isEmpty(targetId)) {
        return;
      }
      Bundle b = new Bundle();
      b.putString("activityId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, HomeVideoActivity.class, b);
    }

    // Only the source fields are passed.
    if (mPager.equals("free_gift")) {//免费礼品
      Bundle b = new Bundle();
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, FreeGiftActivity.class, b);
    }

    // Sticky post, so the FeedbackEvent stays available to subscribers that register later. No
    // screen opens.
    if (mPager.equals("rating_feedback")) {//评分页
      FeedbackEvent emptyEvent = new FeedbackEvent();
      emptyEvent.setFlag(0);
      EventBus.getDefault().postSticky(emptyEvent);
    }

    // This branch passes no source fields; the id goes under 'skuUniqueId'.
    if (mPager.equals("similar_item")) {//相似品
      Bundle b = new Bundle();
      b.putString("title", titleGoods);
      b.putString("skuUniqueId", targetId);
      OtherUtils.openActivity(context, SimilarItemActivity.class, b);
    }

    // The id goes under 'uniqueId'.
    if (mPager.equals("main_venue")) {//mainvenue
      Bundle b = new Bundle();
      b.putString("uniqueId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, MainVenueFestivalActivity.class, b);
    }

    // The id goes under 'linkId', and the title under 'title'.
    if (mPager.equals("ranking")) {//榜单
      Bundle b = new Bundle();
      b.putString("linkId", targetId);
      b.putString("title", titleGoods);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, TopCategoryActivity.class, b);
    }

    // Only the source fields are passed.
    if (mPager.equals("daily_new")) {//每日上新
      Bundle b = new Bundle();
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, DailyNewActivity.class, b);
    }

    // A second pass over the same list picks up the keys that only this page uses. 'type' is read
    // again here into its own variable. Keys that are missing stay as empty strings, and the last
    // duplicate wins.
    if (mPager.equals("category_goods")) {
      //每日上新二级页面
      String firstOnShelveDate = "";
      String categoryIds = "";
      String itemIds = "";
      String filterFangPai = "";
      String type = "";
      String moudleId = "";
      for (int j = 0; j < params.size(); j++) {
        if (params.get(j).getName().equals("firstOnShelveDate")) {
          firstOnShelveDate = params.get(j).getValue();
        }
        if (params.get(j).getName().equals("categoryIds")) {
          categoryIds = params.get(j).getValue();
        }
        if (params.get(j).getName().equals("itemIds")) {
          itemIds = params.get(j).getValue();
        }
        if (params.get(j).getName().equals("filterFangPai")) {
          filterFangPai = params.get(j).getValue();
        }
        if (params.get(j).getName().equals("type")) {
          type = params.get(j).getValue();
        }
        if (params.get(j).getName().equals("moudleId")) {
          moudleId = params.get(j).getValue();
        }
      }

      Bundle bundle = new Bundle();
      bundle.putString("categoryId", targetId);
      bundle.putString("firstOnShelveDate", firstOnShelveDate);
      bundle.putString("categoryIds", categoryIds);
      bundle.putString("itemIds", itemIds);
      bundle.putString("filterFangPai", filterFangPai);
      bundle.putString("type", type);
      bundle.putString("moudleId", moudleId);
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, DailyNewCategoryGoodsActivity.class, bundle);
    }

    // Only the source fields are passed.
    if (mPager.equals("new_customer")) {//新人专享
      Bundle bun = new Bundle();
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(context, NewCustomerActivity.class, bun);
    }
  }

  /**
   * Routes a deep-link Uri. It reads target_id, pager, page_title, source_param, source_scene and
   * text from the query, then runs branches that mirror toAdvertisingPager. uri1 must be non-null.
   */
  public static void toAdvertisingPagerForFB(Context mContext, Uri uri1) {
    String targetId = "";
    // getQueryParameter returns null for an absent key. The isEmpty checks keep each value at ""
    // in that case, so the equals calls below never see null.
    if (!TextUtils.isEmpty(uri1.getQueryParameter("target_id"))) {
      targetId = uri1.getQueryParameter("target_id");
    }
    String mPager = "";
    String urlString = "";
    if (!TextUtils.isEmpty(uri1.getQueryParameter("pager"))) {
      mPager = uri1.getQueryParameter("pager");
      // For 'h5_pager' the URL comes from the 'url' field of a JSON object in the ajmall_html
      // parameter. A parse failure leaves urlString empty.
      if (mPager.equals("h5_pager") && !TextUtils.isEmpty(uri1.getQueryParameter("ajmall_html"))) {
        try {
          JSONObject jsonObject = JSON.parseObject(uri1.getQueryParameter("ajmall_html"));
          urlString = jsonObject.getString("url");
        } catch (Exception e) {
          urlString = "";
        }
      }

      // An 'action' page carries a JSON-encoded ActionPagerBean and is routed through the
      // list-based toAdvertisingPager with no tracking object. Any exception is swallowed,
      // including one from a null bean. The method then carries on, but 'action' matches no branch
      // below, so nothing more happens.
      if (mPager.equals("action") && !TextUtils.isEmpty(uri1.getQueryParameter("action_params"))) {
        try {
          String action_params = uri1.getQueryParameter("action_params");
          ActionPagerBean actionPagerBean = JSON.parseObject(action_params, ActionPagerBean.class);
          LogUtils.e("guos", action_params);
          toAdvertisingPager(mContext, actionPagerBean.getPage(), actionPagerBean.getParams(),
              actionPagerBean.getSourceParam(), actionPagerBean.getSourceScene(),
              actionPagerBean.getSpm());
        } catch (Exception e) {
        }
      }
    }

    // The title for every branch on this path comes from page_title alone; there is no 'title'
    // fallback.
    String pager_title = "";
    if (!TextUtils.isEmpty(uri1.getQueryParameter("page_title"))) {
      pager_title = uri1.getQueryParameter("page_title");
    }

    // Note the snake_case query names source_param and source_scene, mapped onto the camelCase
    // bundle keys.
    String sourceParam = "";
    if (!TextUtils.isEmpty(uri1.getQueryParameter("source_param"))) {
      sourceParam = uri1.getQueryParameter("source_param");
    }

    String sourceScene = "";
    if (!TextUtils.isEmpty(uri1.getQueryParameter("source_scene"))) {
      sourceScene = uri1.getQueryParameter("source_scene");
    }

    String key_word = "";
    if (!TextUtils.isEmpty(uri1.getQueryParameter("text"))) {
      key_word = uri1.getQueryParameter("text");
    }

    // These branches accept a narrower set of codes. 'activity', 'brand', 'item_detail',
    // 'category' and 'special_activity' have no alternate names here, and 'h5_pager' replaces
    // 'h5'/'h5_web'.
    if (mPager.equals("coupon_take")) {
      GetCouponOneForHomeEvent event = new GetCouponOneForHomeEvent();
      event.setCouponCode(targetId);
      EventBus.getDefault().post(event);
      return;
    }
    if (mPager.equals("sales_return")) {
      Bundle bun = new Bundle();
      bun.putString("base_id", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, SalesReturnActivity.class, bun);
      return;
    }

    if (mPager.equals("refund")) {//退货退款tab页面
      if (!LoginUtils.isLogin(mContext)) {
        ABTestUtils.loginIn(mContext, 0, "", "", "");
      } else {
        OtherUtils.openActivity(mContext, SalesReturnListActivity.class, null);
      }
      return;
    }

    if (mPager.equals("activity")) {//原生活动专题
      Bundle bun = new Bundle();
      bun.putString("page_title", pager_title);
      bun.putString("activity_id", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, HotPageActivity.class, bun);
    }

    // No source fields or spm are appended to the URL on this path. Each '*' becomes '&' before
    // use, so 'page?a=1*b=2' becomes 'page?a=1&b=2'.
    if (mPager.equals("h5_pager")) {
      //h5
      Bundle buns = new Bundle();
      buns.putInt("page_type", 1);
      buns.putString("page_title", pager_title);
      if (urlString.contains("*")) {
        urlString = urlString.replace("*", "&");
      }
      buns.putString("url", urlString);
      buns.putString("sourceParam", sourceParam);
      buns.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, H5Activity.class, buns);
    }

    // 'order_list' and the next branch run the same code. Here a non-numeric id is caught and
    // pageType is simply left out, while "3" gives pageType 2.
    if (mPager.equals("order_list")) {
      Bundle bundle = new Bundle();
      if (!targetId.equals("")) {
        try {
          bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
        } catch (NumberFormatException e) {
        }
      }
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, OrderActivity.class, bundle);
    }

    if (mPager.equals("my_order_list") || mPager.equals("/ajmall/order_list")) {
      Bundle bundle = new Bundle();
      if (!targetId.equals("")) {
        try {
          bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
        } catch (NumberFormatException e) {
        }
      }
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, OrderActivity.class, bundle);
    }

    if ((mPager.equals("my_order_detail") || mPager.equals("/ajmall/order_details")) && !TextUtils
        .isEmpty(targetId)) {
      Bundle bun = new Bundle();
      bun.putString("orderId", targetId);
      OtherUtils.openActivity(mContext, OrderDetailsActivity.class, bun);
    }

    if (mPager.equals("flash_go") || mPager.equals("/ajmall/flash_go")) {
      Bundle bun = new Bundle();
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      bun.putString("ACTIVITY_ID", targetId);
      OtherUtils.openActivity(mContext, FastShopActivity.class, bun);
      return;
    }

    if (mPager.equals("seckilling")) {
      //限时
      Bundle b = new Bundle();
      b.putString("activityId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, SeckillingActivity.class, b);
      return;
    }

    if (mPager.equals("brand")) {
      //品牌
      Bundle b = new Bundle();
      b.putString("brand_id", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, BrandActivity.class, b);
    }

    // Unlike the list path, no PointUtils report is sent here, and an empty id opens nothing.
    if (mPager.equals("item_detail") && !TextUtils.isEmpty(targetId)) {
      Bundle b = new Bundle();
      b.putString("GOODS_ID", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, GoodsDetailsActivity.class, b);
    }

    if (mPager.equals("category")) {
      Bundle b = new Bundle();
      b.putString("categoryId", targetId);
      b.putString("page_title", pager_title);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, CategoryActivity.class, b);
    }

    if (mPager.equals("login") || mPager.equals("/ajmall/login")) {//登录页面
      ABTestUtils.loginIn(mContext, 1, sourceParam, sourceScene, "");
      return;
    }

    if (mPager.equals("cart") || mPager.equals("/ajmall/cart_activity")) {//购物车
      Bundle bundle = new Bundle();
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, CartActivity.class, bundle);
      return;
    }

    // Sticky post, as on the list path, so MainActivity's subscriber can still pick up the target
    // id after it starts.
    if (mPager.equals("home") || mPager.equals("back_home")) {//首页btn
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setTargetId(targetId);
      EventBus.getDefault().postSticky(mSwitchPager);
      OtherUtils.openActivity(mContext, MainActivity.class, null);
      return;
    }

    if (mPager.equals("message_center") || mPager.equals("/ajmall/message_list")) {//消息中心
      OtherUtils.openConsultingCenterPage(mContext);
      return;
    }

    if (mPager.equals("msg_center")) {
      Bundle bundle = new Bundle();
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, MsgActivity.class, bundle);
      return;
    }

    if (mPager.equals("h5_module") || mPager.equals("/ajmall/h5_template")) {
      Bundle bun = new Bundle();
      bun.putString("baseId", targetId);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);

      OtherUtils.openActivity(mContext, SaleActivity.class, bun);
      return;
    }

    // Same login gate as on the list path.
    if (mPager.equals("balance") || mPager.equals("/ajmall/account")) {//红包余额
      if (!LoginUtils.isLogin(mContext)) {
        ABTestUtils.loginIn(mContext, 0, "", "", "");
      } else {
        OtherUtils.openActivity(mContext, AccountActivity.class, new Bundle());
      }
      return;
    }

    if (mPager.equals("/ajmall/kl/qrcode_gift") || mPager.equals("qr_code_gift")) {
      ShowSaomaDialog showSaomaDialog = new ShowSaomaDialog();
      EventBus.getDefault().post(showSaomaDialog);
    }

    if (mPager.equals("my_coupons") || mPager.equals("/ajmall/coupon_list")) {//我的优惠券
      OtherUtils.openActivity(mContext, CouponListActivity.class, null);
      return;
    }

    if (mPager.equals("category_list")) {//分类列表
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(1);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(mContext, MainActivity.class, null);
    }

    if (mPager.equals("me")) {//个人中心页面
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(4);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(mContext, MainActivity.class, null);
    }

    if (mPager.equals("curve_fashion")) {//曲线时尚
      SwitchPager mSwitchPager = new SwitchPager();
      mSwitchPager.setFlag(2);
      EventBus.getDefault().post(mSwitchPager);
      OtherUtils.openActivity(mContext, MainActivity.class, null);
    }

    if (mPager.equals("follow_products") || mPager.equals("/ajmall/coll_goods")) {//关注的商品
      Bundle bun = new Bundle();
      bun.putInt("which_pager", 0);
      OtherUtils.openActivity(mContext, AttentionActivity.class, bun);
    }

    if (mPager.equals("follow_stores") || mPager.equals("/ajmall/coll_store")) {//关注的店铺
      Bundle bun = new Bundle();
      bun.putInt("which_pager", 1);
      OtherUtils.openActivity(mContext, AttentionActivity.class, bun);
    }

    // Only the keyword from the 'text' query parameter is passed; key_param and key_type are never
    // set on this path.
    if (mPager.equals("search") || mPager.equals("/ajmall/search")) {//搜索页面
      Bundle bun = new Bundle();
      if (!TextUtils.isEmpty(key_word)) {
        bun.putString("key_word", key_word);
      }
      OtherUtils.openActivity(mContext, SearchResultActivity.class, bun);
    }

    if (mPager.equals("preferences") || mPager.equals("hobby_setting")) {//性别选择
      OtherUtils.openActivity(mContext, SexSelectActivity.class, null);
    }

    if (mPager.equals("area") || mPager.equals("area_setting")) {//地区
      OtherUtils.openActivity(mContext, AreaActivity.class, null);
    }

    if (mPager.equals("language") || mPager.equals("language_setting")) {//语言
      OtherUtils.openActivity(mContext, LanguageActivity.class, null);
    }

    // Opens with an empty Bundle; no pageType is derived on this path.
    if (mPager.equals("address_edit") || mPager.equals("address_manager")) {//地址管理
      OtherUtils.openActivity(mContext, AddrManagerActivity.class, new Bundle());
    }

    if (mPager.equals("special_activity")) {//专区
      Bundle bun = new Bundle();
      bun.putString("categoryId", targetId);
      bun.putString("page_title", pager_title);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, NotIndexActivity.class, bun);
    }

    if (mPager.equals("addon_items") || mPager.equals("add_on")) {//附属商品
      Bundle bun = new Bundle();
      bun.putString("discountId", targetId);
      bun.putString("page_title", pager_title);
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, PackUpGoodsActivity.class, bun);
    }

    // Needs an Activity context for the cast. The result returns to that Activity under request
    // code 1.
    if (mPager.equals("qrCodeGift")) {
      //二维码扫描页面
      Intent intent = new Intent(mContext, CaptureActivity.class);
      ZxingConfig config = new ZxingConfig();
      config.setShowbottomLayout(true);//底部布局（包括闪光灯和相册）
      config.setPlayBeep(true);//是否播放提示音
      config.setShake(true);//是否震动
      config.setShowAlbum(true);//是否显示相册
      config.setShowFlashLight(true);//是否显示闪光灯
      intent.putExtra("zxingConfig", config);
      ((Activity) mContext).startActivityForResult(intent, 1);
    }

    if (mPager.equals("spread")) {
      Bundle b = new Bundle();
      b.putString("pager_title", pager_title);
      b.putString("targetId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, SpreadLandActivity.class, b);
    }

    if (mPager.equals("brand_list")) {//品牌列表
      OtherUtils.openActivity(mContext, BrandRecommendActivity.class, null);
    }

    // An empty id returns at once without opening the video page.
    if (mPager.equals("home_video")) {//视频页
      if (TextUtils.isEmpty(targetId)) {
        return;
      }
      Bundle b = new Bundle();
      b.putString("activityId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, HomeVideoActivity.class, b);
    }

    if (mPager.equals("free_gift")) {//免费礼品
      Bundle b = new Bundle();
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, FreeGiftActivity.class, b);
    }

    if (mPager.equals("rating_feedback")) {//评分页
      FeedbackEvent emptyEvent = new FeedbackEvent();
      emptyEvent.setFlag(0);
      EventBus.getDefault().postSticky(emptyEvent);
    }

    if (mPager.equals("similar_item")) {//相似品
      Bundle b = new Bundle();
      b.putString("title", pager_title);
      b.putString("skuUniqueId", targetId);
      OtherUtils.openActivity(mContext, SimilarItemActivity.class, b);
    }

    if (mPager.equals("main_venue")) {//mainvenue
      Bundle b = new Bundle();
      b.putString("uniqueId", targetId);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, MainVenueFestivalActivity.class, b);
    }

    if (mPager.equals("ranking")) {//榜单
      Bundle b = new Bundle();
      b.putString("linkId", targetId);
      b.putString("title", pager_title);
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, TopCategoryActivity.class, b);
    }

    if (mPager.equals("daily_new")) {//每日上新
      Bundle b = new Bundle();
      b.putString("sourceParam", sourceParam);
      b.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, DailyNewActivity.class, b);
    }

    // Each extra field is read straight from the Uri query rather than from a parameter list.
    // Absent or empty ones default to "".
    if (mPager.equals("category_goods")) {
      //每日上新二级页面
      String firstOnShelveDate = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("firstOnShelveDate"))) {
        firstOnShelveDate = uri1.getQueryParameter("firstOnShelveDate");
      }

      String categoryIds = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("categoryIds"))) {
        categoryIds = uri1.getQueryParameter("categoryIds");
      }

      String itemIds = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("itemIds"))) {
        itemIds = uri1.getQueryParameter("itemIds");
      }

      String filterFangPai = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("filterFangPai"))) {
        filterFangPai = uri1.getQueryParameter("filterFangPai");
      }

      String type = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("type"))) {
        type = uri1.getQueryParameter("type");
      }

      String moudleId = "";
      if (!TextUtils.isEmpty(uri1.getQueryParameter("moudleId"))) {
        moudleId = uri1.getQueryParameter("moudleId");
      }

      Bundle bundle = new Bundle();
      bundle.putString("categoryId", targetId);
      bundle.putString("firstOnShelveDate", firstOnShelveDate);
      bundle.putString("categoryIds", categoryIds);
      bundle.putString("itemIds", itemIds);
      bundle.putString("filterFangPai", filterFangPai);
      bundle.putString("type", type);
      bundle.putString("moudleId", moudleId);
      bundle.putString("sourceParam", sourceParam);
      bundle.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, DailyNewCategoryGoodsActivity.class, bundle);
    }

    // Last branch; a page code that matched none of the above leaves the method without any
    // effect.
    if (mPager.equals("new_customer")) {//新人专享
      Bundle bun = new Bundle();
      bun.putString("sourceParam", sourceParam);
      bun.putString("sourceScene", sourceScene);
      OtherUtils.openActivity(mContext, NewCustomerActivity.class, bun);
    }
  }
}

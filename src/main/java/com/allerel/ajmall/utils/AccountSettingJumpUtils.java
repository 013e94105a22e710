/*
 * Routes a tap on an account-settings entry to its target screen based on the entry's page link,
 * and records analytics for most entries. clickItem tests the link in a fixed order: Instagram
 * links, the customer-service keyword, web links, then several exact app paths, and finally the
 * router for anything left. Each branch that handles a link returns at once, so a link is
 * dispatched only once. Tracking goes through doPointForPager, which always tags the event with
 * the "me" page, and through SensorsDataAPITools.onMePage.
 */
package com.allerel.ajmall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.event.FeedbackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 账号设置跳转工具类
 */
@SuppressLint("NewApi")
public class AccountSettingJumpUtils {

    /**
     * An entry with an empty or null page link is ignored.
     */
    public static void clickItem(Context context, AccountInfosBean.ServiceBean.ListBean listBean, String element_id){
        String link = listBean.getPage();
        if (TextUtils.isEmpty(link)) return;

        if (link.contains("instagram")) {
            doPointForPager(context, "0041022", "1785");
            OtherUtils.goToBrowser(context, link);
            return;
        }
        if(link.equals("customer_service")) { // 联系我们
            doPointForPager(context, "0041019", "1810");
            SensorsDataAPITools.onMePage(element_id, "联系我们");
            OtherUtils.openConsultingCenterPage(context);
            return;
        }

        // Any other web link opens in H5Activity with the entry title. The target checks below are
        // separate ifs, so a link with several target= parameters records an event for each one.
        if (link.contains("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", link);
            bundle.putString("page_title", listBean.getTitle());
            OtherUtils.openActivity(context, H5Activity.class, bundle);
            if (link.contains("target=qa")){
                doPointForPager(context, "0041023", "1785");
                SensorsDataAPITools.onMePage(element_id, "帮助");
            }
            if (link.contains("target=terms_service")){
                doPointForPager(context, "0041024", "1785");
                SensorsDataAPITools.onMePage(element_id, "条款条约");
            }
            if (link.contains("target=privacy_policy")){
                doPointForPager(context, "0041025", "1785");
                SensorsDataAPITools.onMePage(element_id, "隐私政策");
            }
            if (link.contains("target=terms_shipment")){
                doPointForPager(context, "0041026", "1785");
                SensorsDataAPITools.onMePage(element_id, "配送条款");
            }
            if (link.contains("target=returnrefund")){
                doPointForPager(context, "0041027", "1785");
                SensorsDataAPITools.onMePage(element_id, "退货退款");
            }
            if (link.contains("target=intellectual_rights")){
                doPointForPager(context, "0041028", "1785");
                SensorsDataAPITools.onMePage(element_id, "知识产权保护");
            }
            if (link.contains("target=aboutus")){
                doPointForPager(context, "0041029", "1785");
                SensorsDataAPITools.onMePage(element_id, "关于我们");
            }
            return;
        }

        // A stored user type that is empty or "tourist" counts as not signed in, so the login
        // screen opens instead of the account screen.
        if (link.equals("/ajmall/account")) { // 账户
            String userType = (String) SPUtils.get(context, "user_type", "");
            if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                ABTestUtils.loginIn(context, 0, "", "", "");
            }else{
                OtherUtils.openActivity(context, AccountActivity.class, new Bundle());
            }
            return;
        }
        if (link.equals("/ajmall/rating_feedback")) { // 评分反馈
            doPointForPager(context, "0041018", "1785");
            SensorsDataAPITools.onMePage(element_id, "评分反馈");
            FeedbackEvent feedbackEvent = new FeedbackEvent();
            feedbackEvent.setFlag(0);
            // The event is posted as sticky, so a subscriber that registers after this call still
            // receives it.
            EventBus.getDefault().postSticky(feedbackEvent);
            return;
        } else if (link.equals("/ajmall/refund")) { // 退货/售后
            // Signed-out users are sent to login, and no tracking event is recorded on that path.
            if (!LoginUtils.isLogin(context)) {
                ABTestUtils.loginIn(context, 0, "", "", "");
            } else {
                SensorsDataAPITools.onMePage(element_id, "退货/售后");
                OtherUtils.openActivity(context, SalesReturnListActivity.class,null);
            }
            return;
        }
        // Links not handled above reach here. The four known paths record tracking first, but
        // every link, known or not, is passed to ARouter. Any exception from building or
        // navigating the route is printed and ignored, so a bad path does not crash the tap.
        try { // 路由跳转
            if (link.equals("/ajmall/settingHobby")) { //偏好设置
                doPointForPager(context, "0041016", "1785");
                SensorsDataAPITools.onMePage(element_id, "偏好设置");
            }
            if (link.equals("/ajmall/addr")) {  // 地址管理
                doPointForPager(context, "0041017", "1785");
                SensorsDataAPITools.onMePage(element_id, "地址管理");
            }
            if (link.equals("/ajmall/language")) {  // "语言"
                doPointForPager(context, "0041020", "1785");
                SensorsDataAPITools.onMePage(element_id, "语言");
            }
            if (link.equals("/ajmall/area")) {  //  区域
                doPointForPager(context, "0041021", "1785");
                SensorsDataAPITools.onMePage(element_id, "区域");
            }
            ARouter.getInstance().build(link).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the page name to "me", so each call site only supplies the point and page IDs.
     */
    private static void doPointForPager(Context context, String pointId, String pageId){
        PointUtils.loadInPagerInfos(context, pointId, pageId, "me");
    }
}

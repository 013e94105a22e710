/*
 * Runs the checkout screen for cart items. It renders an order preview from JSON, lets the user
 * change the address, payment method, cash and gift balances and coupon, and submits the order.
 * The first preview comes in as the DATA_INFOS extra. Each later change stores the choice in a
 * field and calls getData, whose successful response goes back through loadData to rebuild the
 * page, so those fields are the state shared by clicks, requests and rendering. Pressing pay runs
 * toPayForButton, which may show a phone check and an identity step (getAuthInfos,
 * loadSkipOrUpload) before saveOrder. saveOrder then either opens online payment through toPay or
 * goes straight to the success page.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PayGoodsListAdapter;
import com.allerel.ajmall.adapter.PayMethodListAdapterNew;
import com.allerel.ajmall.bean.AuthInfoListBean;
import com.allerel.ajmall.bean.BuryingPointViewBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.bean.PayPreviewAccountBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.bean.PaySubPriceBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.VerificationPhoneBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.CouponEvent;
import com.allerel.ajmall.event.RefreshAuthListEvent;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceFirstLast;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForIdAuth;
import com.allerel.ajmall.view.widget.DialogForPayCancel;
import com.allerel.ajmall.view.widget.DialogForPayGoodsList;
import com.allerel.ajmall.view.widget.DialogForPayMoneyList;
import com.allerel.ajmall.view.widget.DialogForPhoneVerity;
import com.allerel.ajmall.view.widget.DialogForStock;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 支付界面
 */
@Route(path = "/ajmall/pay_cart")
public class PayActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.iv_account_status)
    ImageView ivAccountStatus;
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.rl_account_parent)
    RelativeLayout rlAccountParent;
    /**
     * Wraps both balance rows; loadData hides it when the preview has no accountBalance, so the
     * balance click handlers are not reachable while accountBalance is null.
     */
    @BindView(R.id.ll_account_money)
    LinearLayout ll_account_money;
    @BindView(R.id.iv_account_status2)
    ImageView ivAccountStatus2;
    @BindView(R.id.tv_account_tip2)
    TextView tvAccountTip2;
    @BindView(R.id.tv_account_num2)
    TextView tvAccountNum2;
    /**
     * Gift balance row; loadData shows it when the gift list is non-empty or the gift amount is
     * not zero.
     */
    @BindView(R.id.rl_account_parent2)
    RelativeLayout rlAccountParent2;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.rl_warn)
    LinearLayout rlWarn;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    /**
     * Price breakdown rows; loadData removes and re-inflates one item_pay_price view per payInfo
     * entry, and leaves the old rows in place when payInfo is null or empty.
     */
    @BindView(R.id.ll_root_price)
    LinearLayout llRootPrice;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.iv_arrow_addr)
    ImageView ivArrow;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_delivery)
    RelativeLayout rl_delivery;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Scrolled to the payment type section when the pay button is pressed with no method chosen.
     */
    @BindView(R.id.sr_view)
    ScrollView srView;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.iv_coupon_status)
    ImageView iv_coupon_status;
    @BindView(R.id.iv_coupon_code_status)
    ImageView iv_coupon_code_status;
    @BindView(R.id.ll_coupon_right)
    LinearLayout ll_coupon_right;
    @BindView(R.id.tv_coupon_left)
    TextView tv_coupon_left;
    @BindView(R.id.ll_coupon_left)
    LinearLayout ll_coupon_left;
    @BindView(R.id.iv_arrow_gift)
    ImageView ivArrowGift;
    /**
     * Holds the single total row inflated from item_pay_price_sub; its value is also copied into
     * tvPriceButtom.
     */
    @BindView(R.id.ll_root_price2)
    LinearLayout llRootPrice2;
    @BindView(R.id.tv_price_buttom)
    TextView tvPriceButtom;
    @BindView(R.id.rv_pay_method)
    RecyclerView rv_pay_method;
    @BindView(R.id.iv_help_gift)
    ImageView iv_help_gift;
    @BindView(R.id.iv_help_cash)
    ImageView iv_help_cash;
    @BindView(R.id.rl_account_parent2_tip)
    RelativeLayout rlAccountParent2Tip;
    @BindView(R.id.tv_gift_tip)
    TextView tvGiftTip;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Shows the chosen coupon as a negative amount; filled by loadCoupons and cleared when the
     * code tab is picked.
     */
    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.iv_right_coupon)
    ImageView ivRightCoupon;
    /**
     * Coupon code input; its text becomes couponCode when OK is pressed, and again at submit time
     * while couponTabType is 2, so an edited but unconfirmed code is still sent.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Styled by the TextWatcher on et_code: grey and not clickable while the field is empty, green
     * and clickable otherwise.
     */
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.ll_root_tip)
    LinearLayout llRootTip;
    @BindView(R.id.tv_code_tip)
    TextView tv_code_tip;
    @BindView(R.id.tv_trans)
    TextView tvTrans;






    /***********
     * 全局常量
     ************/
    public final static String CART_ID = "cart_ids";
    /**
     * Extra key for the order preview JSON; the same string, like the cart ids key above, is
     * reused as the SPUtils key in saveParams.
     */
    public final static String DATA_INFOS = "data_infos";
    /**
     * SPUtils key under which loadData stores the preview's new USD goods amount; saveOrder reads
     * it back for the purchase events when no online payment is needed.
     */
    public final static String PAY_AMOUNT2 = "pay_amount2";
    /**
     * These three are static, so their values are shared by every PayActivity instance and outlive
     * this one; showCancelDialog resets them when the user leaves. isVerityPhoneCodeOk decides
     * whether leaving triggers recordErrorCheck, and verityPhone is the phone that check sends.
     */
    public static boolean isVerityPhoneCodeOk = false;
    public static String token = "";
    public static String verityPhone = "";
    //支付方式类别标题
    private String payTypeTitle = "";
    /**
     * Cart ids from the launching intent, sent unchanged with every preview and order request.
     */
    private String cartIds = "";
    /**
     * Delivery address id; set by AddrSelectEvent and overwritten by the address in each loaded
     * preview. saveOrder refuses to submit while it is empty.
     */
    private String addressId = "";
    //上送给服务器的参数
    private String payTypeParam = "";
    /**
     * Last balance block from loadData, or null when the preview had none; the cash and gift click
     * handlers read the current selection state from it.
     */
    private PayPreviewAccountBean accountBalance;
    /**
     * True when the last preview carried a complete verificationPhone object; toPayForButton then
     * shows the phone dialog before submitting and clears the flag once the user confirms.
     */
    private boolean isShowDialogForPhoneVerity = false;
    private DialogForPayMoneyList dialogForPayMoneyList;
    private VerificationPhoneBean verificationPhoneBean;
    /**
     * Half of the screen width left after subtracting a dimension and 20 px, computed in initView;
     * loadData caps balance labels with it.
     */
    private int viewWidth;
    private String orderUniqueId = "";
    private PayGoodsListAdapter payGoodsListAdapter;
    private PayMethodListAdapterNew payMethodListAdapterNew;
    private String diaLogTipText = "";
    private String currencyLocal = "";
    /**
     * Gift balances from the preview; the gift row's arrow, the amount picker and the one-tap
     * conversion read it, and the conversion uses its first entry.
     */
    private List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> giftList;
    private String amountCash = "";
    /**
     * loadData clears and refills this list in place and then calls notifyDataSetChanged on the
     * adapter built from it, instead of creating a new adapter on each load.
     */
    private List<OrderPayMethodBean> orderPayMethodList = new ArrayList<>();
    //是否使用  true--使用 否则不使用
    private String useCashBalance = "";
    private String useGiftBalance = "";
    /**
     * Full product list of the last preview, passed to the goods dialog; mProductList holds at
     * most its first four entries for the horizontal strip.
     */
    private List<PayProductListBean> productList;
    private List<PayProductListBean> mProductList = new ArrayList<>();
    //超出四个商品
    private boolean isShowArray;
    private String warningText = "";
    private String warningTextCash = "";
    /**
     * String form of the preview's needAuthentication; the value "true" routes submission through
     * the identity step in getAuthInfos.
     */
    private String needAuthentication = "";
    /**
     * Supplies the tip and button texts for the upload prompt in loadSkipOrUpload.
     */
    private PayBean.AuthenticationBean authentication;
    /**
     * Sent as the page number with the exposure event in onPause; the shown code never changes it
     * from 1.
     */
    private int pageNumber = 1;
    /**
     * Start of the current visible period in milliseconds, set in initView and again in onRestart.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Turns true on the first getData call and is reported with the exposure event.
     */
    private boolean is_new_Refresh = false;
    /**
     * Id of the identity record picked in DialogForIdAuth, sent with the order; stays empty when
     * the user skips the picker.
     */
    private String authenticationId = "";
    //埋点数据
    private BuryingPointViewBean buryingPointView;
    /**
     * pmId of the method whose status is 1; set by loadData, the method callback and the pay
     * button, and sent as pmId with preview, order and payment requests.
     */
    private String pmId_local = "";
    /**
     * Coupon sent to the server: the selected user coupon written by loadCoupons, a code from
     * et_code, or a code from CouponEvent. Switching the coupon tab or the payment method clears
     * it before the next preview.
     */
    private String couponCode = "";
    /**
     * Text returned by the phone dialog and sent with the order; toPayForButton clears it first so
     * a mark from an earlier attempt is not resent.
     */
    private String orderUserMark = "";
    //1优惠券选择    2优惠码选择
    private int couponTabType = 1;
    /**
     * User coupons from the last preview; the coupon list click passes them to
     * CouponListActivityForPay. Null until loadData has run.
     */
    private List<PossibleCouponsBean> possibleCoupons;
    private String questionTip;
    private String questionTipGift;
    //带认证图的商品数量
    private int ajNum;


    /**
     * 订单预览数据 JSON
     */
    private String dataInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_new;
    }

    @Override
    protected void initData() {
        // The OK button starts grey to match the empty code field; the _left drawable is used when
        // OtherUtils.isArabic reports true, the same choice the TextWatcher in initListener makes.
        if (OtherUtils.isArabic(context))
            tvOk.setBackgroundResource(R.drawable.rectangle_gray_8_left);
        else
            tvOk.setBackgroundResource(R.drawable.rectangle_gray_8);

        OtherUtils.doPointForGoogle(context, "order_create_page", null);
        PointUtils.loadInPagerInfos(context, "0010043", "1940", "cart-order-pay");

        // Registration comes before loadData and lasts until onDestroy, so address, coupon, save
        // and authentication events reach this screen; the isRegistered check avoids a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取传递过来的参数
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded, and the state that loadData builds, including both
        // adapters, stays unset.
        if (bundle != null) {
            dataInfos = bundle.getString(DATA_INFOS);
            cartIds = bundle.getString(CART_ID);
            // The first preview JSON comes from the caller, so the first render needs no request;
            // later refreshes come through getData.
            loadData(dataInfos);

        }
    }

    @Override
    protected void initView() {
        // Starts the exposure timer that onPause reads.
        startTimeExposeTrack = System.currentTimeMillis();

        viewTitle.setTitle(R.string.pay_text);
        viewTitle.showBackBtn(true);
        // The back button does not finish directly; it asks for confirmation through
        // showCancelDialog.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010028", "1460");
                showCancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivArrow.setVisibility(View.VISIBLE);

        // The method list sits inside srView, so its own nested scrolling is turned off and the
        // page scrolls as one.
        rv_pay_method.setNestedScrollingEnabled(false);

        // Example: with a 1080 px screen and a 100 px dimension, (1080 - 100 - 20) / 2 = 480 px;
        // integer division drops an odd pixel.
        viewWidth = (OtherUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.DIMEN_94PX) - 20) / 2;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收货地址变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddrSelectEvent event) {
        // Shows the picked address at once, then asks for a new preview with an empty payType but
        // the current pmId_local and other choices; loadData then overwrites these fields with the
        // address in that response.
        if (event != null) {
            addressId = event.getAddressId();
            tvName.setText(event.getUserName());
            tvPhone.setText(event.getTelNumber());
            tvAddr.setText(event.getFullAddress());
            llAddr.setVisibility(View.VISIBLE);
            //地址变化后再次进行请求
            getData("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Logs the same page name, visible seconds, page number and refresh flag that the next
            // call reports.
            LogUtils.e("onPageExposeTrack", (MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumber + "," + is_new_Refresh);
            // Exposure time is sent in whole seconds; for example, 75400 ms gives 75. The lookup
            // is wrapped so a missing or differently typed "current_page_key" entry only
            // logs.
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the exposure timer so time spent on other screens is not counted in the next
        // onPause.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OtherUtils.doPointForGoogle(context, "pay_pager");
    }


    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0010001", "1460");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveParams(SaveLastTimeParamsEvent event) {
        // Only type 2 saves. The screen key, cart ids and dataInfos go into SPUtils, and dataInfos
        // holds the latest successful preview, not just the one from the intent.
        if (event.getType() == 2) {
            SPUtils.put(context, "save_activity", "cart-order-pay");
            SPUtils.put(context, "cart_ids", cartIds);
            SPUtils.put(context, "data_infos", dataInfos);
            LogUtils.e("LastTimeTips", "保存参数" + SPUtils.get(context, "save_activity", ""));
        }
    }

    /**
     * Sends a page event for this screen with an extra JSON parameter string; the two-argument
     * overload below sends it without one.
     */
    private void doPointForPager(String pointId, String pageCode, String strParam) {
        PointUtils.loadInPagerInfosWithParam(context, pointId, pageCode, "cart-order-pay", strParam);
    }

    private void doPointForPager(String pointId, String pageCode) {
        PointUtils.loadInPagerInfos(context, pointId, pageCode, "cart-order-pay");
    }

    /**
     * 优惠券选择
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        // Takes the code chosen in the coupon list and asks for a new preview with the current
        // payment type; loadCoupons then shows the server's selection.
        if (event != null) {
            this.couponCode = event.getCoupCode();
            this.getData(payTypeParam);
        }
    }

    /**
     * Wires the screen's click handlers. Most of them change one choice field and call getData
     * with the current payTypeParam, leaving the response to re-render the page through loadData.
     */
    @Override
    protected void initListener() {
        //现金余额帮助
        iv_help_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a tip from the preview the help icon does nothing; loadData also hides
                // it in that case. The gift help handler below works the same way with
                // questionTipGift.
                if (TextUtils.isEmpty(questionTip)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialogForBaseTip.isShowBtn(true);
                dialogForBaseTip.setTextInfos(questionTip);
                dialogForBaseTip.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_help_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (TextUtils.isEmpty(questionTipGift)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialogForBaseTip.isShowBtn(true);
                dialogForBaseTip.setTextInfos(questionTipGift);
                dialogForBaseTip.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //一键转换
        tvTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010018", "1460");
                // Divides the first gift balance's long amount by 100 as a float: 1250 gives
                // "12.5" and 1200 gives "12.0". The result and currencyLocal then replace the X in
                // the confirmation text, for example "12.5 " followed by currencyLocal.
                float parseFloat = Float.parseFloat(giftList.get(0).getAmountLong() + "");
                String result = parseFloat / 100 + "";

                String s = getText(R.string.dialog_gift_exchange).toString();
                String replace = s.replace("X", result + " " + currencyLocal);

                DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
                dialogForBase.setMsg(replace);
                dialogForBase.show();
                dialogForBase.setICallBack(new DialogForBase.ICallBack() {
                    @Override
                    public void okOnclick() {
                        doPointForPager("0010019", "1460");
                        // Confirming asks toTrans to convert the first gift balance's currency
                        // into currencyLocal; toTrans refreshes the preview on success.
                        toTrans(giftList.get(0).getCurrency());
                    }
                });
                dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
                    @Override
                    public void onDismiss() {
                        doPointForPager("0010020", "1460");
                    }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //现金余额选择
        rlAccountParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // State "3" means the cash balance can't be used: the click only shows
                // warningTextCash when there is one, and no request is made.
                PayPreviewAccountBean.CashBalanceBean cashBalance = accountBalance.getCashBalance();
                String selected = cashBalance.getSelected();
                if (selected.equals("3")) {
                    if (TextUtils.isEmpty(warningTextCash)) {

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.isShowBtn(true);
                    dialogForBaseTip.setTextInfos(warningTextCash);
                    dialogForBaseTip.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A selected balance ("1") is turned off and any other usable state is turned on;
                // the icon changes at once, but the next loadData sets the final state from the
                // server's answer.
                if (selected.equals("1")) {
                    ivAccountStatus.setImageResource(R.mipmap.iv_check_false);
                    useCashBalance = "false";
                } else {
                    doPointForPager("0010015", "1460");
                    ivAccountStatus.setImageResource(R.mipmap.iv_check_true);
                    useCashBalance = "true";
                }

                // The preview is requested again with the current payment type so the prices
                // reflect the new balance choice.
                getData(payTypeParam);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //礼券余额选择
        ivAccountStatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same rules as the cash row: "3" shows warningText and sends nothing, "1" turns
                // the balance off, other states turn it on.
                PayPreviewAccountBean.GiftBalanceBean giftBalance = accountBalance.getGiftBalance();
                String selected = giftBalance.getSelected();
                //不可使用的状态
                if (selected.equals("3")) {

                    if (TextUtils.isEmpty(warningText)) {

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    doPointForPager("0010017", "1460");

                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.isShowBtn(true);
                    dialogForBaseTip.setTextInfos(warningText);
                    dialogForBaseTip.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (selected.equals("1")) {
                    ivAccountStatus2.setImageResource(R.mipmap.iv_check_false);
                    useGiftBalance = "false";
                } else {
                    doPointForPager("0010016", "1460");
                    ivAccountStatus2.setImageResource(R.mipmap.iv_check_true);
                    useGiftBalance = "true";
                }
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //礼券多个选择
        tvAccountNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The picker opens only for two or more gift balances; with one there is nothing
                // to choose, and loadData shows the tip row instead.
                if (giftList == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (giftList.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (giftList.size() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0010021", "1460");
                //1.显示金额列表 2.获得选择的金额
                dialogForPayMoneyList = new DialogForPayMoneyList(context, giftList, diaLogTipText);
                dialogForPayMoneyList.show();
                dialogForPayMoneyList.setTargetCurrency(currencyLocal);
                dialogForPayMoneyList.setiCallBack(new DialogForPayMoneyList.ICallBack() {
                    @Override
                    public void onClick() {
                        getData(payTypeParam);
                    }
                });
                dialogForPayMoneyList.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        doPointForPager("0010024", "1460");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //选择支付类型
        payMethodListAdapterNew.setiCallBack(new PayMethodListAdapterNew.ICallBack() {
            @Override
            public void onClick() {
                // After the adapter marks a choice, the last method with status 1 becomes
                // payTypeParam and pmId_local. The title is taken only when non-empty, so
                // otherwise the pay button keeps its earlier title.
                for (int i = 0; i < orderPayMethodList.size(); i++) {
                    OrderPayMethodBean orderPayMethodBean = orderPayMethodList.get(i);
                    if (orderPayMethodBean.getStatus() == 1) {
                        payTypeParam = orderPayMethodBean.getPayType();
                        pmId_local = orderPayMethodBean.getPmId();
                        if (!TextUtils.isEmpty(orderPayMethodBean.getPayTypeTitle()))
                            payTypeTitle = orderPayMethodBean.getPayTypeTitle();
                    }
                }
                if (!TextUtils.isEmpty(pmId_local)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pay_method", pmId_local);
                    doPointForPager("0010005", "1460", jsonObject.toString());
                }
                // A new payment method drops the coupon code, so the next preview is requested
                // without one.
                couponCode = "";
                getData(payTypeParam);
            }
        });

        //查看商品列表
        payGoodsListAdapter.setiCallBack(new PayGoodsListAdapter.ICallBack() {
            @Override
            public void onClick(int poistion) {
                // The goods dialog shows productList, the full list, not the strip of at most four
                // items.
                if (productList.size() > 0) {
                    doPointForPager("0010003", "1460");
                    Dialog dialogForPayGoodsListNew = new DialogForPayGoodsList(context, productList);
                    dialogForPayGoodsListNew.show();
                    dialogForPayGoodsListNew.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            doPointForPager("0010004", "1460");
                        }
                    });
                }
            }
        });

        //提交订单
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Analytics only: has_aj_item is the count from loadData, and is_big_order is
                // "yes" when needAuthentication is "true".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("has_aj_item", "" + ajNum);
                jsonObject.put("is_big_order", needAuthentication.equals("true") ? "yes" : "no");

                doPointForPager("0010029", "1630", jsonObject.toString());

                OtherUtils.doPointForGoogle(context, "order_create_bottom_pay_button", null);
                //根据数据选择支付方式  没有则下面判断没有选择
                for (int i = 0; i < orderPayMethodList.size(); i++) {
                    OrderPayMethodBean orderPayMethodBean = orderPayMethodList.get(i);
                    if (orderPayMethodBean.getStatus() == 1) {
                        payTypeParam = orderPayMethodBean.getPayType();
                        pmId_local = orderPayMethodBean.getPmId();

                    }
                }
                // With no method the press stops here. The scroll is posted to the view's message
                // queue so it runs after the current event, using the laid-out top of rl_pay_type.
                if (TextUtils.isEmpty(payTypeParam)) {
                    ToastManager.shortToast(context, R.string.pay_type_empty_tip_text);
                    doPointForPager("0010038", "1500");
                    //滚动到支付方式
                    srView.post(new Runnable() {
                        @Override
                        public void run() {

                            srView.smoothScrollTo(0, rl_pay_type.getTop());
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }


                // In code mode the field's current text is sent even if OK was not pressed; in
                // coupon mode couponCode keeps the value that loadCoupons chose.
                if (couponTabType == 2) {
                    couponCode = et_code.getText().toString();
                }

                // CashOnDelivery and other methods are tracked with different events before
                // submission.
                if ("CashOnDelivery".equals(payTypeParam)) {
                    PointUtils.loadInPagerInfos(context, "0010044", "1940", "cart-order-pay");
                } else {
                    PointUtils.loadInPagerInfos(context, "0010045", "1940", "cart-order-pay");
                }

                //去支付
                toPayForButton();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //进入编辑地址
        llAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010002", "1460");

                OtherUtils.doPointForGoogle(context, "order_create_address_edit", null);
                //订单跳转的编辑地址
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                OtherUtils.openActivity(context, AddrManagerActivity.class, bundle);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //优惠券选择可用
        iv_coupon_status.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010007", "1460");
                //统计优惠券
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_1", null);
                // Coupon mode: the tab icons swap and the code is cleared before the preview
                // request; loadCoupons then fills couponCode from the coupon marked selected in
                // the response.
                couponTabType = 1;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same effect as tapping the coupon check icon.
        tv_coupon_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010007", "1460");
                //统计优惠券
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_1", null);
                couponTabType = 1;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //输入优惠码
        ll_coupon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010007", "1460");
                //统计优惠券
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_2", null);
                // Code mode: the coupon amount text and code are cleared and a preview without a
                // coupon is requested; a code is sent only after OK or at submit.
                couponTabType = 2;
                tv_coupon_count.setText("");
                iv_coupon_status.setImageResource(R.mipmap.iv_check_false);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_true);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //优惠码 ok
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010013", "1460");
                Editable text = et_code.getText();
                // An empty code is ignored; the TextWatcher also makes the button unclickable in
                // that case.
                if (TextUtils.isEmpty(text)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                couponTabType = 2;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_false);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_true);
                couponCode = text.toString();
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //多张优惠券
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Needs possibleCoupons from a loaded preview; with no coupons the list page is
                // not opened.
                if (possibleCoupons.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //点击优惠券列表
                doPointForPager("0010008", "1460");
                Bundle bundle = new Bundle();
                bundle.putSerializable("coupons", (Serializable) possibleCoupons);
                OtherUtils.openActivity(context, CouponListActivityForPay.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    doPointForPager("0010009", "1460");
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and uses the same isArabic choice of drawable as initData,
                // so the button looks the same before and after typing.
                if (s.length() == 0) {
                    if (OtherUtils.isArabic(context))
                        tvOk.setBackgroundResource(R.drawable.rectangle_gray_8_left);
                    else
                        tvOk.setBackgroundResource(R.drawable.rectangle_gray_8);
                    tvOk.setClickable(false);
                } else {
                    if (OtherUtils.isArabic(context))
                        tvOk.setBackgroundResource(R.drawable.rectangle_green_8_left);
                    else
                        tvOk.setBackgroundResource(R.drawable.rectangle_green_8);
                    tvOk.setClickable(true);

                }

            }
        });


    }

    /**
     * 获取用户认证方式
     */
    private List<AuthInfoListBean> mAuthList = new ArrayList<>();
    private DialogForIdAuth dialogForIdAuth;
    private boolean isShowDialog = true;

    /**
     * 是否 上传ID弹窗
     */
    private void getAuthInfos(boolean isPay) {
        // The loading dialog covers the request, and both callbacks dismiss it before doing
        // anything else.
        LoadingDialog.showDialog((Activity) context);

        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_AUTH_MSG_GET)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseString))
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Only code "000000" is handled; any other code ends with no dialog and no
                        // message.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");

                            List<AuthInfoListBean> authListBean = JSON.parseArray(list.toString(), AuthInfoListBean.class);
                            // With no identity records the upload prompt appears at once; a picker
                            // that already exists is given the empty list too.
                            if (authListBean.size() == 0) {
                                //无认证信息 弹出认证提示
                                loadSkipOrUpload();
                                if (dialogForIdAuth != null) { //当认证的时候去更新数据
                                    dialogForIdAuth.setData(authListBean);
                                }
                                return;
                            }
                            // The picker is built once and reused across calls, so its callbacks
                            // are registered once; later calls just pass new data and show it if
                            // it is hidden.
                            if (dialogForIdAuth == null) {
                                dialogForIdAuth = new DialogForIdAuth(context, mAuthList);
                                dialogForIdAuth.setiCallBack(new DialogForIdAuth.ICallBack() {
                                    @Override
                                    public void onClick(int type) {
                                        PointUtils.loadInPagerInfos(context, "0010039", "1630", "cart-order-pay");
                                        // Marks that a record was chosen, so a later dismissal
                                        // does not open the upload prompt; the record's id is then
                                        // sent with the order.
                                        isShowDialog = false;
                                        authenticationId = mAuthList.get(type).getId();
                                        saveOrder(cartIds, addressId, payTypeParam);
                                    }
                                });
                                dialogForIdAuth.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Closing the picker without choosing a record leads to
                                        // the upload-or-skip prompt.
                                        if (isShowDialog) {
                                            //关闭后弹出上传提示
                                            loadSkipOrUpload();
                                        }
                                    }
                                });

                            }
                            dialogForIdAuth.setData(authListBean);
                            if (!dialogForIdAuth.isShowing())
                                dialogForIdAuth.show();

                        }
                    }
                });
    }

    /**
     * 获取订单预览
     */
    private void getData(final String payTypeParam) {
        // Marks that the page has refreshed since it opened; the flag is reported with the
        // exposure event.
        is_new_Refresh = true;
        LoadingDialog.showDialog((Activity) context);

        // All current choices go with each request, so one preview call reflects address,
        // balances, payment method and coupon together. The payType sent is the parameter, which
        // can differ from the field, as in the address handler that passes an empty string.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_PRE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartIds)
                .addParams("useCashBalance", useCashBalance)
                .addParams("useGiftBalance", useGiftBalance)
                .addParams("userAddressUniqueId", addressId)
                .addParams("payType", payTypeParam)
                .addParams("pmId", pmId_local)
                .addParams("couponCode", couponCode)
                .addParams("couponTabType", couponTabType + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseString))
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (jsonObject == null) {
                            return;
                        }

                        // On success the raw data replaces dataInfos, so saveParams stores the
                        // newest preview.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSON data = jsonObject.getJSONObject("data");
                            dataInfos = data.toString();
                            // payTypeParam here is the parameter, which shadows the field. For
                            // CashOnDelivery the warning text of the last matching method is shown
                            // before the screen is re-rendered.
                            if (payTypeParam.equals("CashOnDelivery")) {
                                PayBean payBean = JSON.parseObject(data.toString(), PayBean.class);
                                List<OrderPayMethodBean> paymentMethods = payBean.getPaymentMethods();

                                String string = "";
                                for (int i = 0; i < paymentMethods.size(); i++) {
                                    OrderPayMethodBean orderPayMethodBean = paymentMethods.get(i);

                                    if (orderPayMethodBean.getPayType().equals("CashOnDelivery")) {
                                        string = orderPayMethodBean.getCodWarning().getText();
                                    }
                                }
                                if (!TextUtils.isEmpty(string)) {
                                    DialogForBaseTip dialog = new DialogForBaseTip(context, R.style.MyDialog_30);
                                    dialog.isShowBtn(true);
                                    dialog.setTextInfos(string);
                                    dialog.show();
                                }


                            }
                            // Re-renders from the new preview; loadData also rewrites the
                            // selection fields from the server's answer.
                            loadData(data.toString());
                        } else {
                            // On any other code the server message is toasted and the screen keeps
                            // its previous state.
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Applies the preview's coupon data. In coupon mode an empty list hides the coupon picker and
     * its arrow; in code mode their visibility is left as it is.
     */
    private void loadCoupons(PayBean payBean) {
        possibleCoupons = payBean.getUserCoupons();
        if (couponTabType == 1) {
            if (possibleCoupons.size() == 0) {
                ivRightCoupon.setVisibility(View.GONE);
                ll_coupon_left.setVisibility(View.GONE);
            } else {
                ivRightCoupon.setVisibility(View.VISIBLE);
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
            }
        }
        // couponDesc sets the colour and text of the code hint; a missing object or an empty title
        // hides the hint.
        PayBean.CouponDescBean couponDesc = payBean.getCouponDesc();
        if (couponDesc == null) {
            tv_code_tip.setVisibility(View.GONE);
        } else {
            tv_code_tip.setTextColor(OtherUtils.parseColor(couponDesc.getForeground()));
            if (TextUtils.isEmpty(couponDesc.getTitle())) {
                tv_code_tip.setVisibility(View.GONE);
            } else {
                tv_code_tip.setText(couponDesc.getTitle());
                tv_code_tip.setVisibility(View.VISIBLE);
            }
        }


        // The coupon marked "1" becomes couponCode and is shown as a negative amount: amount
        // "5.00" with currency "USD" gives "-5.00 USD". If several are marked, the last one wins.
        // This runs in both modes, so a coupon the server marks as selected replaces a typed code.
        List<PossibleCouponsBean> userCoupons = payBean.getUserCoupons();
        for (int i = 0; i < userCoupons.size(); i++) {
            PossibleCouponsBean couponsBean = userCoupons.get(i);

            if (couponsBean.getSelected().equals("1")) {
                couponCode = couponsBean.getCouponCode();
                tv_coupon_count.setText("-" + couponsBean.getAmount() + " " + couponsBean.getCurrency());
            }
        }


    }

    /**
     * 填充数据
     *
     * @param dataInfos
     */
    private void loadData(final String dataInfos) {
        //先判断 verificationPhone 是否存在
        JSONObject jsonObject1 = JSON.parseObject(dataInfos);
        // The phone check is turned on only when addressId, desc, phone and rpc are all non-empty.
        // A present but incomplete object leaves the flag and bean from the previous preview
        // unchanged, while a missing object clears both.
        JSONObject verificationPhone = jsonObject1.getJSONObject("verificationPhone");
        if (verificationPhone != null) {
            VerificationPhoneBean verificationPhoneBean1 = JSON.parseObject(verificationPhone.toString(), VerificationPhoneBean.class);
            if (verificationPhoneBean1 != null) {
                if (!TextUtils.isEmpty(verificationPhoneBean1.getAddressId()) && !TextUtils.isEmpty(verificationPhoneBean1.getDesc())
                        && !TextUtils.isEmpty(verificationPhoneBean1.getPhone()) && !TextUtils.isEmpty(verificationPhoneBean1.getRpc())) {
                    isShowDialogForPhoneVerity = true;
                    verificationPhoneBean = verificationPhoneBean1;
                }
            }
        } else {
            isShowDialogForPhoneVerity = false;
            verificationPhoneBean = null;
        }

        // The same JSON is parsed twice: once as a tree for verificationPhone and
        // needAuthentication, and once into PayBean for everything else.
        PayBean payBean = JSON.parseObject(dataInfos, PayBean.class);
        authentication = payBean.getAuthentication();
        // String.valueOf turns a missing key into the text "null", so the later equals calls on
        // needAuthentication do not meet a null reference.
        needAuthentication = String.valueOf(jsonObject1.getString("needAuthentication"));
        //埋点数据
        buryingPointView = payBean.getBuryingPointView();


        // The section title comes from the preview, while the pay button uses payTypeTitle from
        // the method callback.
        tv_pay_type.setText(payBean.getPayTypeTitle());


        // Cleared before the rebuild so the list holds only this preview's methods.
        orderPayMethodList.clear();

        List<OrderPayMethodBean> paymentMethods = payBean.getPaymentMethods();
        try {
            List<OrderPayMethodBean> orderPayMethodBeans = new ArrayList<>();
            List<OrderPayMethodBean> orderPayMethodBeans2 = new ArrayList<>();

            // The last method with status 1 becomes the selection. Methods are split so
            // CashOnDelivery goes after the rest, with each group in server order:
            // [CashOnDelivery, A, B] becomes [A, B, CashOnDelivery].
            for (int i = 0; i < paymentMethods.size(); i++) {
                OrderPayMethodBean orderPayMethodBean = paymentMethods.get(i);
                //记录选中的支付方式
                if (orderPayMethodBean.getStatus() == 1) {
                    payTypeParam = orderPayMethodBean.getPayType();
                    pmId_local = orderPayMethodBean.getPmId();

                }

                //货到付款排在最后
                if (paymentMethods.get(i).getPayType().equals("CashOnDelivery")) {
                    orderPayMethodBeans.add(orderPayMethodBean);
                } else {
                    orderPayMethodBeans2.add(orderPayMethodBean);
                }
            }
            if (orderPayMethodBeans2.size() > 0) {
                orderPayMethodList.addAll(orderPayMethodBeans2);
            }

            if (orderPayMethodBeans.size() > 0) {

                orderPayMethodList.addAll(orderPayMethodBeans);
            }
        } catch (Exception e) {
            // If the loop throws, nothing has been added yet, so the methods are shown in server
            // order.
            orderPayMethodList.addAll(paymentMethods);
            e.printStackTrace();
        }


        //设置支付方式
        if (rv_pay_method.getItemDecorationCount() == 0) {
            // The decoration count tells a first render from a later one: the first builds the
            // adapter and adds one decoration, and later ones only notify, so refreshes do not
            // stack more decorations.
            payMethodListAdapterNew = new PayMethodListAdapterNew(context, orderPayMethodList);
            rv_pay_method.addItemDecoration(new SpaceFirstLast(2));
            rv_pay_method.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv_pay_method.setAdapter(payMethodListAdapterNew);

        } else {
            payMethodListAdapterNew.notifyDataSetChanged();
        }


        // A null balance block skips both rows, and ll_account_money is hidden at the end of this
        // branch.
        accountBalance = payBean.getAccountBalance();
        //账户余额
        if (accountBalance != null) {

            PayPreviewAccountBean.CashBalanceBean cashBalance = accountBalance.getCashBalance();
            questionTip = cashBalance.getQuestionTip();
            if (TextUtils.isEmpty(questionTip)) {
                iv_help_cash.setVisibility(View.GONE);
            } else {
                iv_help_cash.setVisibility(View.VISIBLE);
            }
            String title = cashBalance.getTitle();
            tvAccountTip.setText(title);
            // Labels are measured and capped: the tip titles at viewWidth minus a dimension, the
            // cash amount at viewWidth. Example: with viewWidth 480 and a 40 px dimension, a title
            // measured at 500 px is set to 440 px.
            int viewWidth1 = OtherUtils.getViewWidthOrHeight(tvAccountTip, false);
            int screenWidth = viewWidth - getResources().getDimensionPixelSize(R.dimen.DIMEN_32PX);
            if (viewWidth1 > screenWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountTip.getLayoutParams();
                layoutParams.width = screenWidth;
                tvAccountTip.setLayoutParams(layoutParams);
            }
            warningTextCash = cashBalance.getWarningText();
            amountCash = cashBalance.getAmount();
            tvAccountNum.setText(amountCash + " " + cashBalance.getCurrency());

            // Amounts are compared as text, so only the exact strings "0.00" and "0" hide the row;
            // "0.0" would still show it.
            if (cashBalance.getAmount().equals("0.00") || cashBalance.getAmount().equals("0")) {
                rlAccountParent.setVisibility(View.GONE);
            } else {
                rlAccountParent.setVisibility(View.VISIBLE);
            }

            if (OtherUtils.getViewWidthOrHeight(tvAccountNum, false) > viewWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountNum.getLayoutParams();
                layoutParams.width = viewWidth;
                tvAccountNum.setLayoutParams(layoutParams);
            }
            // Selection codes: "3" is disabled, with the ban icon chosen by whether a warning
            // exists; "1" is selected; anything else is unselected. useCashBalance is set for "1"
            // and for the other usable states but keeps its old value for "3".
            String selected = cashBalance.getSelected();
            if (selected.equals("3")) {
                //判断是否有警告文案
                if (TextUtils.isEmpty(warningTextCash)) {
                    ivAccountStatus.setImageResource(R.mipmap.iv_check_ban);
                } else {
                    ivAccountStatus.setImageResource(R.mipmap.iv_pay_ban);
                }
                tvAccountNum.setTextColor(getResources().getColor(R.color.gray_cacaca));
            } else if (selected.equals("1")) {
                useCashBalance = "true";
                ivAccountStatus.setImageResource(R.mipmap.iv_check_true);

                tvAccountNum.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                useCashBalance = "false";
                ivAccountStatus.setImageResource(R.mipmap.iv_check_false);
                tvAccountNum.setTextColor(getResources().getColor(R.color.gray_cacaca));
            }

            //礼品余额
            PayPreviewAccountBean.GiftBalanceBean giftBalance = accountBalance.getGiftBalance();

            questionTipGift = giftBalance.getQuestionTip();
            if (TextUtils.isEmpty(questionTipGift)) {
                iv_help_gift.setVisibility(View.GONE);
            } else {
                iv_help_gift.setVisibility(View.VISIBLE);
            }
            warningText = giftBalance.getWarningText();
            tvAccountTip2.setText(giftBalance.getTitle());
            int viewWidth2 = OtherUtils.getViewWidthOrHeight(tvAccountTip2, false);
            if (viewWidth2 > screenWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountTip2.getLayoutParams();
                layoutParams.width = screenWidth;
                tvAccountTip2.setLayoutParams(layoutParams);
            }
            String tipText = giftBalance.getTipText();
            if (!TextUtils.isEmpty(tipText)) {
                // The gift tip is HTML from the server and is rendered through Html.fromHtml.
                tvGiftTip.setText(Html.fromHtml(tipText));
            } else {
                tvGiftTip.setText("");
            }


            diaLogTipText = giftBalance.getDiaLogTipText();
            currencyLocal = giftBalance.getCurrency();
            giftList = giftBalance.getMoreGiftBalances();
            String giftBalanceAmount = giftBalance.getAmount();
            // With a zero total and more than one gift balance the row shows the my_account label
            // instead of a zero amount; otherwise it shows amount and currency.
            if (giftBalanceAmount.equals("0.00") || giftBalanceAmount.equals("0")) {
                //显示多个礼品券 显示文本 余额  无需显示金额
                if (giftList != null && giftList.size() > 1) {
                    tvAccountNum2.setText(R.string.my_account);
                } else {
                    tvAccountNum2.setText(giftBalance.getAmount() + " " + giftBalance.getCurrency());
                }
            } else {
                tvAccountNum2.setText(giftBalance.getAmount() + " " + giftBalance.getCurrency());
            }

            if (OtherUtils.getViewWidthOrHeight(tvAccountNum2, false) > screenWidth) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAccountNum2.getLayoutParams();
                layoutParams.width = screenWidth;
                tvAccountNum2.setLayoutParams(layoutParams);
            }

            //判断是否显示
            if (giftList != null && giftList.size() > 0) {
                rlAccountParent2.setVisibility(View.VISIBLE);
                if (giftList.size() == 1) {
                    ivArrowGift.setVisibility(View.GONE);
                    rlAccountParent2Tip.setVisibility(View.VISIBLE);
                } else {
                    rlAccountParent2Tip.setVisibility(View.GONE);
                    if (giftList.size() == 0) {
                        ivArrowGift.setVisibility(View.GONE);
                    } else {
                        ivArrowGift.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                if (giftBalanceAmount.equals("0.00") || giftBalanceAmount.equals("0")) {
                    rlAccountParent2.setVisibility(View.GONE);
                    rlAccountParent2Tip.setVisibility(View.GONE);
                } else {
                    rlAccountParent2.setVisibility(View.VISIBLE);
                    rlAccountParent2Tip.setVisibility(View.GONE);
                }

            }


            String selected2 = giftBalance.getSelected();
            // Same codes as the cash row. With several gift balances the amount text stays dark
            // even when disabled or unselected, because tapping it still opens the picker.
            if (selected2.equals("3")) {
                if (TextUtils.isEmpty(warningText)) {
                    ivAccountStatus2.setImageResource(R.mipmap.iv_check_ban);
                } else {
                    ivAccountStatus2.setImageResource(R.mipmap.iv_pay_ban);
                }

                //多个礼券显示黑色
                if (giftList != null && giftList.size() > 1) {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.gray_cacaca));
                }
            } else if (selected2.equals("1")) {
                useGiftBalance = "true";
                ivAccountStatus2.setImageResource(R.mipmap.iv_check_true);
                tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                useGiftBalance = "false";
                ivAccountStatus2.setImageResource(R.mipmap.iv_check_false);
                if (giftList != null && giftList.size() > 1) {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.gray_cacaca));
                }
            }
            ll_account_money.setVisibility(View.VISIBLE);
        } else {
            ll_account_money.setVisibility(View.GONE);
        }
        // Reset before counting so repeated loads do not add up.
        ajNum = 0;
        productList = payBean.getProductList();

        StringBuffer sb_para = new StringBuffer();
        // Builds a quoted list of SKU ids for SPUtils: ids a, b, c give "['a','b','c']", a single
        // id gives "['a']", and an empty list stores an empty string.
        for (int i = 0; i < productList.size(); i++) {
            if (!MyTextUtils.isBlank(productList.get(i).getAjAuthPic())) {
                ajNum++;
            }
            if (i == 0) {
                if (productList.size() == 1)
                    sb_para.append("[" + "'" + productList.get(i).getSkuUniqueId() + "'" + "]");
                else
                    sb_para.append("[" + "'" + productList.get(i).getSkuUniqueId() + "'");

            } else if (i == productList.size() - 1) {
                sb_para.append("," + "'" + productList.get(i).getSkuUniqueId() + "'" + "]");
            } else {
                sb_para.append("," + "'" + productList.get(i).getSkuUniqueId() + "'");
            }
        }
        SPUtils.put(context, "pay_goods_list", sb_para.toString());

        //商品信息
        mProductList.clear();
        // Example: 6 products put the first 4 into mProductList, set isShowArray to true and show
        // " (6)" as the count; 4 or fewer are all shown.
        if (productList.size() > 4) {
            isShowArray = true;
            for (int i = 0; i < productList.size(); i++) {
                PayProductListBean payProductListBean = productList.get(i);
                if (i < 4)
                    mProductList.add(payProductListBean);
            }
        } else {
            isShowArray = false;
            mProductList.addAll(productList);
        }
        tv_goods_num.setText(" (" + productList.size() + ")");
        // Same first-render test as the method list; isShowArray reaches the adapter only through
        // its constructor here.
        if (rv_goods.getItemDecorationCount() == 0) {
            payGoodsListAdapter = new PayGoodsListAdapter(context, isShowArray, mProductList);
            rv_goods.setAdapter(payGoodsListAdapter);
            rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv_goods.addItemDecoration(new SpaceItemNoFirstLast(context, 12));
        } else {
            payGoodsListAdapter.notifyDataSetChanged();
        }

        //商品数量
        String skuQuantity = payBean.getSkuQuantity();
        // Button text is the saved method title, or the default pay label, followed by the
        // quantity: a title "Card" and quantity "3" give "Card (3)".
        if (TextUtils.isEmpty(payTypeTitle)) {
            btnPay.setText(getText(R.string.pay_text) + " (" + skuQuantity + ")");
        } else {
            btnPay.setText(payTypeTitle + " (" + skuQuantity + ")");
        }
        if (TextUtils.isEmpty(skuQuantity))
            llTotal.setVisibility(View.GONE);
        else
            llTotal.setVisibility(View.VISIBLE);


        // Stored for saveOrder's purchase events; a missing value leaves the earlier stored one in
        // place.
        String usdGoodsAmount = payBean.getNewUsdGoodsAmount();
        if (usdGoodsAmount != null) {
            SPUtils.put(context, PAY_AMOUNT2, usdGoodsAmount);
        }

        //收货地址信息
        PayBean.AddressBean address = payBean.getAddress();
        // The server's address replaces the one set from AddrSelectEvent; a preview without an
        // address keeps the current fields.
        if (address != null) {
            addressId = address.getAddressId();
            tvName.setText(address.getUserName());
            tvPhone.setText(address.getTelNumber());
            tvAddr.setText(address.getFullAddress());
            llAddr.setVisibility(View.VISIBLE);

            String waringText = address.getWaringText();
            if (TextUtils.isEmpty(waringText)) {
                rlWarn.setVisibility(View.GONE);
            } else {
                tvWarn.setText(waringText);
                rlWarn.setVisibility(View.VISIBLE);
            }
        }
        //优惠券  优惠码
        loadCoupons(payBean);


        //支付信息
        List<PayBean.PayInfoBean> payInfo = payBean.getPayInfo();
        if (payInfo != null) {
            if (payInfo.size() > 0) {
                // Rows are rebuilt only for a non-empty list; each row's colour, bold flag and
                // "line" separator come from its entry.
                llRootPrice.removeAllViews();
                for (int i = 0; i < payInfo.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_pay_price, null);
                    RelativeLayout viewLine = view.findViewById(R.id.view_line);
                    ImageView ivHelp = view.findViewById(R.id.iv_help);
                    TextView tvLeft = view.findViewById(R.id.tv_left);
                    TextView tvSubPrice = view.findViewById(R.id.tv_sub_price);
                    PayBean.PayInfoBean payInfoBean = payInfo.get(i);
                    String color = payInfoBean.getColor();
                    String bold = payInfoBean.getBold();
                    String type = payInfoBean.getType();
                    if (!TextUtils.isEmpty(color)) {
                        tvLeft.setTextColor(OtherUtils.parseColor(color));
                        tvSubPrice.setTextColor(OtherUtils.parseColor(color));
                    }
                    TextPaint paint = tvLeft.getPaint();
                    TextPaint payPaintPrice = tvSubPrice.getPaint();
                    if (bold.equals("true")) {
                        paint.setFakeBoldText(true);
                        payPaintPrice.setFakeBoldText(true);
                    } else {
                        paint.setFakeBoldText(false);
                        payPaintPrice.setFakeBoldText(false);
                    }

                    if (type.equals("line")) {
                        viewLine.setVisibility(View.VISIBLE);
                    } else {
                        viewLine.setVisibility(View.GONE);
                    }

                    tvLeft.setText(payInfoBean.getKey());
                    tvSubPrice.setText(payInfoBean.getValue());

                    final String linkUrl = payInfoBean.getLinkUrl();
                    // Rows with a linkUrl get a help icon that opens the link in H5Activity.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        ivHelp.setVisibility(View.VISIBLE);
                        ivHelp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                doPointForPager("0010025", "1460");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", linkUrl);
                                OtherUtils.openActivity(context, H5Activity.class, bundle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    llRootPrice.addView(view);
                }
            }
        }
        PaySubPriceBean orderTotalAmountParam = payBean.getOrderTotalAmountParam();
        if (orderTotalAmountParam != null) {
            // The total block is replaced, not appended, on each load; its value also goes to the
            // bottom bar price.
            llRootPrice2.removeAllViews();
            View view2 = LayoutInflater.from(context).inflate(R.layout.item_pay_price_sub, null);
            TextView tvLeft = view2.findViewById(R.id.tv_left);
            TextView tvRootPrice = view2.findViewById(R.id.tv_root_price);

            RelativeLayout rlMoneyLocal = view2.findViewById(R.id.rl_money_local);
            TextView tvLeft2 = view2.findViewById(R.id.tv_left2);
            TextView tvRootPrice2 = view2.findViewById(R.id.tv_root_price2);

            RelativeLayout rlMoneyBack = view2.findViewById(R.id.rl_money_back);
            TextView tvMoneyBack = view2.findViewById(R.id.tv_money_back);
            ImageView ivHelp = view2.findViewById(R.id.iv_help);

            tvLeft.setText(orderTotalAmountParam.getKey());
            tvRootPrice.setText(orderTotalAmountParam.getValue());

            // The local-currency line and the cashback line each appear only when their text is
            // non-empty, and the cashback help icon only when there is a tip.
            if (TextUtils.isEmpty(orderTotalAmountParam.getCurrentTitle())) {
                rlMoneyLocal.setVisibility(View.GONE);
            } else {
                tvLeft2.setText(orderTotalAmountParam.getCurrentTitle());
                tvRootPrice2.setText(orderTotalAmountParam.getCurrentAmount());
                rlMoneyLocal.setVisibility(View.VISIBLE);
            }

            //返现
            final String returnAmount = orderTotalAmountParam.getReturnAmount();
            if (TextUtils.isEmpty(returnAmount)) {
                rlMoneyBack.setVisibility(View.GONE);
            } else {
                tvMoneyBack.setText(returnAmount);
                rlMoneyBack.setVisibility(View.VISIBLE);
            }

            final String returnAmountTip = orderTotalAmountParam.getReturnAmountTip();
            if (!TextUtils.isEmpty(returnAmountTip)) {
                ivHelp.setVisibility(View.VISIBLE);
                ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        doPointForPager("0010026", "1460");
                        DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                        dialogForBaseTip.isShowBtn(true);
                        dialogForBaseTip.setTextInfos(returnAmountTip);
                        dialogForBaseTip.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ivHelp.setVisibility(View.GONE);
            }
            llRootPrice2.addView(view2);
            String value = orderTotalAmountParam.getValue();
            tvPriceButtom.setText(value);
        }
        String deliveryDay = payBean.getDeliveryDay();
        // An empty delivery day hides the delivery row.
        if (TextUtils.isEmpty(deliveryDay)) {

            rl_delivery.setVisibility(View.GONE);
        } else {
            tv_delivery.setText(deliveryDay);

            rl_delivery.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 认证更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAuthListEvent event) {
        // Fetches the identity records again, which leads to the picker or the upload prompt in
        // the same way as a normal submit.
        getAuthInfos(false);
    }
    /**
     * 直接上传或者跳过
     */
    private void loadSkipOrUpload() {
        // Needs authentication from a loaded preview. Each button is hidden when its text is
        // empty.
        DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
        dialogForBase.setMsg(authentication.getTip());
        String upload = authentication.getUpload();
        String dontUpload = authentication.getDontUpload();
        if (TextUtils.isEmpty(upload)) {
            dialogForBase.setGoneOkBtn();
        } else {
            dialogForBase.setOkText(upload);
        }

        if (TextUtils.isEmpty(dontUpload)) {
            dialogForBase.setGoneCancleBtn();
        } else {
            dialogForBase.setCancleText(dontUpload);
        }

        // Upload opens AuthIdCardActivity without submitting. The cancel path submits the order,
        // with whatever authenticationId was chosen earlier or an empty one.
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "upload");

                PointUtils.loadInPagerInfosWithParam(context, "0010042", "1680", "cart-order-pay", jsonObject.toString());


                OtherUtils.openActivity(context, AuthIdCardActivity.class, null);
            }
        });
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "not now");
                PointUtils.loadInPagerInfosWithParam(context, "0010042", "1680", "cart-order-pay", jsonObject.toString());
                saveOrder(cartIds, addressId, payTypeParam);
            }
        });

        if (!dialogForBase.isShowing()) {
            PointUtils.loadInPagerInfos(context, "0010041", "1680", "cart-order-pay");
            dialogForBase.show();
        }
    }

    /**
     * 显示库存错误
     *
     * @param data
     */
    private void loadStockInfos(final String data) {
        // Shows the stock data from a 400090 response; the dialog's callback closes the checkout.
        DialogForStock dialogForStock = new DialogForStock(context, R.style.MyDialog_30);
        dialogForStock.setData(data);
        dialogForStock.show();
        dialogForStock.setiCallBack(new DialogForStock.ICallBack() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 支付手机号被限制  取消时候进行记录 verify 操作
     * 当条件满足时，取消订单时需要上报一次
     */
    private void recordErrorCheck() {
        // Nothing is reported when no phone was verified.
        if (TextUtils.isEmpty(verityPhone)) {
            return;
        }

        // Both callbacks only call the base handling, so the result does not change this screen.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_RECORD_ERROR_CHECK)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("addressId", addressId)
                .addParams("phone", verityPhone)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);

                    }
                });
    }

    /**
     * 提交订单
     */
    private void saveOrder(final String cartIds, String addressId, String payType) {
        //判断地址
        if (TextUtils.isEmpty(addressId)) {
            // Checked before any request: a missing address or payment type gives a toast and no
            // order.
            ToastManager.shortToast(context, R.string.address_no_address_text);
            return;
        }
        //判断支付方式
        if (TextUtils.isEmpty(payType)) {
            ToastManager.shortToast(context, R.string.pay_type_empty_tip_text);
            return;
        }
        LoadingDialog.showDialog((Activity) context);

        // Sends the same choices as the preview plus orderUserMark and authenticationId;
        // pmId_local is read from the field, while address and payType come from the arguments.
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_CREATE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("cartUniqueIds", cartIds)
                .addParams("userAddressUniqueId", addressId)
                .addParams("payType", payType)
                .addParams("pmId", pmId_local)
                .addParams("useCashBalance", useCashBalance)
                .addParams("useGiftBalance", useGiftBalance)
                .addParams("couponCode", couponCode)
                .addParams("couponTabType", couponTabType + "")
                .addParams("orderUserMark", orderUserMark)
                .addParams("authenticationId", authenticationId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseString))
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            try {
                                // The analytics payload comes from buryingPointView of the last
                                // preview; a JSONException only skips the event, and the order
                                // flow continues.
                                if (buryingPointView != null) {
                                    org.json.JSONObject jsonObject1 = new org.json.JSONObject();
                                    jsonObject1.put("rmb_order_actual_amount", buryingPointView.getRmb_order_actual_amount());
                                    jsonObject1.put("pay_type", buryingPointView.getPay_type());
                                    jsonObject1.put("payment_method", buryingPointView.getPayment_method());
                                    jsonObject1.put("rmb_goods_amount", buryingPointView.getRmb_goods_amount());
                                    jsonObject1.put("rmb_expose_amount", buryingPointView.getRmb_expose_amount());
                                    jsonObject1.put("rmb_discount_amount", buryingPointView.getRmb_discount_amount());
                                    jsonObject1.put("rmb_pay_discount_amount", buryingPointView.getRmb_pay_discount_amount());
                                    jsonObject1.put("rmb_gift_account_amount", buryingPointView.getRmb_gift_account_amount());
                                    jsonObject1.put("rmb_cash_account_amount", buryingPointView.getRmb_cash_account_amount());
                                    jsonObject1.put("discount_code", buryingPointView.getDiscount_code());
                                    jsonObject1.put("discount_coupon", buryingPointView.getDiscount_coupon());
                                    jsonObject1.put("rmb_coupon_amount", buryingPointView.getRmb_coupon_amount());
                                    jsonObject1.put("delivery_time", buryingPointView.getDelivery_time());
                                    jsonObject1.put("receiver_country", buryingPointView.getReceiver_country());
                                    jsonObject1.put("receiver_province", buryingPointView.getReceiver_province());

                                    SensorsDataAPITools.onCommTrack(EventPointConfig.ORDER_PAYMENT_CLICK, jsonObject1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            orderUniqueId = data.getString("orderUniqueId");
                            String needToPayOnline = data.getString("needToPayOnline");

                            // EventBus keeps the sticky AddShopCar and delivers it even to
                            // subscribers that register later; CartSizeRefreshEvent reaches only
                            // current subscribers.
                            AddShopCar addShopCar = new AddShopCar();
                            EventBus.getDefault().postSticky(addShopCar);
                            CartSizeRefreshEvent event = new CartSizeRefreshEvent();
                            EventBus.getDefault().post(event);
                            //判断是否需要支付
                            if (needToPayOnline != null && needToPayOnline.equals("true")) {
                                toPay(orderUniqueId, pmId_local);
                            } else {
                                if (!"CashOnDelivery".equals(payTypeParam)) {
                                    PointUtils.loadInPagerInfos(context, "0055001", "1940", "pay-success");
                                }
                                //统计价格
                                String usdGoodsAmount = (String) SPUtils.get(context, PAY_AMOUNT2, "");
                                if (!TextUtils.isEmpty(usdGoodsAmount)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("usdGoodsAmount", usdGoodsAmount);
                                    OtherUtils.doPointForGoogle(context, "pay_cod_success", bundle);
                                    //统计价格埋点
                                    double salePrice = Double.parseDouble(usdGoodsAmount);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putDouble("salePrice", salePrice);
                                    bundle2.putString("orderUniqueId", orderUniqueId);
                                    OtherUtils.doPointForGoogle(context, "event_name_purchased", bundle2);
                                }


                                //直接进入成功页面
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderUniqueId);
                                bundle.putString("status", "success");
                                OtherUtils.openActivity(context, PaySucceActivity.class, bundle);
                                finish();

                            }
                        } else if (jsonObject.getString("code").equals("400090")) {
                            // Code 400090 carries stock data, which loadStockInfos shows; other
                            // failure codes show the server message.
                            JSONObject data = jsonObject.getJSONObject("data");

                            loadStockInfos(data.toString());
                        } else {

                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }


    /**
     * 提交订单
     */
    private void toPayForButton() {
        // Order of steps: the phone dialog when the last preview armed it, then the identity step
        // when needAuthentication is "true", then saveOrder.
        orderUserMark = "";
        OtherUtils.doPointForGoogle(context, "order_create_sheet_to_pay", null);
        if (isShowDialogForPhoneVerity) {
            DialogForPhoneVerity dialogForPhoneVerity = new DialogForPhoneVerity(context, R.style.MyDialog_30);
            dialogForPhoneVerity.setPhoeInfo(verificationPhoneBean);
            dialogForPhoneVerity.show();

            dialogForPhoneVerity.setiCallBack(new DialogForPhoneVerity.ICallBack() {
                @Override
                public void onOkClick(String orderUserMark) {
                    // Clearing the flag means a second press skips the phone dialog unless a new
                    // preview turns it on again.
                    isShowDialogForPhoneVerity = false;
                    PayActivity.this.orderUserMark = orderUserMark;

                    dialogForPhoneVerity.dismiss();
                    //判断订单是否限制ID


                    if (needAuthentication.equals("true")) { //弹窗认证
                        //获取认证信息更新列表
                        getAuthInfos(true);
                    } else { //直接下单
                        //提交订单
                        saveOrder(cartIds, addressId, payTypeParam);
                    }

                }
            });

            dialogForPhoneVerity.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OtherUtils.doPointForGoogle(context, "order_create_phone_close", null);
                }
            });

        } else {

            if (needAuthentication.equals("true")) { //弹窗认证
                //获取认证信息更新列表
                getAuthInfos(true);
            } else { //直接下单
                //提交订单
                saveOrder(cartIds, addressId, payTypeParam);
            }
        }
    }

    /**
     * 取消显示弹窗
     */
    private void showCancelDialog() {
        // The dialog can't be closed by tapping outside or by the back key, so the user must pick
        // one of its two buttons.
        DialogForPayCancel dialogForPayCancel = new DialogForPayCancel(context, R.style.MyDialog_30);
        dialogForPayCancel.setCanceledOnTouchOutside(false);
        dialogForPayCancel.setCancelable(false);
        dialogForPayCancel.setICallBack(new DialogForPayCancel.ICallBack() {
            @Override
            public void leOnclick() {
                doPointForPager("0010033", "1460");
                //验证了手机号 但是没有买单成功 记录上报一次



                if (isVerityPhoneCodeOk) {
                    recordErrorCheck();
                    finish();
                } else {
                    finish();
                }

                // Resets the shared statics so the next checkout starts without a verified phone.
                token = "";
                verityPhone = "";
                isVerityPhoneCodeOk = false;

            }

            @Override
            public void okOnclick() {
                doPointForPager("0010032", "1460");
            }
        });
        dialogForPayCancel.show();
    }




    /**
     * 去付款
     *
     * @param orderUniqueId
     */

    private void toPay(final String orderUniqueId, String pmId) {
        // On success opens H5PayActivity with page_type 1, the order id and the server's payment
        // url, then closes checkout; a failure code shows a toast and leaves the screen open after
        // the order has been created.
        LoadingDialog.showDialog((Activity) context);

        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_TO_PAY_PAGE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("pmId", pmId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseString))
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String url = data.getString("url");
                            Bundle bundle = new Bundle();
                            bundle.putInt("page_type", 1);
                            bundle.putString("order_id", orderUniqueId);

                            bundle.putString("url", url);
                            OtherUtils.openActivity(context, H5PayActivity.class, bundle);
                            finish();
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }


    /**
     * 礼品卡货币转化
     */
    private void toTrans(String currency) {
        // Converts gift balances of the given currency into currencyLocal. No loading dialog is
        // shown, and only a success code triggers getData with the current payment type.
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_TRANS_MONEY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("currencyType", "gift")
                .addParams("targetCurrency", currencyLocal)
                .addParams("sourceCurrencies", currency)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseString))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (jsonObject.getString("code").equals("000000")) {
                            getData(payTypeParam);
                        }
                    }
                });
    }
}

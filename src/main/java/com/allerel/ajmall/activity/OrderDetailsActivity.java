/*
 * getData asks for the order by orderId, and showOrder rebuilds the page from the first order in
 * the reply. showOrder also stores pmId, unpaid and cancelReason in fields that the pay row, the
 * cash-on-delivery link and the action buttons read later, on click. Paying goes through toPay,
 * and cancelling through showCancelDialog and then cancelOrder. When either finishes without
 * leaving the page, it posts OrderRefEvent and RefreOrderNum and calls getData again. showOrder
 * empties the price rows and buttons before filling them, so a reload replaces them instead of
 * stacking new ones on the old.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OrderGoodsHorListAdapter;
import com.allerel.ajmall.adapter.OrderSection;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.OrderRefEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.widget.DialogForOrderCancelAndMoney;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * An order's details (my-order-details), opened from the order list, the payment page when a
 * payment is cancelled and the action pages my_order_detail and /ajmall/order_details (extras
 * orderId, page_type). The order is read from the order list endpoint, which picks one order by
 * orderUniqueId: its status, address, goods, price rows, payment method and action buttons. An unpaid
 * order is paid from its pay row or its "order_pay" button through the payment page (as PayActivity
 * asks for it), or switched to cash on delivery (tv_to_cod) where the order offers it; cancelling asks
 * the reason (and where paid money goes back) in the cancel dialog. The service icon asks customer
 * service about the order; the menu leads home or to the messages.
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * The action page name that showOrder routes to toPay instead of AdverUtils.
     */
    public static final String ACTION_PAY = "order_pay";
    /**
     * The pm id that tv_to_cod sends to toPay in place of the order's own method.
     */
    private static final String COD = "CashOnDelivery";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_root_price)
    LinearLayout llRootPrice;
    @BindView(R.id.ll_root_price2)
    LinearLayout llRootPrice2;
    @BindView(R.id.fl_btn)
    FlowLayout flBtn;
    @BindView(R.id.sr_view)
    NestedScrollView srView;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rl_pay_root;
    @BindView(R.id.ll_pay_root)
    LinearLayout ll_pay_root;
    @BindView(R.id.view_tip)
    View view_tip;
    @BindView(R.id.iv_pay_method)
    ImageView iv_pay_method;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_to_cod)
    TextView tv_to_cod;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rv_goods_new)
    RecyclerView rv_goods_new;
    @BindView(R.id.ll_goods_old)
    LinearLayout ll_goods_old;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Stays empty when the extras lack orderId; the request is then sent with an empty
     * orderUniqueId.
     */
    private String orderId = "";
    /**
     * Set only when the order has a payMethod, so a reload without one keeps the previous id.
     */
    private String pmId = "";
    /**
     * True only for status "110". It shows the pay row's arrow and lets that row start a payment.
     */
    private boolean unpaid;
    /**
     * Null when the order has no cancelReason key; it is then handed to the cancel dialog as null.
     */
    private CancelReasonRootBean cancelReason;

    @Override
    protected void initView() {
        tvTitle.setText(R.string.screens_order_details);
        // The goods scroll sideways in one row.
        rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle and a missing orderId are handled alike: the default stays.
        if (bundle != null && bundle.getString("orderId") != null) {
            orderId = bundle.getString("orderId");
        }
        getData();
    }

    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_ORDER_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("orderUniqueId", orderId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // The endpoint returns a list, and only its first entry is shown; an empty
                        // or missing list leaves the page unchanged.
                        JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                        if (list != null && !list.isEmpty()) {
                            showOrder(list.getJSONObject(0));
                        }
                    }
                });
    }

    private void showOrder(JSONObject order) {
        // The same order is read both as OrderListBean and as raw JSON; address, payInfo,
        // payMethod, toCod and cancelReason are taken from the raw object.
        OrderListBean bean = JSON.parseObject(order.toString(), OrderListBean.class);
        tvTitle.setText(bean.getTitle());
        JSONObject address = order.getJSONObject("address");
        // The address block is hidden when the order has no address, and its texts are set only
        // when it has one.
        llAddr.setVisibility(address == null ? View.GONE : View.VISIBLE);
        if (address != null) {
            tvName.setText(address.getString("userName"));
            tvPhone.setText(address.getString("telNumber"));
            tvAddr.setText(address.getString("fullAddress"));
        }
        tv_goods_num.setText(bean.getDesc());
        rv_goods.setAdapter(new OrderGoodsHorListAdapter(context, bean.getProductList()));
        // Emptying both price containers first keeps a reload from duplicating rows.
        llRootPrice.removeAllViews();
        llRootPrice2.removeAllViews();
        JSONArray payInfo = order.getJSONArray("payInfo");
        // The null check sits in the loop condition, so a missing payInfo adds no rows.
        for (int i = 0; payInfo != null && i < payInfo.size(); i++) {
            TextView row = new TextView(context);
            // setPadding takes pixels, so the padding does not scale with screen density.
            row.setPadding(24, 8, 24, 8);
            // Key and value are joined by two spaces; for example, key "Total" and value "20" give
            // "Total  20".
            row.setText(payInfo.getJSONObject(i).getString("key") + "  " + payInfo.getJSONObject(i).getString("value"));
            // The bold rows (the total) stand apart below the others.
            ("true".equals(payInfo.getJSONObject(i).getString("bold")) ? llRootPrice2 : llRootPrice).addView(row);
        }
        // Anything other than status "110", null included, counts as paid.
        unpaid = "110".equals(bean.getStatus());
        JSONObject payMethod = order.getJSONObject("payMethod");
        rl_pay_root.setVisibility(payMethod == null ? View.GONE : View.VISIBLE);
        if (payMethod != null) {
            // Kept for the pay row and the "order_pay" button, which read it when tapped.
            pmId = payMethod.getString("pmId");
            tv_pay_method.setText(payMethod.getString("payTypeTitle"));
            ImageUtils.loadImage(context, payMethod.getString("iconUrl"), iv_pay_method);
        }
        iv_arrow.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // The cash-on-delivery link shows only when toCod is the string "true".
        tv_to_cod.setVisibility("true".equals(order.getString("toCod")) ? View.VISIBLE : View.GONE);
        cancelReason = order.containsKey("cancelReason") ? JSON.parseObject(order.getString("cancelReason"), CancelReasonRootBean.class) : null;
        // Old buttons are removed so a reload does not repeat them.
        flBtn.removeAllViews();
        List<ActionPagerBean> actions = bean.getActions();
        // The bottom bar hides for a null or empty action list; a null list also ends showOrder
        // here.
        rl_bottom.setVisibility(actions == null || actions.isEmpty() ? View.GONE : View.VISIBLE);
        if (actions == null) {
            return;
        }
        // Each action is captured as final by its own click listener.
        for (final ActionPagerBean action : actions) {
            TextView btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_btn, flBtn, false);
            // The page name is the fallback label. A "title" param replaces it, and if there are
            // several, the last one wins.
            btn.setText(action.getPage());
            if (action.getParams() != null) {
                for (ParamsBean param : action.getParams()) {
                    if ("title".equals(param.getName())) {
                        btn.setText(param.getValue());
                    }
                }
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel and pay are handled on this page; every other action page goes to
                    // AdverUtils.
                    if (OrderSection.ACTION_CANCEL.equals(action.getPage())) {
                        showCancelDialog();
                    } else if (ACTION_PAY.equals(action.getPage())) {
                        // pmId is read at tap time, so the button uses the method from the latest
                        // reload.
                        toPay(pmId);
                    } else {
                        AdverUtils.toAdverForObj(context, action);
                    }
                }
            });
            flBtn.addView(btn);
        }
    }

    private void showCancelDialog() {
        // Passes the reasons stored by the last showOrder; the dialog is built anew on each tap.
        DialogForOrderCancelAndMoney dialog = new DialogForOrderCancelAndMoney(context, cancelReason);
        dialog.setiCallBack(new DialogForOrderCancelAndMoney.ICallBack() {
            @Override
            public void onClick(String countId, String text, String path) {
                // The dialog's countId is sent as the reason and its path as refundToTypes.
                cancelOrder(countId, path);
            }
        });
        dialog.show();
    }

    /**
     * Asks for the order's payment page with the pay method given (PayActivity's request): the page opens
     * in H5PayActivity. Cash on delivery needs no page: the order goes on, and is shown again.
     */
    private void toPay(String payMethod) {
        // Dismissed on both paths below, before any other step.
        LoadingDialog.showDialog(this);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_TO_PAY_PAGE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", orderId)
                .addParams("pmId", payMethod)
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
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // The reply's data.url is the payment page to open.
                        String url = jsonObject.getJSONObject("data").getString("url");
                        // An empty URL means no page to open. The server's message is shown, the
                        // other screens are told and this page reloads.
                        if (TextUtils.isEmpty(url)) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            EventBus.getDefault().post(new OrderRefEvent());
                            EventBus.getDefault().post(new RefreOrderNum());
                            getData();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // H5PayActivity gets page_type 1, the order id and the URL. This page then
                        // closes, so back does not return to the old state.
                        bundle.putInt("page_type", 1);
                        bundle.putString("order_id", orderId);
                        bundle.putString("url", url);
                        OtherUtils.openActivity(context, H5PayActivity.class, bundle);
                        finish();
                    }
                });
    }

    private void cancelOrder(String reason, String refundToTypes) {
        // The request sends no common params, unlike the order and pay-page requests.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_COMMIT_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", orderId)
                .addParams("reason", reason)
                .addParams("refundToTypes", refundToTypes)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The server's message is shown whether the cancel succeeded or not.
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        // Other screens are told and the page reloads only on success.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            EventBus.getDefault().post(new OrderRefEvent());
                            EventBus.getDefault().post(new RefreOrderNum());
                            getData();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service is asked about this order, with the kind "order" and the order
                // id.
                OtherUtils.openConsultingSecondPage(context, "order", orderId);
            }
        });
        ll_pay_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unpaid orders respond here, matching the arrow shown by showOrder.
                if (unpaid) {
                    toPay(pmId);
                }
            }
        });
        tv_to_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends COD as the method, whatever pmId holds.
                toPay(COD);
            }
        });
        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(context, llMenu);
                // Item ids 0 and 1 tell the entries apart; any id other than 0 opens the messages.
                menu.getMenu().add(0, 0, 0, R.string.screens_menu_home);
                menu.getMenu().add(0, 1, 1, R.string.screens_messages);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == 0) {
                            // MainActivity is started first, then SwitchPager with flag 0 is
                            // posted.
                            OtherUtils.openActivity(context, MainActivity.class, null);
                            SwitchPager switchPager = new SwitchPager();
                            switchPager.setFlag(0);
                            EventBus.getDefault().post(switchPager);
                        } else {
                            OtherUtils.openActivity(context, MsgActivity.class, null);
                        }
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                menu.show();
            }
        });
    }
}

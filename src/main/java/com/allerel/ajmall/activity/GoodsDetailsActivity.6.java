package com.allerel.ajmall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product detail screen. It loads the goods data, handles colour and size selection, the
 * add-to-cart popup and coupon taking, and records the browsing history.
 */
public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_get_it)
    TextView tv_get_it;
    @BindView(R.id.view_pop_left)
    View view_pop_left;




    private AmountViewForCart mAmountView;
    private Button btn_yes;
    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_sale;
    private TextView tv_selected;
    private TextView tv_stock;
    private TextView tv_question;
    private RelativeLayout rl_question;

    private String goods_id = "";

    private LinearLayout ll_size;
    private String trans_data = "";
    private String sourceParam = "";
    private String sourceScene = "";
    private int sourceCustom;

    private JSONObject jsonObject;
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private GoodsSizeAdapter goodsSizeAdapter;
    private int defColorIndex = 0;
    private int defSizeIndex = 0;
    private GoodsTableAdapter goodsTableAdapter;
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerCart;

    private String url = "";

    private String skuUniqueId = "";

    private MyPopForGoodsFlash myPopForGoodsCart;

    private String offshelve;
    private JSONObject sizeTableMap;

    @Override
    protected void initData() {
        // A data Uri (deep link) wins over extras. The Bundle is read only when there is no Uri.
        // Missing or empty query parameters leave the field defaults in place.
        Uri url = getIntent().getData();
        if (url != null) {
            if (!TextUtils.isEmpty(url.getQueryParameter("target_id"))) {
                goods_id = url.getQueryParameter("target_id");
            }
            if (!TextUtils.isEmpty(url.getQueryParameter("source_param"))) {
                sourceParam = url.getQueryParameter("source_param");
            }
            if (!TextUtils.isEmpty(url.getQueryParameter("source_scene"))) {
                sourceScene = url.getQueryParameter("source_scene");
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Absent from the Bundle, sourceCustom reads as 0.
                sourceCustom = bundle.getInt("sourceCustom");
                goods_id = bundle.getString("GOODS_ID");
                if (bundle.getString("TRANS_DATA") != null) {
                    trans_data = bundle.getString("TRANS_DATA");
                }
                if (bundle.getString("sourceParam") != null) {
                    sourceParam = bundle.getString("sourceParam");
                }
                if (bundle.getString("sourceScene") != null) {
                    sourceScene = bundle.getString("sourceScene");
                }
            }
        }

        // bundle.getString returns null for a missing key, so goods_id is reset to "" and later
        // string work cannot fail on null.
        if (goods_id == null) {
            goods_id = "";
        }

        // An empty id skips the history update entirely, but the loads below still run with "".
        if (goods_id != null && !TextUtils.isEmpty(goods_id)) {
            //浏览GoodsDetailsActivity的时候，缓存goods_id到ConstantConfig.browsingGoodsHistoryStr中
            //先判断browsingGoodsHistoryStr是否为空
            if (TextUtils.isEmpty(ConstantConfig.browsingGoodsHistoryStr)) {
                // The history string is empty here, so this leaves just the id with no separator.
                ConstantConfig.browsingGoodsHistoryStr = goods_id + ConstantConfig.browsingGoodsHistoryStr;
                LogUtils.e("browsingGoodsHistoryStr_0", ConstantConfig.browsingGoodsHistoryStr);
            } else {
                //获取去除逗号后的字符串长度
                String str = ConstantConfig.browsingGoodsHistoryStr;
                LogUtils.e("browsingGoodsHistoryStr_str", str);
                // The history is a comma-separated id list, newest first. The comma count is the
                // length difference after removing commas: "a,b,c" is 5 long and "abc" is 3, so
                // there are 2 commas.
                int oldLength = str.length();
                LogUtils.e("browsingGoodsHistoryStr_origialLength", oldLength + "");
                String replace = str.replace(",", "");
                LogUtils.e("browsingGoodsHistoryStr_replace", replace);
                int newLength = replace.length();
                LogUtils.e("browsingGoodsHistoryStr_newLength", newLength + "");

                //获取逗号个数
                int count = oldLength - newLength;
                LogUtils.e("browsingGoodsHistoryStr_count", count + "");
                //逗号数达到99时，删除后面
                if (count == 0) {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + ConstantConfig.browsingGoodsHistoryStr;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_0", ConstantConfig.browsingGoodsHistoryStr);
                } else if (count > 0 && count < 99) {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + ConstantConfig.browsingGoodsHistoryStr;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_5", ConstantConfig.browsingGoodsHistoryStr);
                } else {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
                        // Cuts the text after the last comma and keeps that comma. "a,b,c" becomes
                        // "a,b,", and the new id x then gives "x,a,b,".
                        String oldStr = ConstantConfig.browsingGoodsHistoryStr;
                        String s = oldStr.substring(0, oldStr.lastIndexOf(",") + 1);
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + s;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_6", ConstantConfig.browsingGoodsHistoryStr);
                }
            }
            // Persisted on every visit with a non-empty id, even when the string is unchanged.
            SPUtils.put(context, "browsing_goods_history_key", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr_all", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr", "---------------------------------------------------");

        }


        getDataTop();
        getDataButtom();
        loadGoodsTab();
        getShopCarSize();


        //弹框
        String time_dialog = (String) SPUtils.get(context, "time_dialog", "");
        if (!TextUtils.isEmpty(time_dialog)) {
            float delayMillis = (Float.parseFloat(time_dialog)) * 1000.0f;
            // Used only as a one-shot delay: ticks are ignored and onFinish loads the ad data
            // once.
            countDownTimer = new CountDownTimer((long) (delayMillis), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    cancel();

                    loadAdverData();


                }
            }.start();
        }
    }

    /**
     * Appends to mColorList and mSizeList without clearing them, so each call adds to what earlier
     * calls left.
     */
    private void loadSkuInfos(GoodsDetailsBean goodsDetailsBean) {
        GoodsDetailsBean.SkuViewBean skuView = goodsDetailsBean.getSkuView();
        if (skuView != null) {
            List<GoodsPopBean> list = skuView.getList();
            // The analytics event reads the first size of the first colour, so both lists must be
            // non-empty when a USD price is present.
            mColorList.addAll(list);
            if (mColorList.get(0) != null) {
                //埋点
                if (!TextUtils.isEmpty(goodsDetailsBean.getUsdSalePrice())) {
                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                            .setContentMetadata(new ContentMetadata()
                                    .setPrice(Double.parseDouble(goodsDetailsBean.getUsdSalePrice()), CurrencyType.USD)
                                    .setSku(mColorList.get(0).getList().get(0).getSkuUniqueId())
                                    .addCustomMetadata("itemUniqueId", goods_id)
                                    .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));

                    new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM).addContentItems(branchUniversalObject)
                            .logEvent(context);
                }
            }

            goodsColorAdapterForMore.notifyDataSetChanged();
            //遍历颜色
            for (int i = 0; i < list.size(); i++) {
                //默认颜色要有有货
                if (!list.get(i).getAvailableStock().equals("0")) {
                    defColorIndex = i;
                    break;
                }
            }
            //选取默认尺寸
            List<GoodsPopBean.ListBean> listBeans1 = list.get(defColorIndex).getList();
            // The same rule picks the default size within the chosen colour.
            for (int i = 0; i < listBeans1.size(); i++) {
                //默认尺寸要有有货
                if (!listBeans1.get(i).getAvailableStock().equals("0")) {
                    defSizeIndex = i;
                    break;
                }
            }
            mSizeList.addAll(listBeans1);
            if (mSizeList.size() != 0) {
                llSize.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.VISIBLE);
                goodsSizeAdapter.notifyDataSetChanged();
            }
            String totalStock = skuView.getTotalStock();
            // Only a total stock of exactly "0" disables the add button. Empty or any other value
            // leaves it active.
            if (!TextUtils.isEmpty(totalStock) && totalStock.equals("0")) {
                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                rlAdd.setEnabled(false);
                tvAdd.setText(R.string.stock_empty);
            } else {
                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                rlAdd.setClickable(true);
                tvAdd.setText(R.string.add_to_cart_text);
            }
        }

        if (ll_color_size != null) {
            ll_color_size.setVisibility(View.VISIBLE);
        }


    }


    private void loadToCartPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_checkout, null);
        LinearLayout ll_infos = view.findViewById(R.id.ll_infos);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        // Panel width is the button width plus fixed padding. A 200 px button gives 200 + 40 + 100
        // + 40 = 380.
        int width = OtherUtils.getViewWidthOrHeight(tv_btn, false) + 40 + 100 + 40;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_infos.getLayoutParams();
        layoutParams1.width = width;
        ll_infos.setLayoutParams(layoutParams1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000058", "", "1840");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        // The popup is built once from the first inflated view and reused. Views inflated on later
        // calls are not shown.
        if (myPopForGoodsCart == null) {
            myPopForGoodsCart = new MyPopForGoodsFlash(view);
            myPopForGoodsCart.setFocusable(false);
        }
        if (!myPopForGoodsCart.isShowing()) {
            boolean arabic = OtherUtils.isArabic(context);
            // In Arabic (right-to-left) layouts the popup is shifted left by its width plus 40.
            // Otherwise it sits 40 to the right. Both offsets lift it by its own height minus 10
            // so it appears above the anchor.
            if (arabic) {
                int width2 = OtherUtils.getViewWidthOrHeight(view, true);
                myPopForGoodsCart.showAsDropDown(view_pop_left, -width - 40, -width2 + 10);
            } else {
                int width2 = OtherUtils.getViewWidthOrHeight(view, true);
                myPopForGoodsCart.showAsDropDown(view_pop_left, 40, -width2 + 10);
            }
        }
        // A single 4000 ms timer dismisses the popup. It is created once and started again on each
        // call.
        if (countDownTimerCart == null) {
            countDownTimerCart = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    myPopForGoodsCart.dismiss();
                }
            };
        }
        countDownTimerCart.start();
    }


    /**
     * Shows the chosen colour and size, and enables or greys out both buy buttons. offshelve must
     * be set before this runs, and availableStock must be integer text, or parseInt throws.
     */
    private void setSkuDesc(GoodsPopBean goodsPopBean, GoodsPopBean.ListBean listBean) {
        ImageUtils.loadImage260x260(context, goodsPopBean.getCover(), iv_pic);
        ImageUtils.loadImage260x260(context, goodsPopBean.getCover(), ivTop2);
        tv_price.setText(goodsPopBean.getSalePrice());
        String disCountDesc = goodsPopBean.getDisCountDesc();
        if (!TextUtils.isEmpty(disCountDesc)) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(goodsPopBean.getDisCountDesc());
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                tv_sale.setTextColor(context.getResources().getColor(R.color.color_36A61F));
                tv_sale.setBackgroundResource(R.color.color_1A7BFF5F);
            } else {
                tv_sale.setTextColor(context.getResources().getColor(R.color.green_14D2B8));
                tv_sale.setBackgroundResource(R.color.green_E7FAF7);
            }
        } else {
            tv_sale.setVisibility(View.GONE);
        }
        // Example: "<choosed_text>: Red M <batch tip>".
        tv_selected.setText(getText(R.string.choosed_text) + ": "
                + goodsPopBean.getName() + " " + listBean.getName() + " "
                + listBean.getBatchNumberTip());
        listBean.setSelect(true);
        // Kept as the SKU sent when adding to cart.
        skuUniqueId = listBean.getSkuUniqueId();
        //库存
        tv_stock.setText(getText(R.string.stock_text) + ":" + listBean.getAvailableStock());
        mAmountView.setGoods_storage(Integer.parseInt(listBean.getAvailableStock()));
        //尺寸说明
        String sizeDesc = listBean.getSizeDesc();
        if (TextUtils.isEmpty(sizeDesc)) {
            rl_question.setVisibility(View.GONE);
        } else {
            tv_question.setText(sizeDesc);
            rl_question.setVisibility(View.VISIBLE);
        }
        //有货且未下架时可加购，否则置灰
        if (!listBean.getAvailableStock().equals("0") && !offshelve.equals("true")) {
            btn_yes.setText(R.string.ok_text);
            tvAdd.setText(R.string.add_to_cart_text);
            btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            btn_yes.setClickable(true);
            rlAdd.setClickable(true);
        } else {
            btn_yes.setText(R.string.goods_available);
            tvAdd.setText(R.string.goods_available);
            btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            rlAdd.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            btn_yes.setClickable(false);
            rlAdd.setClickable(false);
        }
        // When sizeTableMap is null the list is cleared but the adapter is not notified.
        listTable.clear();
        if (sizeTableMap != null) {
            // Size-table rows are keyed by size name. A size with no entry shows an empty table.
            JSONArray sizeTableMapArray = sizeTableMap.getJSONArray(listBean.getName());
            if (sizeTableMapArray != null) {
                List<GoodsPopBean.ListBean.SizeTableMap> sizeTableMapList = JSON.parseArray(sizeTableMapArray.toString(), GoodsPopBean.ListBean.SizeTableMap.class);
                listTable.addAll(sizeTableMapList);
                goodsTableAdapter.notifyDataSetChanged();
            } else {
                listTable.clear();
                goodsTableAdapter.notifyDataSetChanged();
            }
        }
    }


    private void takeCoupon() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE);
        Map<String, String> headerParams = OtherUtils.getHeaderParams(context);
        builder.headers(headerParams)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body does nothing: no toast and no button change.
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = JSON.parseObject(responseBody);
                            String code = jsonObject.getString("code");
                            // "000000" is the only code treated as success. Any other code shows
                            // the server message.
                            if (code.equals("000000")) {
                                JSONObject jsonObjectData = (JSONObject) jsonObject.getJSONObject("data");
                                // Success with no data returns without a toast.
                                if (jsonObjectData == null) {
                                    return;
                                }
                                JSONObject couponObj = (JSONObject) jsonObjectData.getJSONObject("coupon");
                                String hasUntookCoupons = couponObj.getString("hasUntookCoupons");
                                // "0" untaken coupons disables the button. Any other value
                                // re-enables it.
                                if (hasUntookCoupons.equals("0")) {
                                    tv_get_it.setText(R.string.got_over);
                                    tv_get_it.setEnabled(false);
                                    tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                                } else {
                                    tv_get_it.setText(R.string.get_it);
                                    tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));

                                    tv_get_it.setEnabled(true);
                                }
                                String desc = jsonObjectData.getString("desc");
                                // The data desc is shown when present, otherwise the top-level
                                // message.
                                if (!TextUtils.isEmpty(desc)) {
                                    ToastManager.shortToast(context, jsonObjectData.getString("desc"));
                                } else {
                                    ToastManager.shortToast(context, jsonObject.getString("message"));
                                }
                            } else {
                                ToastManager.shortToast(context, jsonObject.getString("message"));
                            }

                        }
                    }
                });

    }

    /**
     * Delivered on the main thread, so the cart badge can be updated directly after the count is
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefre(CartSizeRefreshEvent cartSizeRefreshEvent) {
        getShopCarSize();
    }
}

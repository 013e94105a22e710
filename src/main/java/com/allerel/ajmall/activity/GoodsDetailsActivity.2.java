package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;

    @BindView(R.id.rl_title_tip)
    RelativeLayout rlTitleTip;

    @BindView(R.id.ll_size)
    LinearLayout llSize;

    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;

    private LinearLayout ll_chima;
    private LinearLayout ll_size;

    private String goods_id = "";

    private String trans_data = "";
    private String targetUrl = "";
    private String sourceParam = "";
    private String sourceScene = "";
    private String usdSalePrice;
    private ObservableScrollView observableScrollView;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;

    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private GoodsSizeAdapter goodsSizeAdapter;
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private JSONObject sizeTableMap, jsonObject;

    private int defColorIndex2 = 0, defSizeIndex2 = 0;

    private int pagerNum = 1;
    private List<GoodsListBean> listButtomData = new ArrayList<>();
    private GoodsButtomAdapter goodsButtomAdapter;
    private int viewHeightHeader, windowStateHeight;

    private MyPopForGoodsFlash myPopForGoodsFlash;
    private String url = "";

    private int goodsNum = 1;

    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    /**
     * Posts one SKU to the cart. On success it animates, refreshes cart listeners through
     * EventBus, closes the flash popup and logs the add event.
     */
    private void addCar(String skuUniqueId, String quantity) {
        LoadingDialog.showDialog((Activity) context);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context)).
                addParams("sourceParam", sourceParam).
                addParams("transData", trans_data).
                addParams("sourceScene", sourceScene).
                addParams("skuUniqueId", skuUniqueId).
                addParams("quantity", quantity).
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The loading dialog is dismissed on both error and response, so it never stays
                // open.
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                /*添加购物车*/
                if (rl_parent == null) {
                    return;
                }

                // An empty saveFileTask ends handling without any message to the user.
                if (TextUtils.isEmpty(saveFileTask)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(saveFileTask);
                // Only code "000000" counts as success. Any other code shows the server's message.
                if (jsonObject.getString("code").equals("000000")) {
                    AddCartAnimation();
                    loadToCartPop();
                    if (listButtomData != null && listButtomData.size() > 0) {
                        // Scrolls so the recommendation title lands just below the header and
                        // status area. For example, top 1200, header 150 and state 60 give y =
                        // 990.
                        observableScrollView.smoothScrollTo(0, rlTitleTip.getTop() - viewHeightHeader - windowStateHeight);
                    }
                    // The chosen quantity goes back to 1 after each successful add.
                    goodsNum = 1;

                    AddShopCar addCar = new AddShopCar();
                    EventBus.getDefault().post(addCar);
                    EventBus.getDefault().post(new CartSizeRefreshEvent());

                    if (myPopForGoodsFlash != null) {
                        myPopForGoodsFlash.dismiss();
                    }
                    if (!TextUtils.isEmpty(usdSalePrice)) {
                        Bundle datas = new Bundle();
                        datas.putString("itemId", skuUniqueId);
                        // Reports the sale total as unit USD price times quantity, for example
                        // "12.5" × "2" = 25.0.
                        datas.putDouble("salePrice", Double.parseDouble(usdSalePrice) * Double.valueOf(quantity));
                        OtherUtils.doPointForGoogle(context, "event_name_added_to_cart", datas);
                    }

                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }

            }
        });
    }

    /**
     * 构建不包含Facebook的分享选择器
     *
     * @param intent  你的app意图
     * @param title   选择器标题
     * @param context 上下文
     */
    public static Intent customChooserIntentNoFb(Intent intent, String title, Context context) {
        // Packages listed in whiteList are left out of the chooser, not kept.
        String[] whiteList = {"com.facebook.katana"};
        List<Intent> targetIntents = new ArrayList<Intent>();
        List<HashMap<String, String>> appInfos = new ArrayList<HashMap<String, String>>();

        // Only the action and MIME type are copied, so the query matches apps on those two alone
        // and ignores the data and extras of the given intent.
        Intent initialIntent = new Intent(intent.getAction());

        initialIntent.setType(intent.getType());

        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(initialIntent, 0);
        if (!infoList.isEmpty()) {

            for (ResolveInfo info : infoList) {
                if (info.activityInfo != null) {
                    if (!Arrays.asList(whiteList).contains(info.activityInfo.packageName)) {
                        HashMap<String, String> appInfo = new HashMap<String, String>();

                        appInfo.put("packageName", info.activityInfo.packageName);
                        appInfo.put("className", info.activityInfo.name);
                        appInfo.put("simpleName", String.valueOf(info.activityInfo.loadLabel(context.getPackageManager())));
                        appInfos.add(appInfo);
                    }
                }
            }

            if (!appInfos.isEmpty()) {
                Collections.sort(appInfos, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
                        // simpleName comes from String.valueOf, so a missing label becomes the
                        // text "null" rather than a null value, and compareTo does not throw.
                        return map.get("simpleName").compareTo(map2.get("simpleName"));
                    }
                });

                for (HashMap<String, String> appInfo : appInfos) {
                    Intent target = (Intent) intent.clone();

                    target.setPackage(appInfo.get("packageName"));
                    target.setClassName(appInfo.get("packageName"), appInfo.get("className"));
                    targetIntents.add(target);
                }

                // The list is sorted by label, so the alphabetically last app becomes the
                // chooser's base intent and the others are offered as extra initial intents. Since
                // appInfos is not empty here, targetIntents holds at least one entry, so remove()
                // cannot fail.
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(targetIntents.size() - 1), title);

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));

                return chooserIntent;
            }
        }

        // This is reached when nothing resolves or every match was excluded, and it returns a
        // plain chooser that can still list the excluded packages.
        return Intent.createChooser(intent, title);
    }

    private void doPointForPager(String elementId) {
        PointUtils.loadInPagerInfos(context, elementId, "1500", "product-details");
    }


    /**
     * Loads one page of goods for the bottom list, using pagerNum as the page to request.
     */
    private void getDataButtom() {
        // Without a goods id, no request is made and the list stays as it is.
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }

        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ITEM);
        builder.headers(OtherUtils.getHeaderParams(context)).
                tag(context).
                addParams("itemUniqueId", goods_id).
                addParams("sourceParam", sourceParam).
                addParams("sourceScene", sourceScene).
                addParams("pageNumber", pagerNum + "").
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (scroll_view == null) {
                    return;
                }
                // The pull-to-refresh state is ended on failure as well, so the spinner does not
                // stay visible.
                scroll_view.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (scroll_view == null) {
                    return;
                }
                scroll_view.onRefreshComplete();

                if (TextUtils.isEmpty(saveFileTask)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(saveFileTask);
                if (jsonObject.getString("code").equals("000000")) {
                    doPointForPager("2000011");//页面级埋点
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray items = dataObject.getJSONArray("items");

                    // The first page replaces the list. The title tip is shown only when that
                    // first page has items.
                    if (pagerNum == 1) {
                        listButtomData.clear();
                        if (items.size() > 0) {
                            rlTitleTip.setVisibility(View.VISIBLE);

                        }
                    }

                    List<GoodsListBean> dataset = JSON.parseArray(items.toString(), GoodsListBean.class);
                    listButtomData.addAll(dataset);
                    goodsButtomAdapter.notifyDataSetChanged();

                    // The page number advances only on a non-empty page, so the next load asks for
                    // the same page again. An empty page after the first shows the no-more-data
                    // toast.
                    if (dataset.size() != 0) {
                        pagerNum++;

                    } else {
                        if (pagerNum != 1) {
                            ToastManager.shortToast(context, getText(R.string.no_data_page).toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads colors and sizes for the add-to-cart popup and restores the remembered color and size
     * selections where they are still valid.
     */
    private void getDataForPopButton(final boolean jumpToChima) {

        if (TextUtils.isEmpty(goods_id)) {
            return;
        }

        LoadingDialog.showDialog((Activity) context);
        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ADD);
        builder.headers(OtherUtils.getHeaderParams(context)).
                tag(context).
                addParams("itemUniqueId", goods_id).
                addParams("sourceParam", sourceParam).
                addParams("sourceScene", sourceScene).
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (TextUtils.isEmpty(saveFileTask)) {
                    return;
                }
                if (ll_color_size == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(saveFileTask);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String totalStock = dataObject.getString("totalStock");
                    JSONObject feature = dataObject.getJSONObject("feature");
                    if (feature != null) {
                        targetUrl = feature.getString("targetUrl");
                        // The size-chart row is shown only when the response carries a feature
                        // object.
                        ll_chima.setVisibility(View.VISIBLE);
                    } else {
                        ll_chima.setVisibility(View.GONE);
                    }
                    sizeTableMap = dataObject.getJSONObject("sizeTableMap");
                    List<GoodsPopBean> dataset = JSON.parseArray(dataObject.getJSONArray("list").toString(), GoodsPopBean.class);


                    // list_big is filled only while it is empty, so later responses do not refresh
                    // it. Only colors with a sale-property picture and stock other than "0" go in.
                    if (list_big.size() == 0) {
                        for (int i = 0; i < dataset.size(); i++) {
                            // Stock and picture flags are compared as strings, so only the exact
                            // text "0" counts as out of stock.
                            if (dataset.get(i).getHasSalePropPic().equals("true") && !dataset.get(i).getAvailableStock().equals("0")) {
                                list_big.add(dataset.get(i));
                            }
                        }
                    }


                    // Falls back to the first color when the remembered index is out of range or
                    // that color's stock is "0". For example, with 3 colors and defColorIndex2 =
                    // 3, 3 - 1 < 3 resets it to 0. The first color is then selected even if its
                    // own stock is "0".
                    if (dataset.size() - 1 < defColorIndex2 || dataset.get(defColorIndex2).getAvailableStock().equals("0")) {
                        defColorIndex2 = 0;
                        if (dataset.size() != 0) {
                            dataset.get(0).setSelect(true);
                        }
                    } else {
                        dataset.get(defColorIndex2).setSelect(true);
                    }

                    mColorList.clear();
                    mColorList.addAll(dataset);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();

                    if (mColorList.size() == 0) {
                        ll_color_size.setVisibility(View.GONE);
                    } else {
                        ll_color_size.setVisibility(View.VISIBLE);
                    }

                    List<GoodsPopBean.ListBean> sizeList;
                    // After the reset above, an out-of-range index is only left when the dataset
                    // is empty. In that case size - 1 is -1, which gives an empty size list.
                    if (dataset.size() - 1 < defColorIndex2) {
                        if (dataset.size() == 0) {
                            sizeList = new ArrayList<>();
                        } else {
                            sizeList = dataset.get(0).getList();
                        }
                    } else {
                        sizeList = dataset.get(defColorIndex2).getList();
                    }

                    // When opened to jump to the size chart, no size is preselected.
                    if (!jumpToChima && sizeList.size() != 0) {
                        // Keeps the remembered size only if it exists for this color and is in
                        // stock. For example, with 2 sizes, defSizeIndex2 = 2 selects nothing.
                        if (sizeList.size() - 1 >= defSizeIndex2 && !sizeList.get(defSizeIndex2).getAvailableStock().equals("0")) {
                            sizeList.get(defSizeIndex2).setSelect(true);
                        }
                    }

                    mSizeList.clear();
                    mSizeList.addAll(sizeList);
                    if (mSizeList.size() != 0) {
                        llSize.setVisibility(View.VISIBLE);
                        ll_size.setVisibility(View.VISIBLE);
                        // The popup is opened only when the chosen color has sizes.
                        loadPopForAddCart();
                    } else {
                        llSize.setVisibility(View.GONE);
                        ll_size.setVisibility(View.GONE);
                    }
                    goodsSizeAdapter.notifyDataSetChanged();
                } else {
                    // On a failure code, the whole color and size block is hidden.
                    ll_color_size.setVisibility(View.GONE);
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }
}

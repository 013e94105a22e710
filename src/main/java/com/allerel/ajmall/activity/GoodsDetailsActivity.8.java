package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity {
    private String goods_id = "";//商品ID
    private String trans_data = "";//商品trans_data


    private String sourceParam = "";
    private String sourceScene = "";

    private JSONObject jsonObject;

    @BindView(R.id.fl_view)
    FlowLayout flView;

    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private GoodsButtomAdapter goodsButtomAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private GoodsSizeAdapter goodsSizeAdapter;

    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerCart;

    private MyPopForGoodsFlash myPopForGoodsCart;
    private MyPopForGoodsFlash myPopForGoodsFlash;

    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0;
    private int defSizeIndex = 0;

    private long startTimeExposeTrack = 0;

    private int pagerNum=1;
    private boolean is_new_Refresh=false;


    @Override
    protected void onDestroy() {
        // Unregistered first so no event handler runs while the views below are torn down.
        EventBus.getDefault().unregister(this);

        // Both timers are cancelled so no tick fires after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerCart != null) {
            countDownTimerCart.cancel();
        }
        if (flView != null) {
            flView.removeAllViews();
        }

        // Popups are dismissed here so they do not outlive the activity.
        if (myPopForGoodsFlash != null) {
            myPopForGoodsFlash.dismiss();
        }
        if (myPopForGoodsCart != null) {
            myPopForGoodsCart.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any failure here, such as a missing or differently typed "current_page_key" entry, is
        // only printed so the rest of onPause still runs.
        try {
            // Dwell time is whole seconds from integer division, e.g. 4500 ms gives 4.
            // startTimeExposeTrack is reset only in onRestart. pagerNum starts at 1, so the page
            // count sent is 0 until it advances.
            LogUtils.e("onPageExposeTrack",
                    ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN()
                            + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + (pagerNum - 1) + "," + is_new_Refresh);

            SensorsDataAPITools.onPageExposeTrack(
                    ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",
                    (pagerNum - 1) + "",
                    is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Jzvd.releaseAllVideos();

        //释放渠道跳转id集合
        try {
            if (brandButtomGoodsAdapter2 != null) {
                Set ids = brandButtomGoodsAdapter2.getListIds();
                if (ids != null && ids.size() != 0) {
                    // Uses the page info loaded in onStart.
                    OtherUtils.loadOutPagerInfos(context, jsonObject, ids.toString());
                    // Cleared after upload so the next pause sends only ids gathered since then.
                    ids.clear();
                }
            }
            if (goodsButtomAdapter != null) {
                Set ids = goodsButtomAdapter.getListIds();
                if (ids != null && ids.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, ids.toString());
                    ids.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        startTimeExposeTrack=System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, not only the first.
        Bundle params = new Bundle();
        params.putString("itemId", goods_id);
        OtherUtils.doPointForGoogle(context, "goods_details", params);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on every start; onPause uploads the collected ids against it.
        jsonObject = OtherUtils.loadInPagerInfos("product-details");

        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("item_id", goods_id);
        jsonObject2.put("sourceScene",sourceScene);
        jsonObject2.put("sourceParam",sourceParam);
        // Unlike onPause, this cast is not inside a try, so a missing "last_page_key" entry ends
        // onStart with an exception.
        jsonObject2.put("spanPage", ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage());
        doPointForPager("2000050", jsonObject2.toString());
    }

    //刷新选中的颜色和尺码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreSelect(RefreSelectGoodsSku refreSelectGoodsSku) {
        int position = refreSelectGoodsSku.getPosition();
        defColorIndex2 = position;

        doPointForPager("2000031");

        //更新
        for (int i = 0; i < mColorList.size(); i++) {
            mColorList.get(i).setSelect(false);
        }
        // position must be a valid index into mColorList. Clearing every flag first leaves exactly
        // one color selected.
        GoodsPopBean popBean = mColorList.get(position);
        popBean.setSelect(true);
        goodsColorAdapter.notifyDataSetChanged();
        goodsColorAdapterForMore.notifyDataSetChanged();

        //刷新尺码
        mSizeList.clear();
        List<GoodsPopBean.ListBean> list = popBean.getList();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }

        // Only the exact string "0" counts as out of stock. If every size shows "0", defSizeIndex
        // is not reset and keeps the value from the previous color.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getAvailableStock().equals("0")) {
                defSizeIndex = i;
                break;
            }
        }

        // mSizeList holds the same ListBean objects, so the cleared flags above show in the size
        // list too. The list must not be empty, or the get below throws.
        mSizeList.addAll(list);
        setSkuDesc(popBean, mSizeList.get(defSizeIndex));
        goodsSizeAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveParams(SaveLastTimeParamsEvent saveLastTimeParamsEvent) {
        int type = saveLastTimeParamsEvent.getType();

        // Only type 1 writes the page and its parameters to preferences; other types do nothing.
        if (type == 1) {
            SPUtils.put(context, "save_activity", "product-details");
            SPUtils.put(context, "GOODS_ID", goods_id);
            SPUtils.put(context, "TRANS_DATA", trans_data);
            SPUtils.put(context, "sourceParam", sourceParam);
            SPUtils.put(context, "sourceScene", sourceScene);
            LogUtils.e("LastTimeTips", "保存参数");
        }
    }

    /**
     * 数据上传之进入页
     */
    private void doPointForPager(String id, String messageobject) {
        // This overload always passes the fixed page value "1500".
        PointUtils.loadInPagerInfosWithParam(context, id, "1500", "product-details", messageobject);
    }

    /**
     * 数据上传之进入页
     */
    private void doPointForPager(String id, String messageobject, String pageUrl) {
        PointUtils.loadInPagerInfosWithParam(context, id, pageUrl, "product-details", messageobject);
    }
}

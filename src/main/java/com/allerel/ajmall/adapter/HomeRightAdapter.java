/*
 * Shows the list of followed brands. Each row binds the brand name, logo and follower count, plus
 * a follow toggle and a horizontal list of the brand's goods. Tapping the toggle flips the row's
 * status at once and sends an add or cancel request through addAtt. If the reply code is 000000,
 * two EventBus events are posted. Row taps and nested image taps report the row's position through
 * ICallBack. Every nested list shares one view pool and records goods exposure as items scroll in
 * and out of view.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.AttentionRefreshEvent;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注
 */
public class HomeRightAdapter extends BaseQuickAdapter<AttenBean, HomeRightAdapter.ViewHolder> {
    /**
     * Used for image loading, nested layout managers and adapters, and request headers and
     * callbacks.
     */
    private Context context;
    /**
     * Set through setiCallBack. The row and image click handlers call it directly, so it has to be
     * set before any tap.
     */
    private ICallBack iCallBack;
    /**
     * One pool shared by every row's nested list, so goods item views can be reused across brand
     * rows.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    /**
     * Receives the row's layout position for a tap on the row or on one of its goods images.
     */
    public interface ICallBack {
        void logoClick(int position);
    }
    public HomeRightAdapter(Context context, List<AttenBean> list){
        // Every row is inflated from item_attention_right.
        super(R.layout.item_attention_right, list);
        this.context =context;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(ViewHolder holder, final AttenBean bean) {
        holder.tvName.setText(bean.getBrandName());
        ImageUtils.loadGifImageCropCorners260_160(context, bean.getLogoUrl(), holder.ivBrand);
        holder.tvStar.setText(bean.getFollowNumber());
        // Only the exact string "true" shows the following state; any other status shows the
        // follow state.
        if(bean.getStatus().equals("true")){
            holder.tvRight.setText(R.string.following_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
            holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_true);
        }else{
            holder.tvRight.setText(R.string.follow_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
            holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_false);
        }
        // The position is captured at bind time, so the click handlers report the position the row
        // had when it was last bound.
        final int layoutPosition = holder.getLayoutPosition();
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // "false" or an empty status counts as not followed and switches to following with
                // type 1. Any other value, such as "true", switches to not followed and sends type
                // 2.
                if(bean.getStatus().equals("false")||bean.getStatus().equals("")){
                    holder.tvRight.setText(R.string.following_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
                    holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_true);
                    // The bean is updated together with the views, so a later rebind shows the new
                    // state before the server replies.
                    bean.setStatus("true");
                    addAtt(1, bean.getBrandId());
                }else{
                    holder.tvRight.setText(R.string.follow_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
                    holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_false);
                    bean.setStatus("false");
                    addAtt(2, bean.getBrandId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final List<AttenBean.ItemViewListBean> itemViewList = bean.getItemViewList();
        // A new layout manager and adapter are set on every bind, while the pool stays the same
        // shared one.
        holder.recyclerView.setRecycledViewPool(viewPool);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Holders are reused, so the spacing decoration is added only when none exists; otherwise
        // the spacing would grow on each rebind.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration2(20));
        }
        AttrStoreImgAdapter imgAdapter = new AttrStoreImgAdapter(context,itemViewList);
        imgAdapter.setBrandId(bean.getBrandId());
        holder.recyclerView.setAdapter(imgAdapter);

        // Watches the nested list. When an item becomes visible, a goods exposure starts. When it
        // leaves, the exposure ends with the SCROLL reason.
        final OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(holder.recyclerView);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position, int return1, int end) {
                // Any exception from the item lookup, page parameters or tracking is caught and
                // printed, so a failed exposure record does not leave the scroll callback.
                try {
                    LogUtils.e("zhang", "进入Enter：" + itemViewList.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    GoodsListBean productsBean = new GoodsListBean();
                    productsBean.setItemUniqueId(itemViewList.get(position).getItemUniqueId());
                    productsBean.setSourceSceneCN("");
                    productsBean.setExtraInfo(itemViewList.get(position).getExtraInfo());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(productsBean, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSelectExitPosition(int position, int return1, int end) {
                try {
                LogUtils.e("zhang", "退出Exit ："+itemViewList.get(position).getItemUniqueId()  + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    GoodsListBean productsBean = new GoodsListBean();
                    productsBean.setItemUniqueId(itemViewList.get(position).getItemUniqueId());
                    productsBean.setSourceSceneCN("");
                    productsBean.setExtraInfo(itemViewList.get(position).getExtraInfo());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(productsBean, GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack.logoClick(layoutPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
       // A tap on a goods image in the nested list reports the same row position as a tap on the
       // row itself.
       imgAdapter.setiCallBack(new AttrStoreImgAdapter.ICallBack() {
           @Override
           public void logoClick() {
               iCallBack.logoClick(layoutPosition);
           }
       });
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view when the holder is created.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_attr_cir)
        ImageView iv_attr_cir;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This field is shared by every call and overwritten before each request. A type other than 1
     * or 2 leaves the previous URL in place.
     */
    private String url = "";
    /**
     * Type 1 follows the brand and type 2 cancels the follow. brandId is sent as a form parameter
     * with the app's headers.
     */
    private void addAtt(final int type, String id){
        if(type == 1){
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_ADD;
        }
        if(type == 2){
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_CANCEL;
        }
        OkHttpUtils
                .post()
                .url(url)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("brandId",id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only handed to the base callback, so the status already
                        // flipped in the row stays as it is.
                        super.onError(call, e, id);
                    }
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // The body is read from the callback's inherited result field and parsed
                        // as JSON. Only the code 000000 counts as success.
                        String s = result;
                        String code = JSON.parseObject(s).getString("code");
                        if(code.equals("000000")){
                            // On success, a ClearLoginEvent is posted first and then an
                            // AttentionRefreshEvent, so that subscribers can reload their follow
                            // data.
                            EventBus.getDefault().post(new ClearLoginEvent());
                            AttentionRefreshEvent event = new AttentionRefreshEvent();
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }
}

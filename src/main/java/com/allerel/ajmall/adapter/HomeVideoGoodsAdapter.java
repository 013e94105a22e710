/*
 * A multi-type adapter for the home video goods list. It binds picture, sale price and
 * struck-through market price for view types 0 and 1, and records each bound item id in a shared
 * set. Type 0 also sizes the picture square, draws sale tags and opens the goods detail page when
 * the picture is tapped. Only the type 0 layout is registered in this constructor.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.HashSet;
import java.util.List;

/**
 * 介绍：首页视频商品列表
 */
@SuppressLint("NewApi")
public class HomeVideoGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private String url_coll;
    private Context context;
    private RecyclerView.RecycledViewPool viewPool;
    //标签的高度
    private int height;
    /**
     * Holds each bound item id. Duplicates collapse because it is a HashSet, and getListIds
     * returns this same set.
     */
    private HashSet<String>  listIds;

    public HomeVideoGoodsAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_pack_up);
        viewPool = new RecyclerView.RecycledViewPool();
        // Inflated with no parent only so that its size can be measured.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(view, true);
        listIds = new HashSet<>();
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        switch (helper.getItemViewType()) {
            // Types 0 and 1 fall through to share the picture and price binding.
            case 0:
            case 1:
                //缓存id
                listIds.add(item.getItemUniqueId());
                //商品的图片
                ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), (ImageView)helper.getView(R.id.iv_pic));
                //售价
                TextView textView = helper.getView(R.id.tv_price);
                //市场价
                TextView textView2 = helper.getView(R.id.tv_price2);
                textView.setText(item.getSalePrice());
                textView2.setText(item.getMarketPriceAmount());
                //中线
                textView2.getPaint().setFlags(textView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Items that have decoration data get the price color from ColorUtils.textPrice;
                // the others get dark gray.
                if (item.getDecoration() != null) {
                    textView.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.black_333333));

                }
                break;
        }

        if (helper.getItemViewType() == 0) {
            //商品角标信息
            LinearLayout llTop=helper.getView(R.id.ll_top);
            TextView tvTop=helper.getView( R.id.tv_top);
            TextView tvStatusTop=helper.getView(R.id.tv_status_top);
            TextView tvStatusButtom=helper.getView( R.id.tv_status_buttom);
            //盖帽角标和商品图
            ImageView iv_pic=helper.getView(R.id.iv_pic);
            RelativeLayout.LayoutParams   layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // Half of the screen width less 160 pixels. A 1080-pixel screen gives (1080 − 160) / 2
            // = 460, which becomes the picture height.
            int itemViewWidth = (OtherUtils.getScreenWidth(context) - 160) / 2;
            layoutParams.height=itemViewWidth;
            iv_pic.setLayoutParams(layoutParams);
            GoodsSaleTagUtils.loadSaleTagNew(item.getDecoration(), llTop, tvTop, tvStatusTop, tvStatusButtom);

            helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // GOODS_ID, sourceParam and sourceScene are always put in the bundle.
                    // TRANS_DATA is put only when extra info exists.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", item.getItemUniqueId());
                    if(item.getExtraInfo()!=null){
                        bundle.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", item.getSourceParam());
                    bundle.putString("sourceScene", item.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    // Click tracking runs after the detail page has been opened, and its
                    // exceptions are caught so that they do not escape the click handler.
                    try {
                        SensorsDataAPITools.goodsClick(context, item, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

}

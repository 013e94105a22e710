/*
 * Shows the goods carried by a DeeplinkEvent as image tiles, sizing each picture by the event's
 * style and marking the last tile with the event's see-more text. Tapping the last tile opens the
 * event's deeplink through AdverUtils, and tapping any other tile hands its position to the
 * ICallBack set with setiCallBack. The event and goods list are held by reference and read on
 * every bind.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class DeeplinkGoodsAdapter extends RecyclerView.Adapter<DeeplinkGoodsAdapter.ImgViewHolder> {
    private ICallBack iCallBack;
    private Context context;
    private DeeplinkEvent deeplinkEvent;
    private List<DeeplinkEvent.Goods> items;
    private LayoutInflater inflater;

    public DeeplinkGoodsAdapter(Context context, DeeplinkEvent deeplinkEvent, List<DeeplinkEvent.Goods> items) {
        this.context = context;
        this.deeplinkEvent = deeplinkEvent;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, final int position) {
        // Styles "1", "2" and "3" set the picture height to a quarter, half or third of the screen
        // width less 20, with text size 10, 14 or 12. Any other style leaves height and text size
        // unchanged.
        if (deeplinkEvent.getStyle().equals("1")) {//对图片进行调整
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            // For example, a 1080-pixel-wide screen gives (1080 - 20) / 4 = 265 here, 530 for
            // style "2" and 353 for style "3", using integer division.
            layoutParams.height = (OtherUtils.getScreenWidth(context) - 20) / 4;
            holder.ivPic.setLayoutParams(layoutParams);
            holder.tvMore.setTextSize(10);
        }
        if (deeplinkEvent.getStyle().equals("2")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            layoutParams.height = (OtherUtils.getScreenWidth(context) - 20) / 2;
            holder.ivPic.setLayoutParams(layoutParams);
            holder.tvMore.setTextSize(14);
        }
        if (deeplinkEvent.getStyle().equals("3")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            layoutParams.height = (OtherUtils.getScreenWidth(context) - 20) / 3;
            holder.ivPic.setLayoutParams(layoutParams);
            holder.tvMore.setTextSize(12);
        }


        // With an empty cover no load happens, so the picture is cleared instead of keeping the
        // previous item's picture.
        if (!TextUtils.isEmpty(items.get(position).getItemCover())) {
            ImageUtils.loadImage260x260(context, items.get(position).getItemCover(), holder.ivPic);
        } else {
            holder.ivPic.setImageDrawable(null);
        }
        holder.tvMore.setText(deeplinkEvent.getSeeMore());
        // Only the last position shows the see-more label. Every other tile hides it, which also
        // resets a recycled holder that last showed the final item.
        if (position == items.size() - 1) {//如果等于最后一个数据
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The same last-position test decides the click: the final tile parses the event's
                // deeplink into a Uri and opens it, while earlier tiles report their position to
                // iCallBack.
                if (position == items.size() - 1) {//如果等于最后一个数据
                    Uri uri = Uri.parse(deeplinkEvent.getDeeplink());
                    AdverUtils.toAdvertisingPagerForFB(context, uri);
                } else {
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @NonNull
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated with no parent, and onBindViewHolder casts the picture's
        // layout params to RelativeLayout.LayoutParams, so iv_pic must sit directly inside a
        // RelativeLayout in item_deeplink.
        return new ImgViewHolder(inflater.inflate(R.layout.item_deeplink, null));

    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ICallBack {
        void onClick(int position);
    }
}

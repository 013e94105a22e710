/*
 * Builds a full-width dialog pinned to the top of the screen that lists goods from a DeeplinkEvent
 * in a grid. setData must be called after construction to fill the title, background and grid.
 * Each call replaces the layout manager and adapter, so it can be repeated with a new event. Taps
 * on a goods come back through the adapter's callback, which opens the goods page with its id and
 * source values and then closes the dialog.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.DeeplinkGoodsAdapter;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods a link brought the user for, shown at the top of the page: the link's title on its
 * background colour and a grid of goods (style "1": 4 columns of at most 4, "2": 2 columns of at
 * most 4, "3": 3 columns of at most 6). A tap on a goods opens it; the adapter's last tile opens
 * the link itself.
 */
public class DialogForDeeplink extends Dialog {
    private final TextView tvTitle;
    private final View llRoot;
    private final RecyclerView rvGoods;

    public DialogForDeeplink(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_deeplink);
        Window window = getWindow();
        if (window != null) {
            // Full width with wrapped height, anchored at the top instead of the default centre.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
        }
        llRoot = findViewById(R.id.ll_root);
        tvTitle = findViewById(R.id.tv_title);
        rvGoods = findViewById(R.id.rv_goods);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(final DeeplinkEvent event) {
        tvTitle.setText(event.getTitle());
        llRoot.setBackgroundColor(OtherUtils.parseColor(event.getBgColor()));
        // A null item list becomes empty so that size() and subList below never see null.
        List<DeeplinkEvent.Goods> items = event.getItems() == null
                ? new ArrayList<DeeplinkEvent.Goods>() : event.getItems();
        // These are the defaults for an unknown or null style: 4 columns and no cap, since max is
        // the whole list size. For example, style "3" with 10 items gives max 6, so the first 6
        // goods show in 3 columns of 2 rows.
        int columns = 4;
        int max = items.size();
        if ("1".equals(event.getStyle())) {
            columns = 4;
            max = 4;
        } else if ("2".equals(event.getStyle())) {
            columns = 2;
            max = 4;
        } else if ("3".equals(event.getStyle())) {
            columns = 3;
            max = 6;
        }
        // subList is a view over the event's list, not a copy; a list at or under the cap is used
        // as it is.
        final List<DeeplinkEvent.Goods> shown = items.size() > max ? items.subList(0, max) : items;
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), columns));
        DeeplinkGoodsAdapter adapter = new DeeplinkGoodsAdapter(getContext(), event, shown);
        adapter.setiCallBack(new DeeplinkGoodsAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                // Reads from shown, the capped list that was handed to the adapter.
                bundle.putString("GOODS_ID", shown.get(position).getItemUniqueId());
                bundle.putString("sourceParam", shown.get(position).getSourceParam());
                bundle.putString("sourceScene", shown.get(position).getSourceScene());
                OtherUtils.openActivity(getContext(), GoodsDetailsActivity.class, bundle);
                dismiss();
            }
        });
        rvGoods.setAdapter(adapter);
    }
}

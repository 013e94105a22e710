/*
 * Binds each CartTipBean in the list to a row of item_cart_title, filling its text, colours, icons
 * and tap handler. Rows are recycled, so at inflation getView stores the layout's own text colours
 * and background in tags on those views, and restores them whenever a tip leaves a colour empty.
 * Icons go through loadIcon, which hides the image view when there is no URL.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CartTipBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * The cart's add-on tips above the goods: per tip its icons, text and button, in the tip's
 * colours; a tap runs the tip's action.
 */
public class CartTitleAdapter extends BaseAdapter {
    private Context context;
    private List<CartTipBean> list;

    public CartTitleAdapter(Context context, List<CartTipBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView or getItem for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_title, parent, false);
            TextView desc = convertView.findViewById(R.id.tv_desc);
            // Tags are set only when the row is inflated, so they always hold the layout defaults
            // rather than a colour set for an earlier tip; without them a recycled row would keep
            // the previous tip's colour.
            desc.setTag(desc.getTextColors());
            TextView btn = convertView.findViewById(R.id.tv_btn);
            btn.setTag(btn.getTextColors());
            View root = convertView.findViewById(R.id.ll_root);
            Drawable bg = root.getBackground();
            // The constant state is kept instead of the drawable itself, so each restore gets its
            // own fresh drawable through newDrawable rather than one instance shared by several
            // rows.
            root.setTag(bg == null ? null : bg.getConstantState());
        }
        final CartTipBean bean = list.get(position);
        View llRoot = convertView.findViewById(R.id.ll_root);
        ImageView ivBefore = convertView.findViewById(R.id.iv_before);
        ImageView ivAfter = convertView.findViewById(R.id.iv_after);
        TextView tvDesc = convertView.findViewById(R.id.tv_desc);
        TextView tvBtn = convertView.findViewById(R.id.tv_btn);

        tvDesc.setText(bean.getDesc());
        if (!TextUtils.isEmpty(bean.getFontColor())) {
            tvDesc.setTextColor(OtherUtils.parseColor(bean.getFontColor()));
        } else {
            tvDesc.setTextColor((ColorStateList) tvDesc.getTag());
        }
        if (!TextUtils.isEmpty(bean.getBackgroundColor())) {
            llRoot.setBackgroundColor(OtherUtils.parseColor(bean.getBackgroundColor()));
        } else {
            Drawable.ConstantState bgState = (Drawable.ConstantState) llRoot.getTag();
            llRoot.setBackground(bgState == null ? null : bgState.newDrawable());
        }
        // An empty or null button text hides the button, and its colour is then left as it was.
        if (TextUtils.isEmpty(bean.getBtnText())) {
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(bean.getBtnText());
            if (!TextUtils.isEmpty(bean.getBtnColor())) {
                tvBtn.setTextColor(OtherUtils.parseColor(bean.getBtnColor()));
            } else {
                tvBtn.setTextColor((ColorStateList) tvBtn.getTag());
            }
        }
        loadIcon(bean.getBeforeIcon(), ivBefore);
        loadIcon(bean.getAfterIcon(), ivAfter);
        // The listener is replaced on every bind so a recycled row acts on its current tip; a tip
        // without an action makes the tap do nothing.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAction() != null) {
                    AdverUtils.toAdverForObj(context, bean.getAction());
                }
            }
        });
        return convertView;
    }

    private void loadIcon(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260NoCrop(context, url, imageView);
        }
    }
}

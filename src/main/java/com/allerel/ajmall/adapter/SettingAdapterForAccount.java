/*
 * Loads each entry's icon through the NoCrop loader and sets its title. On tap it passes the
 * context, the entry and el_group to AccountSettingJumpUtils.clickItem. The element type is the
 * one held in the inner lists of AccountInfosBean.ServiceBean.list. el_group is stored once and
 * sent unchanged with every tap.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.utils.AccountSettingJumpUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The Me tab's service grid: icon and title per entry; a tap opens the entry's page.
 */
public class SettingAdapterForAccount extends BaseQuickAdapter<AccountInfosBean.ServiceBean.ListBean, BaseViewHolder> {
    private Context context;
    private String el_group;

    public SettingAdapterForAccount(Context context, @Nullable List<AccountInfosBean.ServiceBean.ListBean> data, String el_group) {
        super(R.layout.item_setting_account, data);
        this.context = context;
        this.el_group = el_group;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountInfosBean.ServiceBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageUtils.loadImage260x260NoCrop(context, item.getIcon(), ivIcon);
        tvTitle.setText(item.getTitle());
        // The listener captures this bind's item, and a fresh listener is set on each bind, so a
        // recycled cell never passes the entry it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSettingJumpUtils.clickItem(context, item, el_group);
            }
        });
    }
}

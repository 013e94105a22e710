/*
 * Lists selectable gift balance entries in a pay dialog. Each row's check icon shows the entry's
 * flag, and tapping a row toggles that flag on the bean itself, redraws the list and then tells
 * the optional ICallBack. Because the selection is stored in the list's own objects, anyone
 * holding the same list sees the change without a separate state store.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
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
import com.allerel.ajmall.bean.PayPreviewAccountBean;

import java.util.List;

public class PayDialogAccountListAdapter extends RecyclerView.Adapter<PayDialogAccountListAdapter.MyHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries hold their own selection flag, which the click handler changes in place.
     */
    private List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> mList;
    /**
     * Set through setiCallBack; it may stay null, and taps still toggle in that case.
     */
    private ICallBack iCallBack;


    public PayDialogAccountListAdapter(Context context, List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for correct layout params but not attached,
        // because RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_pay_preview_gift, viewGroup, false);

        MyHolder holder = new MyHolder(view);

        return holder;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_money_trans)
        TextView tvMoneyTrans;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean bean = mList.get(i);
        // Only flag 0 shows unchecked; any other value shows checked.
        if (bean.getFlag() == 0) {
            myHolder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        } else {
            myHolder.ivCheck.setImageResource(R.mipmap.iv_check_true);
        }

        myHolder.tvCurrency.setText(bean.getCurrency());
        myHolder.tvMoney.setText(bean.getAmount());
        myHolder.tvMoneyTrans.setText(bean.getWarningText());
        myHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flag 1 becomes 0 and any other value becomes 1, so a flag of 2 shows checked and
                // a tap leaves it checked at 1.
                if (bean.getFlag() == 1) {
                    bean.setFlag(0);
                } else {
                    bean.setFlag(1);
                }
                // The whole list is rebound, not just this row, so every icon is redrawn from its
                // current flag.
                notifyDataSetChanged();
                // The callback fires after the flag has changed, so the listener sees the new
                // selection.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Gives no position or bean, so listeners must read the shared list to learn what changed.
     */
    public interface ICallBack {
        void onClick();
    }
}

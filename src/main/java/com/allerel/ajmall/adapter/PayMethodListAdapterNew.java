/*
 * Lists payment methods, and each bean's status field is both read and written here to track the
 * choice. Binding derives selected (status 1) and usable (status 0 or 1) from the status and dims
 * rows that are not usable. A tap on an unselected usable row rewrites statuses in the shared
 * list, redraws every row, and then calls the callback. After such a tap exactly one method has
 * status 1, and the receiver can read the new choice from the list it passed in.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * The checkout's payment methods: icon, title, fee and discount text, and a check on the selected
 * one (status 1). Tapping a usable method (status 0) selects it (status 1, the others 0) and
 * reports the change; methods with another status cannot be chosen.
 */
public class PayMethodListAdapterNew extends RecyclerView.Adapter<PayMethodListAdapterNew.MyHolder> {
    private Context context;
    private List<OrderPayMethodBean> list;
    private ICallBack iCallBack;

    public PayMethodListAdapterNew(Context context, List<OrderPayMethodBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_method, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final OrderPayMethodBean bean = list.get(position);
        Integer status = bean.getStatus();
        // Status is a boxed Integer. The null checks run before each comparison so a null is never
        // unboxed, and null counts as neither selected nor usable.
        boolean selected = status != null && status == 1;
        boolean usable = status != null && (status == 0 || status == 1);
        ImageUtils.loadImage260x260NoCrop(context, bean.getIconUrl(), holder.ivIcon);
        holder.tvTitle.setText(bean.getPayTypeTitle());
        holder.tvFee.setText(bean.getPayTypeFee());
        holder.tvDiscount.setText(bean.getDisCountText());
        holder.tvDiscount.setVisibility(TextUtils.isEmpty(bean.getDisCountText()) ? View.GONE : View.VISIBLE);
        holder.ivCheck.setImageResource(selected ? R.mipmap.iv_check_true : R.mipmap.iv_check_false);
        // Rows that are not usable are drawn at 40% opacity. They still get a listener, but its
        // click returns at once.
        holder.itemView.setAlpha(usable ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer current = bean.getStatus();
                // The status is read again at click time because another tap may have changed it
                // since bind. An already-selected row (1) and an unusable row both return here, so
                // tapping the current choice sends no callback.
                if (current == null || current != 0) {
                    return;
                }
                // Every selected method is reset to 0 before this one becomes 1. For example,
                // statuses [1, 0, 2] with a tap on index 1 become [0, 1, 2].
                for (OrderPayMethodBean other : list) {
                    if (other.getStatus() != null && other.getStatus() == 1) {
                        other.setStatus(0);
                    }
                }
                bean.setStatus(1);
                // At least two rows change their check mark, so the whole list is redrawn.
                notifyDataSetChanged();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Takes no arguments; the receiver finds the chosen method by its status of 1 in the shared
     * list.
     */
    public interface ICallBack {
        void onClick();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        ImageView ivCheck;
        TextView tvTitle;
        TextView tvFee;
        TextView tvDiscount;

        MyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
        }
    }
}

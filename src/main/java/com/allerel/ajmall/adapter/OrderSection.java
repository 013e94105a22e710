/*
 * Draws one order card as a one-item section of a grouped RecyclerView, reusing
 * OrderListAdapterNew's holder for the item_order_list_new layout. Binding fills the card from the
 * bean and switches between a running countdown and a date. It also attaches a new goods strip and
 * rebuilds the action buttons. The consult flag and the callback are read only inside tap
 * handlers, so they can be set at any time before the user taps. A cancel request posts to the
 * server, and a success code passes this section's stored position to the callback.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.recyclegroup.Section;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One order of an order list, as a section of a single row: the order card (status, countdown or
 * date, goods strip, description, refund note) and one button per order action, labelled by the
 * action's "title" param. The "order_cancel" action cancels the order here and then reports the
 * order's index through refreshView; any other action is opened as the app opens actions. A tap
 * on the card's title opens the order's details (not in the consult list).
 */
public class OrderSection extends Section {
    public static final String ACTION_CANCEL = "order_cancel";
    private Context context;
    private OrderListBean bean;
    // Index of this order in the fragment's order list.
    private int position;
    /**
     * Only the exact string "false" lets a title tap open the details page. Any other value blocks
     * it.
     */
    private String consult = "false";
    private ICallBack iCallBack;

    public OrderSection(Context context, OrderListBean bean, int position) {
        super(R.layout.item_order_list_new);
        this.context = context;
        this.bean = bean;
        this.position = position;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public int getContentItemsTotal() {
        // Each order takes exactly one content row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new OrderListAdapterNew.MyHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        final OrderListAdapterNew.MyHolder holder = (OrderListAdapterNew.MyHolder) viewHolder;
        holder.tvStatus.setText(bean.getTitle());
        // The countdown runs only for status "110" when the countdown is neither empty nor "0".
        // The value is multiplied by 1000 before it reaches the timer, so "90" becomes 90000. Both
        // branches set the visibility of both views, so a recycled card never keeps the other mode
        // showing.
        if ("110".equals(bean.getStatus()) && !TextUtils.isEmpty(bean.getCountdown()) && !bean.getCountdown().equals("0")) {
            holder.tvCount.start(Long.parseLong(bean.getCountdown()) * 1000);
            holder.llCount.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setText(bean.getDate());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.llCount.setVisibility(View.GONE);
        }
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details needs the consult flag to be "false" and a non-empty order id.
                if (consult.equals("false") && !TextUtils.isEmpty(bean.getUniqueId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.getUniqueId());
                    OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                }
            }
        });
        holder.rvGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The spacing decoration is added only once per view. Adding it on every bind of a
        // recycled card would stack the spacing.
        if (holder.rvGoodsList.getItemDecorationCount() == 0) {
            holder.rvGoodsList.addItemDecoration(new SpaceItemNoFirstLast(context, 12));
        }
        holder.rvGoodsList.setAdapter(new OrderGoodsHorListAdapter(context, bean.getProductList()));
        holder.tvSub.setText(bean.getDesc());
        // The refund note is shown only when it has text. Otherwise it is hidden, so a recycled
        // card does not keep an earlier order's note.
        if (!TextUtils.isEmpty(bean.getReturnAmountDesc())) {
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(bean.getReturnAmountDesc());
        } else {
            holder.tvDes.setVisibility(View.GONE);
        }

        // Buttons from an earlier bind of this recycled view are removed before new ones are
        // added.
        holder.flBtn.removeAllViews();
        List<ActionPagerBean> actions = bean.getActions();
        // The tag row is hidden for a null list and for an empty one. A null list then returns
        // here, while an empty list just runs the loop zero times.
        holder.rlTag.setVisibility(actions == null || actions.isEmpty() ? View.GONE : View.VISIBLE);
        if (actions == null) {
            return;
        }
        for (final ActionPagerBean action : actions) {
            TextView btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_btn, holder.flBtn, false);
            btn.setText(titleOf(action));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions are matched by page, not by label, so a cancel action with any title
                    // still cancels here.
                    if (ACTION_CANCEL.equals(action.getPage())) {
                        cancelOrder();
                    } else {
                        AdverUtils.toAdverForObj(context, action);
                    }
                }
            });
            holder.flBtn.addView(btn);
        }
    }

    /**
     * The button label is the value of the first param named "title". Without one, the page string
     * itself is shown, for example "order_cancel" for a cancel action with no title param.
     */
    private static String titleOf(ActionPagerBean action) {
        List<ParamsBean> params = action.getParams();
        if (params != null) {
            for (ParamsBean param : params) {
                if ("title".equals(param.getName())) {
                    return param.getValue();
                }
            }
        }
        return action.getPage();
    }

    /**
     * Sends the order's unique id with an empty reason and empty refundToTypes, using the request
     * headers built by OtherUtils.
     */
    private void cancelOrder() {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_COMMIT_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", bean.getUniqueId())
                .addParams("reason", "")
                .addParams("refundToTypes", "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // The result field comes from BeanCallback and is read only after
                        // super.onResponse has run. An empty result ends here with no message and
                        // no callback.
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Any other code shows the server's message as a toast and does not call
                        // the callback.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            if (iCallBack != null) {
                                // The owner receives the index given to the constructor, not a
                                // position taken from the adapter.
                                iCallBack.refreshView(position);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Implemented by the list's owner, which is called only after a successful cancel.
     */
    public interface ICallBack {
        void refreshView(int position);
    }
}

/*
 * Lets the buyer tick gift balances and convert them in one server request. The tick state is kept
 * in each bean's flag, in the list the caller passed, so toggling changes the caller's beans.
 * fillRows rebuilds every row from those flags after each tap. The target currency starts as an
 * empty string and is sent as it is, so setTargetCurrency belongs before any conversion.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * The gift balances held in other currencies. The buyer ticks some (flag 1) and converts them
 * into the target currency; after a successful conversion the dialog reports onClick (the caller
 * reloads the checkout) and closes.
 */
public class DialogForPayMoneyList extends SheetDialog {
    private final List<MoreGiftBalancesBean> list;
    /**
     * Sent as targetCurrency; it stays empty unless setTargetCurrency sets it.
     */
    private String targetCurrency = "";
    private ICallBack iCallBack;

    public DialogForPayMoneyList(Context context, List<MoreGiftBalancesBean> list, String tip) {
        super(context);
        this.list = list;
        tvTitle.setText(R.string.views_gift_balances_title);
        setTip(tip);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText(R.string.views_gift_convert);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        });
        fillRows();
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
        // Also rewrites the button label to name the target, replacing the generic label set in
        // the constructor.
        tvOk.setText(getContext().getString(R.string.views_gift_convert_to, targetCurrency));
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private void fillRows() {
        llContent.removeAllViews();
        // A null list shows no rows, and convert then finds nothing ticked.
        if (list == null) {
            return;
        }
        for (final MoreGiftBalancesBean bean : list) {
            View row = addRow(bean.getAmount() + " " + bean.getCurrency(), bean.getWarningText());
            showCheck(row, bean.getFlag() == 1);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag: 1 becomes 0, and any other value becomes 1.
                    bean.setFlag(bean.getFlag() == 1 ? 0 : 1);
                    fillRows();
                }
            });
        }
    }

    private void convert() {
        // Builds a comma-separated list of the ticked currencies. For example, USD and GBP ticked
        // with EUR unticked gives "USD,GBP".
        StringBuilder sources = new StringBuilder();
        if (list != null) {
            for (MoreGiftBalancesBean bean : list) {
                if (bean.getFlag() == 1) {
                    if (sources.length() > 0) sources.append(',');
                    sources.append(bean.getCurrency());
                }
            }
        }
        // With nothing ticked, a toast asks for a choice and no request is sent.
        if (sources.length() == 0) {
            ToastManager.shortToast(getContext(), R.string.views_gift_choose);
            return;
        }
        // currencyType is fixed to "gift" for this dialog.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_TRANS_MONEY)
                .headers(OtherUtils.getHeaderParams(getContext()))
                .addParams("currencyType", "gift")
                .addParams("targetCurrency", targetCurrency)
                .addParams("sourceCurrencies", sources.toString())
                .build()
                .execute(new BeanCallback(getContext()) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) return;
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The server message is toasted on success and failure alike; only code
                        // "000000" goes on to report and close.
                        ToastManager.shortToast(getContext(), jsonObject.getString("message"));
                        if ("000000".equals(jsonObject.getString("code"))) {
                            if (iCallBack != null) {
                                // onClick runs before dismiss, so the caller's reload starts while
                                // the sheet still shows. A failed conversion keeps the sheet open
                                // for another try.
                                iCallBack.onClick();
                            }
                            dismiss();
                        }
                    }
                });
    }

    public interface ICallBack {
        void onClick();
    }
}

/*
 * Loads the messages of type "0" once in initData into a list the adapter displays directly. The
 * unread dot is decided per row from the message's read flag. A tap on an unread message posts its
 * id and, once the server confirms, marks the local copy read and redraws. The tap follows the
 * message's action at once, without waiting for that request.
 */
package com.allerel.ajmall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.MsgBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The system messages page (message-center), opened from the home header and the action page msg_center:
 * the messages the backend holds, newest first, a dot on each unread one. Opening one marks it read on
 * the backend (so the home bell's dot goes once none is left) and follows its action.
 */
public class MsgActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.re_view)
    RecyclerView reView;

    /**
     * Shared by the adapter and both callbacks: the adapter shows this very list, so changes need
     * a notify call to appear.
     */
    private List<MsgBean> list = new ArrayList<>();
    private BaseQuickAdapter<MsgBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_messages);
        viewTitle.showBackBtn(true);
        reView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows title, text and date from the bean, in the item_msg layout.
        adapter = new BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_msg, list) {
            @Override
            protected void convert(BaseViewHolder helper, MsgBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_infos, item.getText());
                helper.setText(R.id.tv_time, item.getDate());
                // Only the string "true" hides the dot; any other value, null included, shows it.
                helper.getView(R.id.view_red).setVisibility("true".equals(item.getRead()) ? View.GONE : View.VISIBLE);
            }
        };
        // Binding attaches the adapter to the RecyclerView, which the item click listener relies
        // on.
        adapter.bindToRecyclerView(reView);
    }

    @Override
    protected void initData() {
        // Only messages of type "0" are requested.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_MSG_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("msgType", "0")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // An unexpected code shows the server's message and leaves the list as it
                        // was.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // Clearing before adding replaces the rows instead of appending to them.
                        list.clear();
                        list.addAll(JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), MsgBean.class));
                        adapter.notifyDataSetChanged();
                        // The empty-state text shows only when the reply held no messages.
                        tvContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Captured as final so the read callback below updates this same bean.
                final MsgBean msg = list.get(position);
                // Messages already read send no request.
                if (!"true".equals(msg.getRead())) {
                    OkHttpUtils.post()
                            .url(ConstantUrl.URL_POST_MSG_READ)
                            .headers(OtherUtils.getHeaderParams(context))
                            .addParams("id", msg.getId())
                            .build()
                            .execute(new BeanCallback(context) {
                                @Override
                                public void onResponse(Response response, int id) {
                                    super.onResponse(response, id);
                                    if (!TextUtils.isEmpty(result) && "000000".equals(JSON.parseObject(result).getString("code"))) {
                                        // The local flag changes only after a "000000" reply, so a
                                        // failed request keeps the dot.
                                        msg.setRead("true");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
                // The action runs whether or not the read request succeeds; a message without an
                // action only gets marked.
                if (msg.getAction() != null) {
                    AdverUtils.toAdverForObj(context, msg.getAction());
                }
            }
        });
    }
}

/*
 * Runs a support chat. getData loads the title, tip, topic chips and message list for the type and
 * target_id from the intent, and getMsgCount sets the unread dot. A question reaches the server
 * three ways: typed text and tapped topics go through ask, and photos go through sendPhoto. Every
 * reply goes through asked, which on success clears the input and reloads with getData. Photo
 * bytes arrive in onActivityResult after the album or camera request started by the two photo
 * entries, and pulling down the list also re-runs getData.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ConsultingBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The customer service centre (customer_service), opened through OtherUtils.openConsultingCenterPage
 * and openConsultingSecondPage (extras type, target_id: what the question is about). It shows the
 * backend's tip (or what is asked about), its topics and the conversation (pull down reloads it); a
 * topic or a typed question is sent and answered there, and the photo entries (shown by iv_update)
 * send a photo from the album or the camera. The bell shows a dot while system messages are unread
 * and opens them. Its back bar closes it.
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.re_view_top)
    RecyclerView reViewTop;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_photo1)
    TextView tvPhoto1;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_photo2)
    TextView tvPhoto2;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_buttom_root)
    LinearLayout llButtomRoot;
    @BindView(R.id.re_view_info)
    PullToRefreshRecyclerView reViewInfo;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_naoling)
    RelativeLayout rlNaoling;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    /**
     * Request codes that onActivityResult uses to tell an album pick from a camera capture, so the
     * two must differ.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * type and targetId go with every load and question, so the conversation is scoped to what the
     * intent named; they stay empty strings when the intent has no extras.
     */
    private String type = "";
    private String targetId = "";
    /**
     * These lists back the two adapters. They are only cleared and refilled in place, because each
     * adapter keeps the list it was built with.
     */
    private List<String> topics = new ArrayList<>();
    private List<ConsultingBean> msgs = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> topicAdapter;
    private BaseQuickAdapter<ConsultingBean, BaseViewHolder> msgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.screens_service);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type", "");
            targetId = bundle.getString("target_id", "");
        }
        // The photo toggle starts with the expand icon. Its click switches between this icon and
        // the collapse icon, together with the visibility of the photo entries.
        iv_msg.setImageResource(R.mipmap.iv_msg_black);
        ivUpdate.setImageResource(R.mipmap.icon_zhankai_ss);
        tvPhoto1.setText(R.string.screens_photo_album);
        tvPhoto2.setText(R.string.screens_photo_camera);
        reViewTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_comments, topics) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_tag, item);
            }
        };
        // bindToRecyclerView also sets this adapter on reViewTop, so no separate setAdapter call
        // is needed.
        topicAdapter.bindToRecyclerView(reViewTop);
        // Only the pull-down gesture from the top is enabled, and its listener in initListener
        // reloads the conversation.
        reViewInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The pull-to-refresh view wraps the actual RecyclerView, so the layout manager and
        // adapter go on getRefreshableView() rather than on the wrapper.
        reViewInfo.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        msgAdapter = new BaseQuickAdapter<ConsultingBean, BaseViewHolder>(R.layout.item_service_msg, msgs) {
            // Messages whose from is "user" are aligned to the end and all others to the start,
            // which requires the row's root to be a LinearLayout. Text and picture are each hidden
            // when empty, so a photo message shows only its image.
            @Override
            protected void convert(BaseViewHolder helper, ConsultingBean item) {
                ((LinearLayout) helper.itemView).setGravity("user".equals(item.getFrom()) ? Gravity.END : Gravity.START);
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_infos, item.getText());
                helper.getView(R.id.tv_infos).setVisibility(TextUtils.isEmpty(item.getText()) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.iv_pic).setVisibility(TextUtils.isEmpty(item.getPic()) ? View.GONE : View.VISIBLE);
                // The image is loaded only when a picture address is present, so text-only
                // messages make no image request.
                if (!TextUtils.isEmpty(item.getPic())) {
                    ImageUtils.loadImage(context, item.getPic(), helper.getView(R.id.iv_pic));
                }
            }
        };
        msgAdapter.bindToRecyclerView(reViewInfo.getRefreshableView());
    }

    @Override
    protected void initData() {
        // The conversation and the unread dot are separate requests, and either may come back
        // first.
        getData();
        getMsgCount();
    }

    private void getData() {
        // Only page 1 is requested, so each load replaces the whole conversation with what that
        // page returns.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_CONSULTING_CENTER)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("type", type)
                .addParams("target_id", targetId)
                .addParams("pageNumber", "1")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The pull spinner is stopped on failure as well, or it would stay on
                        // screen.
                        reViewInfo.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Stopped before any check, so an empty body or an error code also ends
                        // the refresh.
                        reViewInfo.onRefreshComplete();
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        tvTitle.setText(data.getString("title"));
                        tvTip.setText(data.getString("tip"));
                        // The tip row is shown only when the tip is non-empty; an empty or missing
                        // tip hides it.
                        rlTip.setVisibility(TextUtils.isEmpty(data.getString("tip")) ? View.GONE : View.VISIBLE);
                        topics.clear();
                        // topics and list are read as JSON text inside data and parsed into the
                        // same backing lists that the adapters hold.
                        topics.addAll(JSON.parseArray(data.getString("topics"), String.class));
                        topicAdapter.notifyDataSetChanged();
                        msgs.clear();
                        msgs.addAll(JSON.parseArray(data.getString("list"), ConsultingBean.class));
                        msgAdapter.notifyDataSetChanged();
                        // Jumps to the last row so that the newest message is in view after each
                        // reload.
                        reViewInfo.getRefreshableView().scrollToPosition(msgs.size() - 1);
                    }
                });
    }

    /** The bell: a dot while system messages are unread. */
    private void getMsgCount() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_MSG_COUNT)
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
                        // A non-success code leaves the dot as it was and shows no message for
                        // this background check.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            // The dot appears only when data.messages is the string "true"; any
                            // other value, including a missing one, hides it.
                            boolean unread = "true".equals(jsonObject.getJSONObject("data").getString("messages"));
                            viewRed.setVisibility(unread ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void ask(String text) {
        // Blank input, including input of only spaces, shows a prompt and sends nothing. The
        // trimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            ToastManager.shortToast(context, R.string.screens_service_empty);
            return;
        }
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_CONSULTING_ASK)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("content", text.trim())
                .addParams("type", type)
                .addParams("target_id", targetId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Text questions and photos share asked, so both end the same way.
                        asked(result);
                    }
                });
    }

    /** After a question was sent: the input is cleared and the conversation reloaded, or the refusal shown. */
    private void asked(String result) {
        // etInput becomes null once the bindings are cleared, and a reply that arrives after that
        // is ignored.
        if (TextUtils.isEmpty(result) || etInput == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(result);
        if ("000000".equals(jsonObject.getString("code"))) {
            etInput.setText("");
            // Nothing is added to the list locally; the sent question and any answer appear
            // because the conversation is fetched again.
            getData();
        } else {
            ToastManager.shortToast(context, jsonObject.getString("message"));
        }
    }

    /** Sends a photo as a question: a multipart post with the file part, as the uploads do. */
    private void sendPhoto(byte[] photo) {
        // The multipart form carries type, target_id and the image under the file field, named
        // with a random value followed by .jpg.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("target_id", targetId)
                .addFormDataPart("file", OtherUtils.getRandom() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), photo))
                .build();
        // Goes to the same address as text questions, but as a plain OkHttp request so the
        // multipart body can be set directly. The shared headers are copied onto it one by one.
        Request.Builder request = new Request.Builder().url(ConstantUrl.URL_POST_CONSULTING_ASK).post(body);
        for (Map.Entry<String, String> header : OtherUtils.getHeaderParams(context).entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        // A new client is made for each photo. OkHttp runs these callbacks on a background thread,
        // so both outcomes go back through runOnUiThread before touching views or toasts.
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.shortToast(context, "fail!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, and only the resulting string is
                // handed to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asked(result);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An album result is a content URI whose stream is copied in 8 KB chunks. The loop
            // ends when read returns -1 at the end of the stream.
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The camera intent is started without an output file, so its result is the small
            // bitmap in the data extra, compressed to JPEG at quality 90. If neither branch
            // produced bytes, for example with an unknown request code, nothing is sent.
            if (out.size() > 0) {
                sendPhoto(out.toByteArray());
            }
        } catch (Exception e) {
            // Any error while reading or compressing ends in a short failure toast, and nothing is
            // uploaded.
            ToastManager.shortToast(context, "fail!");
        }
    }

    @Override
    protected void initListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask(etInput.getText().toString());
            }
        });
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped topic is sent as the question text, the same as if it had been typed.
                ask(topics.get(position));
            }
        });
        ivUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album entry's visibility decides the new state and the camera entry follows
                // it, so the two always show and hide together.
                boolean show = rlLeft.getVisibility() != View.VISIBLE;
                rlLeft.setVisibility(show ? View.VISIBLE : View.GONE);
                rlRight.setVisibility(show ? View.VISIBLE : View.GONE);
                ivUpdate.setImageResource(show ? R.mipmap.icon_shouqi_ss : R.mipmap.icon_zhankai_ss);
            }
        });
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the media store's image picker; the chosen image comes back under
                // REQUEST_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        rlNaoling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the message list. When the user returns, onRestart refreshes the unread
                // dot.
                OtherUtils.openActivity(context, MsgActivity.class, null);
            }
        });
        reViewInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down reloads page 1 and replaces the whole conversation.
                getData();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as the message list, re-checks the unread count
        // only; the conversation is not reloaded here.
        getMsgCount();
    }
}

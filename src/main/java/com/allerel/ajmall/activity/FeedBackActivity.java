/*
 * Collects feedback text of up to 500 characters and as many as five images, then posts them to
 * the server under the id held in ConstantConfig.evaluateFeedbackBeanId. Each picked image is
 * decoded, compressed to a file on a worker thread, and uploaded in two steps. getUploadParams
 * asks the server for an upload URL and form fields, then uploadImgAliYun posts the file there and
 * records the access URL on HTTP 200. mPhotos, imgUrlPhotos and imgUrlList are shared by these
 * callbacks, the adapter and the delete handler, and are changed on the main thread. On submit,
 * commitInfos joins the recorded access URLs with commas and sends them with the text, while
 * exposure time is tracked from initView or onRestart until onPause.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registered with ARouter under this path, so the page can be opened by that route.
 */
@Route(path = "/ajmall/rating_feedback")
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.et_infos)
    EditText et_infos;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_tip_btn)
    TextView tv_tip_btn;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.iv_load)
    ImageView iv_load;
    @BindView(R.id.rl_btn_img)
    RelativeLayout rlBtnImg;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * mPhotos holds the picked image URIs as strings; the adapter and PhotoViewActivity read this
     * same list. imgUrlList gets an access URL appended only when an upload returns HTTP 200, in
     * the order the uploads finish, and imgUrlPhotos its picked image at the same index; a failed
     * upload takes its image off mPhotos.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    private ArrayList<String> mPhotosBig = new ArrayList<>();
    private ImgAdapterForPhoto imgAdapterForPhoto;
    /**
     * Caps the listed images at 5; the counter beside the add button reads "n/5".
     */
    private int MAX_PHOTO = 5;
    /**
     * Ties the gallery pick started in loadPhoto to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x11;
    /**
     * Comma-joined access URLs sent as feedbackPics; it starts as the empty string and is
     * overwritten only when imgUrlList has entries.
     */
    private String imgListStr = "";
    private List<String> imgUrlList = new ArrayList<>();
    private List<String> imgUrlPhotos = new ArrayList<>();

    /**
     * Sends the text, the joined image URLs and the feedback id, and sends nothing when the id is
     * empty; a loading dialog stays up until the request ends with an error or a response.
     */
    private void commitInfos() {
        if (TextUtils.isEmpty(ConstantConfig.evaluateFeedbackBeanId)) {
            return;
        }
        if (imgUrlList != null && imgUrlList.size() > 0) {
            // Joins with commas and no trailing separator: ["u1", "u2", "u3"] becomes "u1,u2,u3".
            StringBuffer s = new StringBuffer();
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (i == 0) {
                    s.append(imgUrlList.get(i));
                } else {
                    s.append("," + imgUrlList.get(i));
                }
            }
            imgListStr = s.toString();
        }

        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_USER_COMMENT_SUBMIT_FEEDBACK)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("feedbackContent", et_infos.getText().toString())
                .addParams("feedbackPics", imgListStr)
                .addParams("id", ConstantConfig.evaluateFeedbackBeanId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                LoadingDialog.dismiss((Activity) context);

                // An empty response body ends here, after the dialog is closed, with no message.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseBody);
                // "000000" is the success code: a tracking event with buttonname "1" is sent (the
                // back button sends "2"), a thank-you toast is shown and the page closes; any
                // other code shows the server's message and keeps the page open.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("buttonname", "1");
                    PointUtils.loadInPagerInfosWithParam(context, "0024021", "1490", "feedback", jsonObject1.toString());
                    ToastManager.showToastAndImage(context, context.getResources().getString(R.string.my_feedback_confirm_thanks), R.mipmap.icon_chenggong_pj);
                    finish();
                } else {
                    ToastManager.shortToast(FeedBackActivity.this.context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * First upload step: sends the feedback id and the file suffix, and only on code "000000"
     * parses data into GetUploadParams and passes it, with the picked URI, compressed file path
     * and file name, to uploadImgAliYun.
     */
    private void getUploadParams(final String photoPath, final String imgPath, final String fileName, String type) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_USER_COMMENT_GET_UPLOAD_URL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("id", ConstantConfig.evaluateFeedbackBeanId)
                .addParams("fileSuffix", type)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    final GetUploadParams uploadParams = JSON.parseObject(data.toString(), GetUploadParams.class);
                    uploadImgAliYun(uploadParams, photoPath, imgPath, fileName);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadPhoto(int num) {
        // Asks for write-storage permission on each tap; a grant opens the gallery and records
        // "yes" under "has_storage", and a denial records "no".
        RxPermissions permissions= new RxPermissions(this);
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if(permission.granted){
                    if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SPUtils.put(context, "has_storage", "yes");
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }else {
                    if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SPUtils.put(context, "has_storage", "no");
                    }
                }
            }
        });
    }

    /**
     * Second upload step: posts a multipart form to the upload URL the server returned, with the
     * file sent as image/jpg.
     */
    private void uploadImgAliYun(final GetUploadParams uploadParams, final String photoPath, final String compressFilePath, final String fileName) {
        LogUtils.e("upload_img", "上传成功的图片url==" + uploadParams.getAccessUrl());

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(compressFilePath));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> paramList = uploadParams.getParams();
        // The server's key/value fields go in first, in its order, and the file part named "file"
        // with fileName is added after them.
        for (int i = 0; i < paramList.size(); i++) {
            multipartBodyBuilder.addFormDataPart(paramList.get(i).getKey(), paramList.get(i).getValue());
        }
        multipartBodyBuilder.addFormDataPart("file", fileName, fileBody);
        RequestBody aliYunReqBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(uploadParams.getUploadUrl()).post(aliYunReqBody).build();
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is routed into onResponse with a null response, so it takes the
                    // same path as a non-200 status.
                    onResponse(call, null);
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // Handled on the main thread, where the lists are read. Only a 200 keeps the
                    // access URL, with its image; any other status, and onFailure, take the image
                    // off the page (once the page is gone, nothing is shown).
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null && response.code() == 200) {
                                imgUrlList.add(uploadParams.getAccessUrl());
                                imgUrlPhotos.add(photoPath);
                            } else if (tv_tip_btn != null) {
                                mPhotos.remove(photoPath);
                                tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
                                imgAdapterForPhoto.notifyDataSetChanged();
                                ToastManager.shortToast(context, "fail!");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        // Makes the add-image button a square 14/75 of the screen width, in integer math: 1080 px
        // gives 15120 / 75 = 201 px.
        int width = OtherUtils.getScreenWidth(context) * 14 / 75;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlBtnImg.getLayoutParams();
        linearParams.width = width;
        linearParams.height = width;
        rlBtnImg.setLayoutParams(linearParams);
        // The adapter gets mPhotos itself, so adds and removes made elsewhere appear after
        // notifyDataSetChanged.
        imgAdapterForPhoto = new ImgAdapterForPhoto(context, mPhotos);
        // The count check keeps the spacing decoration from being added a second time to the same
        // list.
        if (rvPhoto.getItemDecorationCount() == 0) {
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration6(1));
        }
        rvPhoto.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        rvPhoto.setAdapter(imgAdapterForPhoto);
        imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("isShowSave", 1);
                bundle.putInt("isShowDel", 1);
                bundle.putInt("currentPosition", position);
                // The viewer receives the same list, with its save and delete options flagged on,
                // and opens at the tapped index.
                bundle.putStringArrayList("urls", mPhotos);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }

            @Override
            public void onDel(int position) {
                // Removes the image at that index, when it exists, and the access URL uploaded for
                // it, if any, then refreshes the counter.
                if (mPhotos.size() == 0) {
                    return;
                }
                if (mPhotos.size() >= position + 1) {
                    // remove returns the removed path; because imgUrlPhotos and imgUrlList are
                    // appended together, its index in one is its URL's index in the other, and -1
                    // means no upload has succeeded for it.
                    int uploaded = imgUrlPhotos.indexOf(mPhotos.remove(position));
                    if (uploaded >= 0) {
                        imgUrlPhotos.remove(uploaded);
                        imgUrlList.remove(uploaded);
                    }
                }
                // The counter and list are refreshed even when the position was out of range.
                tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        // Start of the visible time that onPause reports.
        startTimeExposeTrack = System.currentTimeMillis();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        viewTitle.setTitle(R.string.my_feedback);
        viewTitle.showBackBtn(true);
        // The second tip is appended in blue through an HTML font tag; tapping it opens the
        // consulting centre, as set in initListener.
        tv_tips2.setText(Html.fromHtml(context.getResources().getString(R.string.my_feedback_tip2) + "<font color='#007AFF'>" + context.getResources().getString(R.string.my_feedback_tip3) + "</font>"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            try {
                // The picked content URI string is both the list entry and the key later matched
                // in imgUrlPhotos.
                String url = data.getData().toString();
                LogUtils.e("onActivityResult",url);
                mPhotos.add(url);
                imgAdapterForPhoto.setNetImg(false);
                imgAdapterForPhoto.setShowClose(true);
                imgAdapterForPhoto.notifyDataSetChanged();
                tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
                // Starts at the last index, so the loop runs once, for the image just added: with
                // 3 photos, i is 2 only.
                for (int i = mPhotos.size() - 1; i < mPhotos.size(); i++) {
                    try {
                        final String photoPath = mPhotos.get(i);
                        // The bitmap is decoded here on the main thread from the picked URI;
                        // compression and the upload request run on a new thread.
                        final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                        // The random name serves as both the compressed file's name and the
                        // multipart file name.
                        final String randomName = OtherUtils.getRandom();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The suffix is the extension of the picked file's name; a content
                                // URI has none, and then it is "jpg", the format setImg writes.
                                String extension = MimeTypeMap.getFileExtensionFromUrl(photoPath);
                                String type = TextUtils.isEmpty(extension) ? "jpg" : extension;
                                String compressFilePath = OtherUtils.setImg(context, bitmap, randomName, type);
                                getUploadParams(photoPath, compressFilePath, randomName, type);
                            }
                        };
                        // One thread is started for each picked image.
                        new Thread(runnable).start();
                    } catch (Exception e) {
                        ToastManager.shortToast(context, "fail!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These three values are passed unchanged into the page-expose event in onPause; only the
     * start time changes in this class.
     */
    private long startTimeExposeTrack = 0L;
    private int pageNumber = 1;
    private boolean is_new_Refresh = false;

    //暴露
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Reports whole seconds since the page was last shown: 65400 ms gives 65. A missing
            // "current_page_key" entry throws inside the try and is only printed.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background resets the start, so each visible stretch is reported on
        // its own.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void initListener() {
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("buttonname", "2");
                // buttonname "2" marks leaving through the back button, as against "1" for a
                // successful submit.
                PointUtils.loadInPagerInfosWithParam(context, "0024021", "1490", "feedback", jsonObject.toString());
                finish();
            }
        });
        tv_tips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.openConsultingCenterPage(context);
            }
        });
        et_infos.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
                // The counter shows the current length out of 500.
                tv_number.setText(num + "/500");
                if (temp.length() >= 500) {
                    ToastManager.shortToast(context, "最多500字");
                }

                // Submit stays disabled with a grey background while the text is empty; any text
                // enables it.
                if (s.length() == 0) {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                } else if (!TextUtils.isEmpty(et_infos.getText().toString())) {
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundResource(R.drawable.selector_login_button);
                }
            }
        });
        iv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No picker opens once MAX_PHOTO images are listed.
                if (mPhotos.size() >= MAX_PHOTO) {
                    return;
                }
                loadPhoto(MAX_PHOTO - mPhotos.size());
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInfos();
            }
        });
    }
}

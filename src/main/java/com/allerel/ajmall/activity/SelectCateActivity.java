/*
 * Runs the first-run category screen: it shows men, women and kids images and sends the chosen
 * category's preferences to the server. initData reads the stored device id, then getData fetches
 * one SelectCateBean per category into three fields. A tap on an image passes the matching bean to
 * postData, which posts its sex and category ids and then opens the bean's action. If the tap
 * comes before the fetch succeeds, the bean is still null and nothing happens. Along the way the
 * screen sends page points to PointUtils and reports its visible time to SensorsDataAPITools when
 * it pauses.
 */
package com.allerel.ajmall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.SelectCateBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("NewApi")
public class SelectCateActivity extends BaseActivity {
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_s)
    TextView tvMsgS;
    @BindView(R.id.iv_men)
    ImageView ivMen;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.iv_kid)
    ImageView ivKid;
    /**
     * Read only in initData, where it decides between asking OtherUtils for a device id and
     * clearing the is_first_install flag.
     */
    private String devicesId = "";
    /**
     * The three beans stay null until getData's response returns code "000000", and postData
     * treats null as "not loaded yet".
     */
    private SelectCateBean menBean;
    private SelectCateBean womenBean;
    private SelectCateBean kidsBean;
    /**
     * Never changed in this class, so every exposure event reports page 1.
     */
    private int pageNumber = 1;
    /**
     * Millisecond timestamp of when the screen became visible; onPause turns the gap into whole
     * seconds, so 4500 ms gives 4.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Never changed in this class, so every exposure event reports false.
     */
    private boolean is_new_Refresh = false;

    @Override
    protected void initData() {
        // The "" default makes a missing preference look the same as an empty id.
        devicesId = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        if (TextUtils.isEmpty(devicesId)) {
            OtherUtils.saveDeviceId(context);
        } else {
            SPUtils.put(context, "is_first_install", "0");//在设备id获取到之后才将 is_first_install 改为0  防止初次安装因为异常原因获取不到id  而is_first_install被设为0
        }
        // The category fetch runs whichever branch ran above, so the screen loads even when no
        // device id is stored yet.
        getData();
    }

    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_SELECT_CATE)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body leaves all three beans null, so the image taps do nothing.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        // The response must carry a "code" field; only "000000" fills the beans,
                        // and any other code leaves them as they were.
                        com.alibaba.fastjson.JSONObject resultJson = com.alibaba.fastjson.JSON.parseObject(responseBody);
                        String code = resultJson.getString("code");
                        if (code.equals("000000")) {
                            com.alibaba.fastjson.JSONObject dataJson = resultJson.getJSONObject("data");
                            // The server keys are "men", "women" and "kidsMom". Each object is
                            // written back to a string and parsed into a SelectCateBean.
                            JSONObject menJson = dataJson.getJSONObject("men");
                            menBean = com.alibaba.fastjson.JSON.parseObject(menJson.toString(), SelectCateBean.class);
                            JSONObject womenJson = dataJson.getJSONObject("women");
                            womenBean = com.alibaba.fastjson.JSON.parseObject(womenJson.toString(), SelectCateBean.class);
                            JSONObject kidsJson = dataJson.getJSONObject("kidsMom");
                            kidsBean = com.alibaba.fastjson.JSON.parseObject(kidsJson.toString(), SelectCateBean.class);

                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Starts the exposure timer for the first showing; onRestart restarts it for later ones.
        startTimeExposeTrack = System.currentTimeMillis();
        // Each image picks its Arabic or English GIF on its own check of OtherUtils.isArabic.
        if (OtherUtils.isArabic(context)) {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_men_ar, ivMen);
        } else {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_men_en, ivMen);
        }
        if (OtherUtils.isArabic(context)) {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_women_ar, ivWomen);
        } else {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_women_en, ivWomen);
        }
        if (OtherUtils.isArabic(context)) {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_kid_ar, ivKid);
        } else {
            ImageUtils.loadGifImageLocal(context, R.mipmap.img_kid_en, ivKid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A failed lookup of "current_page_key" is printed and swallowed, so tracking
        // never interrupts onPause.
        try {
            // The page name is joined straight to the seconds with no separator, so the log reads
            // like the name followed by "12,1,false".
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumber + "," + is_new_Refresh);
            // The duration and page number are sent as strings, and the duration is truncated to
            // whole seconds by the long division.
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000), "" + pageNumber, is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the timer when the screen returns, so the next onPause counts only this visit and
        // not the time spent on other screens.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the first showing and on every return, so page point 4000001 is sent
        // each time the screen becomes visible.
        doPointForPager("4000001");
    }

    /**
     * Both overloads tag the point with page type "1710" and name "select_category"; this one
     * sends no extra parameters.
     */
    private void doPointForPager(String pageId) {
        PointUtils.loadInPagerInfos(context, pageId, "1710", "select_category");
    }

    /**
     * Same as above, but it also sends a JSON string of parameters, such as {"option":"MEN"}.
     */
    private void doPointForPager(String pageId, String params) {
        PointUtils.loadInPagerInfosWithParam(context, pageId, "1710", "select_category", params);
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar each time the layout id is requested, before the id is returned.
        StatusUtils.setting(this);
        return R.layout.activity_select_cate;
    }

    @Override
    protected void initListener() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close sends point 4000003, opens MainActivity and then finishes, so the user
                // does not come back here with Back.
                doPointForPager("4000003");
                OtherUtils.openActivity(context, MainActivity.class, null);
                finish();
            }
        });

        ivMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap point 4000002 is the same for all three images; only the option value
                // (MEN, WOMEN or KIDS) tells them apart.
                JSONObject json = new JSONObject();
                json.put("option", "MEN");
                doPointForPager("4000002", json.toString());
                // menBean may still be null here, and postData then returns without a request.
                postData(menBean);
            }
        });

        ivWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                json.put("option", "WOMEN");
                doPointForPager("4000002", json.toString());
                postData(womenBean);
            }
        });

        ivKid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                json.put("option", "KIDS");
                doPointForPager("4000002", json.toString());
                postData(kidsBean);
            }
        });

    }

    private void postData(final SelectCateBean bean) {

        // A null bean means the category data has not arrived, so the tap is ignored and no dialog
        // is shown.
        if (bean == null) {
            return;
        }

        // The dialog is shown only once a request is certain to be sent, and both callbacks below
        // dismiss it.
        LoadingDialog.showDialog(SelectCateActivity.this);

        // The form sends the bean's sex and preferencesCategory1Ids exactly as the server returned
        // them in getData.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_SETTING_LIKE2)//
                .headers(OtherUtils.getHeaderParams(context))//
                .addParams("sex", bean.getSex())//
                .addParams("preferencesCategory1Ids", bean.getPreferencesCategory1Ids());//

        postFormBuilder.build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Dismissed on failure as well, so a network error does not leave the dialog stuck
                // on screen.
                LoadingDialog.dismiss((Activity) SelectCateActivity.this.context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // Dismissed before the empty-body check so that every response closes the dialog.
                LoadingDialog.dismiss((Activity) SelectCateActivity.this.context);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                com.alibaba.fastjson.JSONObject resultJson = com.alibaba.fastjson.JSON.parseObject(responseBody);
                String code = resultJson.getString("code");
                if (code.equals("000000")) {

                    // After a successful save the screen finishes only when the bean has an
                    // action; without one the user stays on this screen.
                    ActionPagerBean action = bean.getAction();
                    if (action != null) {
                        AdverUtils.toAdverForObj(SelectCateActivity.this.context, action);
                        finish();
                    }

                } else {
                    // On any other code the server's "message" is shown as a short toast, and the
                    // user can choose again.
                    String message = resultJson.getString("message");
                    ToastManager.shortToast(SelectCateActivity.this.context, message);
                }
            }
        });
    }

}

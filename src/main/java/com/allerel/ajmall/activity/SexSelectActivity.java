/*
 * Lets the user pick one of three shopping preferences, showing a check on the one the server says
 * is current. `initView` labels the rows from `NAMES`. `initData` fetches the choices and fills
 * `beans` by `KEYS` order, and `initListener` wires each row to post its bean. The same index `i`
 * ties together `KEYS[i]`, `NAMES[i]`, `rows()[i]` and `beans[i]`, so all four must keep the same
 * order and length. `postData` sends the tapped bean's sex and category ids. When the reply code
 * is "000000" and the bean has an action, it follows that action and closes the page.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SelectCateBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The preference page (preferences), opened by the action pages preferences/hobby_setting and the route
 * /ajmall/settingHobby: the three choices SelectCateActivity offers (men, women, kids), the one the
 * server holds checked. A tap sends the choice as SelectCateActivity does and, saved, opens its action
 * (the home page of that choice) and closes.
 */
@Route(path = "/ajmall/settingHobby")
public class SexSelectActivity extends BaseActivity {

    /**
     * Keys looked up in the response's data object; men, women and kids sit at indexes 0, 1 and 2
     * in every parallel array.
     */
    private static final String[] KEYS = {"men", "women", "kidsMom"};
    private static final int[] NAMES = {R.string.screens_pref_men, R.string.screens_pref_women, R.string.screens_pref_kids};

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rl_men)
    RelativeLayout rlMen;
    @BindView(R.id.rl_women)
    RelativeLayout rlWomen;
    @BindView(R.id.rl_kid)
    RelativeLayout rlKid;

    /** Stay null until the choices are loaded; a tap before that does nothing. */
    private final SelectCateBean[] beans = new SelectCateBean[KEYS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex_select;
    }

    /**
     * A new array is built on every call, in the same order as `KEYS`, so callers can index it by
     * the same `i`.
     */
    private RelativeLayout[] rows() {
        return new RelativeLayout[]{rlMen, rlWomen, rlKid};
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_preferences);
        viewTitle.showBackBtn(true);
        // Labels are set from resources before any data arrives, so the rows are readable while
        // loading.
        for (int i = 0; i < KEYS.length; i++) {
            ((TextView) rows()[i].findViewById(R.id.tv_name)).setText(NAMES[i]);
        }
    }

    @Override
    protected void initData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_SELECT_CATE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body leaves `beans` all null, so taps stay inert until a later
                        // successful load.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject resultJson = JSON.parseObject(responseBody);
                        // Any code other than "000000" shows the server's message and leaves the
                        // checks and beans unset.
                        if (!"000000".equals(resultJson.getString("code"))) {
                            ToastManager.shortToast(context, resultJson.getString("message"));
                            return;
                        }
                        for (int i = 0; i < KEYS.length; i++) {
                            // Each key's value in data is parsed on its own into a
                            // `SelectCateBean`; for example `KEYS[1]` "women" fills `beans[1]`,
                            // which row `rlWomen` uses.
                            beans[i] = JSON.parseObject(resultJson.getJSONObject("data").getString(KEYS[i]), SelectCateBean.class);
                            // The check shows only when `selected` is exactly the string "true";
                            // any other value hides it. INVISIBLE keeps the row's layout stable.
                            rows()[i].findViewById(R.id.iv_check).setVisibility("true".equals(beans[i].getSelected()) ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < KEYS.length; i++) {
            // `beans[index]` is read when the tap happens, not when the listener is set, so a tap
            // after loading gets the loaded bean.
            final int index = i;
            rows()[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postData(beans[index]);
                }
            });
        }
    }

    private void postData(final SelectCateBean bean) {
        // A null bean means the choices have not loaded, so the tap is ignored without a request.
        if (bean == null) {
            return;
        }
        // The dialog is dismissed in both `onError` and `onResponse`, so it cannot stay up whether
        // the request fails or replies.
        LoadingDialog.showDialog(this);
        OkHttpUtils.post().url(ConstantUrl.URL_SETTING_LIKE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sex", bean.getSex())
                .addParams("preferencesCategory1Ids", bean.getPreferencesCategory1Ids())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The callback's context is this activity, so the cast to `Activity`
                        // holds.
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject resultJson = JSON.parseObject(responseBody);
                        // The server's message is toasted on success and failure alike.
                        ToastManager.shortToast(context, resultJson.getString("message"));
                        // On a failing code, or a bean with no action, the page stays open so the
                        // user can pick again.
                        if ("000000".equals(resultJson.getString("code")) && bean.getAction() != null) {
                            AdverUtils.toAdverForObj(context, bean.getAction());
                            finish();
                        }
                    }
                });
    }
}

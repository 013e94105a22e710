/*
 * Runs the search entry screen, which shows a saved keyword history, server hot words with a
 * rotating hint term, live suggestions while typing, and a paged list of posters under a shared
 * header. initView inflates the header, binds both lists and starts the hint timer. initData
 * prefills the box, draws the history and calls getData, whose response chains into the first
 * poster page request. Every search route sets keyType, usually stores the keyword through
 * setHotKey, sends an analytics event, then opens SearchResultActivity. The comma-joined history
 * string sb_str is kept in memory and written to storage under HOT_WORDS on each change.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.SearchButtomAdapter;
import com.allerel.ajmall.adapter.SearchTextResultAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ActionSearchBean;
import com.allerel.ajmall.bean.HotBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.SearchButtomBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHeaderNoMargin;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 *搜索页*/
@Route(path = "/ajmall/search")
public class SearchActivity extends BaseActivity {
    /**
     * Storage key under which the comma-joined history string is saved and reloaded.
     */
    private String HOT_WORDS = "hot_words";//字符串key
    /**
     * These header views are not bound by the annotations below; initView looks each one up in the
     * inflated header view, so they stay null until initView has run.
     */
    private LinearLayout ll_history_word, ll_hot_word, ll_hot_word_more;
    private ImageView iv_history_del, iv_history_more, iv_hot_word_more;
    private RelativeLayout rl_history_flow, rl_hot_flow;
    private FlowLayout flow_layout_history_view, flow_layout_hot_view;
    private TextView tv_history_more;
    private View headerView;
    @BindView(R.id.tv_debug)
    TextView tv_debug;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_serarch_root)
    RelativeLayout rlSerarchRoot;
    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;
    @BindView(R.id.iv_clear)
    RelativeLayout ivClear;
    @BindView(R.id.rv_select_result)
    RecyclerView rv_select_result;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Layout params of the two flow containers, kept so the collapsed or expanded height can be
     * changed and reapplied.
     */
    private LinearLayout.LayoutParams flHistorylayoutParams, flHotlayoutParams;
    /**
     * True means the section is expanded to full height; false means it is clamped to its
     * collapsed height.
     */
    private boolean isShowHistoryMore, isShowHotMore;
    /**
     * Label for where the current search came from. Each entry path sets it before toNextPager,
     * which copies it into the key_type2 extra.
     */
    private String keyType = "";

    /**
     * Requests one page of poster items, sending pageNumberButtom, and appends the results to
     * mCateInfos. It runs first when getData finishes and again each time the adapter asks for
     * more on scroll. The adapter's load-more state is always settled: fail on network error or a
     * non-success code, complete on any response, end on an empty page.
     */
    private void getButtomInfos() {
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_CATE_BUTTOM);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("pageNumber", "" + pageNumberButtom)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        searchButtomAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Clears the loading footer before parsing, so a blank body or a missing
                        // data or list field still leaves the adapter ready for another load-more
                        // request.
                        searchButtomAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        // Only the response code "000000" counts as success; any other code marks
                        // the load as failed so the user can retry.
                        if (code.equals("000000")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) return;
                            JSONArray list = data.getJSONArray("list");
                            if (list == null) return;
                            if (list.size() != 0) {
                                List<SearchButtomBean> data1 = JSON.parseArray(list.toString(), SearchButtomBean.class);
                                mCateInfos.addAll(data1);
                                // Renumbers every item, not only the new ones, with 1-based
                                // indexes. Example: 10 items already held plus 5 new gives indexes
                                // 1 to 15.
                                for (int i = 0; i < mCateInfos.size(); i++) {
                                    mCateInfos.get(i).setIndex("" + (i + 1));
                                }
                                searchButtomAdapter.notifyDataSetChanged();
                                // The page number advances only after a non-empty page, so a
                                // failed or empty request asks for the same page again next time.
                                pageNumberButtom++;
                            } else {
                                // An empty list means no more pages, so the adapter stops asking
                                // for more.
                                searchButtomAdapter.loadMoreEnd();
                            }
                            rv_cate.setVisibility(View.VISIBLE);
                        } else {
                            searchButtomAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the page-view point is recorded each time the screen becomes
        // visible again, not only when it is first created.
        doPointForPager("0029001");
    }

    /**
     * Both overloads send the same two fixed values and the "search-pre" page tag with the given
     * page code; the second also passes a JSON string of extra parameters.
     */
    private void doPointForPager(String pageCode) {
        PointUtils.loadInPagerInfos(context, pageCode, "1500", "search-pre");
    }

    private void doPointForPager(String pageCode, String params) {
        PointUtils.loadInPagerInfosWithParam(context, pageCode, "1500", "search-pre", params);
    }

    /**
     * Relies on views found in initView, such as iv_history_del and ll_hot_word_more from the
     * header, so it must run after initView or these calls would fail on null.
     */
    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptied text hides the clear button and the suggestion list. Any non-empty edit,
                // including the setText calls made by chips and by initData, starts a suggestion
                // request for the full current text.
                if (editable.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    rv_select_result.setVisibility(View.GONE);
                } else {
                    getSelectInfos(editable.toString());
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0029004");
                OtherUtils.doPointForGoogle(context, "search_pre_clear");
                // Clearing the text goes through the watcher above, which hides the clear button
                // and the suggestions.
                etSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden debug entry. flag counts taps in this instance, and from the fifth tap
                // on, its value is stored as debugNum. With nothing stored, taps 1 to 4 only
                // count, taps 5 to 8 store 5 to 8, and tap 9 reads 8 and opens DebugActivity. Once
                // 8 is stored, a later visit opens it on the first tap.
                int debugNum = (int) SPUtils.get(context, "debugNum", 0);
                if (debugNum >= 8) {
                    OtherUtils.openActivity(context, DebugActivity.class, null);
                    finish();
                } else {
                    flag++;
                    if (flag >= 5) {
                        SPUtils.put(context, "debugNum", flag);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0029003");
               OtherUtils.doPointForGoogle(context, "search_pre_cancel");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action is handled. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    OtherUtils.doPointForGoogle(context, "search_pre_search");
                    String data = etSearch.getText().toString();
                    // With an empty box the search uses the term currently shown as the hint
                    // (searchBeanTemp). If that term carries an action, the action is opened
                    // instead of a keyword search and nothing is added to history. If no term has
                    // been loaded yet, nothing happens.
                    if (TextUtils.isEmpty(data)) {
                        if (searchBeanTemp != null) {
                            keyType = "operation_words";
                            ActionPagerBean action = searchBeanTemp.getAction();
                            if (action != null) {
                                AdverUtils.toAdverForObj(context, action);
                            } else {
                                setHotKey(searchBeanTemp.getTerm());
                                try {
                                    org.json.JSONObject obj = new org.json.JSONObject();
                                    obj.put("input_words", searchBeanTemp.getTerm());
                                    obj.put("search_type", "推荐词");
                                    obj.put("page_title", from_page_title);
                                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                toNextPager(searchBeanTemp.getTerm(), "推荐词");
                            }
                        }
                    } else {
                        // Typed text is saved to history before navigating, so the history chips
                        // are already redrawn when the user comes back.
                        keyType = "active_input";
                        setHotKey(data);
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject();
                            obj.put("input_words", data);
                            obj.put("search_type", "搜索按钮");
                            obj.put("page_title", from_page_title);
                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        toNextPager(data, "搜索按钮");
                    }
                }
                return false;
            }
        });
        iv_history_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, "search_pre_history_3");
                // Clears history in memory, in storage and on screen together, so the next
                // setHotKey starts again from an empty string.
                sb_str = "";
                SPUtils.put(context, HOT_WORDS, sb_str);
                flow_layout_history_view.removeAllViews();
                ll_history_word.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_hot_word_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, "search_pre_hot_search_more");
                doPointForPager("0029005");
                // Toggles between the collapsed height worked out in initView and the full height,
                // and swaps the arrow icon to match.
                if (isShowHotMore) {//是展开
                    flHotlayoutParams.height = flowHotHeight;
                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                    iv_hot_word_more.setImageResource(R.mipmap.icon_zhankai_ss);
                    isShowHotMore = false;
                } else {
                    flHotlayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                    iv_hot_word_more.setImageResource(R.mipmap.icon_shouqi_ss);
                    isShowHotMore = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Measured full height of the hot-word flow after layout; compared with flowHotHeight to
     * decide whether the expand control is needed.
     */
    private int flViewHistoryHeight;//初始所有view的高度

    private int flViewHotHeight;//初始所有view的高度

    /**
     * Collapsed heights of the history and hot sections. initView sets each to two measured chip
     * sizes plus 40 or 50 pixels respectively.
     */
    private int flowHistoryHeight, flowHotHeight;

    //解析数据
    private void getData() {
        LoadingDialog.showDialog(this);
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_HOT);
        getBuilder.tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        // Stops early if the header has not been set up, since every step below
                        // draws into it.
                        if (null == flow_layout_hot_view) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("000000")) {
                            JSONObject objectData = object.getJSONObject("data");
                            // A missing data object is replaced by an empty one, so both arrays
                            // below read as null and no chips are drawn, while the poster request
                            // still runs.
                            if (objectData == null) objectData = new JSONObject();
                            JSONArray jsonArray = objectData.getJSONArray("searchTerms");
                            if (jsonArray != null) {
                                actionSearchBeans = JSON.parseArray(jsonArray.toString(), ActionSearchBean.class);
                                if (actionSearchBeans != null && actionSearchBeans.size() != 0) {
                                    // Chooses a random term as the initial hint and keeps it in
                                    // searchBeanTemp, so an empty-box search uses whichever term
                                    // is on screen. hintRotator keeps changing it every two
                                    // seconds.
                                    int num = new Random().nextInt(actionSearchBeans.size());
                                    searchBeanTemp = actionSearchBeans.get(num);
                                    etSearch.setHint(actionSearchBeans.get(num).getTerm());
                                }
                            }
                            JSONArray jsonArray2 = objectData.getJSONArray("view");
                            List<HotBean> hotBeans = jsonArray2 == null ? null : JSON.parseArray(jsonArray2.toString(), HotBean.class);
                            if (hotBeans != null && hotBeans.size() > 0) {
                                // Chips are built only when the flow is empty, so another response
                                // cannot add a second set of duplicate hot words.
                                if (flow_layout_hot_view.getChildCount() == 0) {
                                    for (int i = 0; i < hotBeans.size(); i++) {
                                        // Hot items use a separate layout with an optional icon
                                        // and highlight colours. Both layouts run the same click
                                        // flow: mark keyType, hide the keyboard, fill the box,
                                        // save to history, track, then open the results.
                                        if (hotBeans.get(i).isHot()) {
                                            final View view2 = LayoutInflater.from(context).inflate(R.layout.item_search_hot2, null);
                                            final LinearLayout llRoot = view2.findViewById(R.id.ll_root2);
                                            final ImageView ivHot = view2.findViewById(R.id.iv_hot);
                                            final TextView tv_hot2 = view2.findViewById(R.id.tv_hot2);
                                            tv_hot2.setText(hotBeans.get(i).getKey());
                                            if (!TextUtils.isEmpty(hotBeans.get(i).getIcon())) {
                                                ivHot.setVisibility(View.VISIBLE);
                                                ImageUtils.loadImage260x260NoCrop(context, hotBeans.get(i).getIcon(), ivHot);
                                            }
                                            // The package name picks the colour scheme, so one
                                            // codebase can draw two differently styled apps.
                                            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                                                tv_hot2.setTextColor(getResources().getColor(R.color.orange_FFFF5F6D));
                                                llRoot.setBackgroundResource(R.drawable.rectangle_red_white_search);
                                            } else {
                                                tv_hot2.setTextColor(getResources().getColor(R.color.red_FE3824));
                                                llRoot.setBackgroundResource(R.drawable.rectangle_gray_gray_30_f7);
                                            }
                                            flow_layout_hot_view.addView(view2);
                                            llRoot.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    keyType = "hot_search";
                                                    OtherUtils.doPointForGoogle(context, "search_pre_net_word");
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    // 隐藏软键盘
                                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                                    String charSequence = tv_hot2.getText().toString();
                                                    // Setting the text also fires the text watcher, so a
                                                    // suggestion request goes out for this word just
                                                    // before the results page opens.
                                                    etSearch.setText(charSequence);
                                                    etSearch.setSelection(etSearch.length());
                                                    setHotKey(charSequence);
                                                    try {
                                                        org.json.JSONObject obj = new org.json.JSONObject();
                                                        obj.put("input_words", charSequence);
                                                        obj.put("search_type", "热搜");
                                                        obj.put("page_title", from_page_title);
                                                        SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    toNextPager(charSequence, "热搜");
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                }
                                            });
                                        } else {
                                            final View view2 = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
                                            final LinearLayout llRoot = view2.findViewById(R.id.ll_root);
                                            final TextView tv_hot = view2.findViewById(R.id.tv_hot);
                                            tv_hot.setText(hotBeans.get(i).getKey());
                                            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                                                llRoot.setBackgroundResource(R.drawable.rectangle_gray_white_search);
                                            } else {
                                                llRoot.setBackgroundResource(R.drawable.rectangle_gray_gray_30_f7);
                                            }
                                            tv_hot.setTextColor(getResources().getColor(R.color.black_333333));
                                            flow_layout_hot_view.addView(view2);
                                            llRoot.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    keyType = "hot_search";
                                                    OtherUtils.doPointForGoogle(context, "search_pre_net_word");
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    // 隐藏软键盘
                                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                                    String charSequence = tv_hot.getText().toString();
                                                    etSearch.setText(charSequence);
                                                    etSearch.setSelection(etSearch.length());
                                                    setHotKey(charSequence);
                                                    try {
                                                        org.json.JSONObject obj = new org.json.JSONObject();
                                                        obj.put("input_words", charSequence);
                                                        obj.put("search_type", "热搜");
                                                        obj.put("page_title", from_page_title);
                                                        SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    toNextPager(charSequence, "热搜");
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                }
                                            });
                                        }
                                    }
                                    // Posted so it runs after the new chips have been laid out and
                                    // getHeight returns their real total height. Content taller
                                    // than the collapsed limit shows the expand control and clamps
                                    // to the limit, collapsed. Content that is shorter hides it.
                                    // An exact match leaves the visibility as it was.
                                    flow_layout_hot_view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (flow_layout_hot_view.getChildCount() == 0) {
                                                flViewHotHeight = 0;
                                                ll_hot_word_more.setVisibility(View.GONE);
                                            } else {
                                                flViewHotHeight = flow_layout_hot_view.getHeight();
                                                if (flViewHotHeight > flowHotHeight) {
                                                    ll_hot_word_more.setVisibility(View.VISIBLE);
                                                    isShowHotMore = false;
                                                    flHotlayoutParams.height = flowHotHeight;
                                                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                                                } else if (flViewHotHeight != flowHotHeight) {
                                                    ll_hot_word_more.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                                // The hot section becomes visible whenever the response holds at
                                // least one hot word, even if the chips were already built.
                                ll_hot_word.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastManager.shortToast(context, object.getString("message"));
                        }
                        // Runs after both the success and non-success branches, so the poster list
                        // still loads when the hot-word code reports a failure.
                        getButtomInfos();
                    }
                });
    }

    /**
     * Asks the server for suggestions for one keyword. It is called on every non-empty text
     * change, so several requests can be in flight at the same time.
     */
    private void getSelectInfos(final String keyword) {
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_SELECT);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("keywords", keyword)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        if (null == rv_select_result) {
                            return;
                        }
                        // Drops a response whose keyword no longer matches the box. Example:
                        // typing "ab" sends requests for "a" and "ab"; if the "a" reply arrives
                        // last, it is ignored instead of replacing the "ab" suggestions.
                        if (!keyword.equals(etSearch.getText().toString())) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("000000")) {
                            JSONObject object2 = object.getJSONObject("data");
                            if (object2 == null) return;
                            JSONArray jsonArray2 = object2.getJSONArray("suggestList");
                            // The shared list is cleared only after a successful response with
                            // data; it is the same list instance the suggestion adapter was given
                            // in loadWindow.
                            mResultText.clear();
                            if (jsonArray2 != null && jsonArray2.size() != 0) {
                                for (int i = 0; i < jsonArray2.size(); i++) {
                                    // Each suggestion entry is stored as its string form.
                                    mResultText.add(jsonArray2.get(i).toString());
                                }
                                searchTextResultAdapter.notifyDataSetChanged();
                                rv_select_result.setVisibility(View.VISIBLE);
                            } else {
                                rv_select_result.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //搜索历史，逗号分隔
    private String sb_str = "";

    /**
     * Rebuilds the history chips from storage, newest first, and adds them to the flow without
     * clearing it, so callers remove the old chips first. When storage holds an empty string,
     * sb_str keeps its in-memory value and the section is hidden.
     */
    private void loadHotHistory() {
        if (!SPUtils.get(context, HOT_WORDS, "").equals("")) {
            sb_str = (String) SPUtils.get(context, HOT_WORDS, "");
            ll_history_word.setVisibility(View.VISIBLE);
        } else {
            ll_history_word.setVisibility(View.GONE);
        }
        // An empty sb_str splits into one empty string, which the isEmpty check below skips, so no
        // blank chip appears.
        final String[] hotwords = sb_str.split(",");
        for (int i = 0; i < hotwords.length; i++) {
            // Walks the array from the end so the newest keyword comes first. Example: "a,b,c"
            // draws c, b, a.
            String s = hotwords[hotwords.length - 1 - i];
            if (!TextUtils.isEmpty(s)) {
                final View view2 = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
                final LinearLayout llRoot = view2.findViewById(R.id.ll_root);
                final TextView tv_hot = view2.findViewById(R.id.tv_hot);
                tv_hot.setTextColor(getResources().getColor(R.color.black_333333));
                tv_hot.setText(s);
                flow_layout_history_view.addView(view2);
                if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                    llRoot.setBackgroundResource(R.drawable.rectangle_gray_white_search);
                } else {
                    llRoot.setBackgroundResource(R.drawable.rectangle_gray_gray_30_f7);
                }
                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the hot-word chips, a history click does not call setHotKey, so
                        // the history order stays the same.
                        keyType = "search_history";
                       OtherUtils.doPointForGoogle(context, "search_pre_history_word");
                        final String charSequence = tv_hot.getText().toString();
                        etSearch.setText(charSequence);
                        etSearch.setSelection(etSearch.length());
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject();
                            obj.put("input_words", charSequence);
                            obj.put("search_type", "历史");
                            obj.put("page_title", from_page_title);
                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        toNextPager(charSequence, "历史");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        // Focus is requested first so the search box is the active field; the prefilled keyword
        // set next starts a suggestion request through the text watcher.
        etSearch.requestFocus();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String s = bundle.getString(KEY_WORD);
            if (!TextUtils.isEmpty(s)) {
                etSearch.setText(s);
            }
        }
        // Kept hidden until getData has hot words to show.
        ll_hot_word.setVisibility(View.GONE);
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            ll_search.setBackgroundResource(R.drawable.rectangle_f9_8_ajbaby);
        }
        // History is drawn before the network call so it appears at once, independent of the
        // hot-word response.
        loadHotHistory();
        getData();
    }

    /**
     * Drives hintRotator on the main thread; onDestroy removes its callbacks and clears it.
     */
    private Handler mHandler = new Handler();
    /**
     * The hint term currently on screen, or null before the first hot-word response with terms. An
     * empty-box search uses it.
     */
    private ActionSearchBean searchBeanTemp;

    /**
     * Every 2000 ms picks a random term for the hint and updates searchBeanTemp together with it,
     * then reschedules itself. Before hot terms arrive it only reschedules.
     */
    Runnable hintRotator = new Runnable() {
        @Override
        public void run() {
            if (actionSearchBeans != null && actionSearchBeans.size() != 0) {
                int num = new Random().nextInt(actionSearchBeans.size());
                searchBeanTemp = actionSearchBeans.get(num);
                etSearch.setHint(actionSearchBeans.get(num).getTerm());
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Adds a keyword to the end of history, keeps at most ten entries, saves the string and
     * redraws the chips. The section is shown even when the word is already stored.
     */
    private void setHotKey(String key) {
        ll_history_word.setVisibility(View.VISIBLE);
        // A key is added only when the saved list does not already hold it as an entry. Otherwise
        // history, storage and views are left as they are, and the existing order stays.
        if (!("," + sb_str + ",").contains("," + key + ",")) {
            if (TextUtils.isEmpty(sb_str)) {
                sb_str = key;
            } else {
                sb_str = sb_str + "," + key;
            }
            // Counts commas, which is one less than the number of entries.
            int number = sb_str.length() - sb_str.replaceAll(",", "").length();
            // More than nine commas means more than ten entries. Example: eleven entries give
            // number 10 and number2 1, so the loop keeps split[1] to split[10], dropping the
            // oldest entry.
            if (number > 9) {
                StringBuffer fs = new StringBuffer();
                String[] split = sb_str.split(",");
                int number2 = number - 9;
                for (int i = number2; i < split.length; i++) {
                    if (i == number2) {
                        fs.append(split[i]);
                    } else {
                        fs.append("," + split[i]);
                    }
                }
                sb_str = fs.toString();
                SPUtils.put(context, HOT_WORDS, sb_str);
                flow_layout_history_view.removeAllViews();
                loadHotHistory();
            } else {
                SPUtils.put(context, HOT_WORDS, sb_str);
                flow_layout_history_view.removeAllViews();
                loadHotHistory();
            }
        }
    }

    /**
     * Opens the results page with the keyword, the current keyType and the given search type; a
     * blank keyword does nothing. Callers set keyType first.
     */
    private void toNextPager(String keyWord, String search_type) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_word", keyWord);
        bundle.putString("key_type2", keyType);
        bundle.putString("search_type", search_type);
        OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
    }

    /**
     * Intent extra read in initData to prefill the search box.
     */
    public static final String KEY_WORD = "key_word";
    /**
     * Debug tap counter for this instance; see the tv_debug listener.
     */
    private int flag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Sets up views and state that the listeners and the loaders need, so it has to run before
     * initListener and initData.
     */
    @Override
    protected void initView() {
        // Start of the visible-time measurement reported in onPause; onRestart resets it.
        startTimeExposeTrack = System.currentTimeMillis();
        loadWindow();
        // First hint change comes two seconds after the screen opens; the runnable then
        // reschedules itself.
        mHandler.postDelayed(hintRotator, 2000);
        tvCancel.setSelected(true);
        rv_cate.setLayoutManager(new LinearLayoutManager(context));
        rv_cate.addItemDecoration(new SpaceItemDecorationHeaderNoMargin(0));
        searchButtomAdapter = new SearchButtomAdapter(context, mCateInfos);
        // History and hot sections live in one header view added to the poster adapter, so the
        // whole screen scrolls as a single list.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_search_header, null);
        ll_history_word = headerView.findViewById(R.id.ll_history_word);
        iv_history_del = headerView.findViewById(R.id.iv_history_del);
        rl_history_flow = headerView.findViewById(R.id.rl_history_flow);
        flow_layout_history_view = headerView.findViewById(R.id.flow_layout_history_view);
        tv_history_more = headerView.findViewById(R.id.tv_history_more);
        iv_history_more = headerView.findViewById(R.id.iv_history_more);
        ll_hot_word = headerView.findViewById(R.id.ll_hot_word);
        ll_hot_word_more = headerView.findViewById(R.id.ll_hot_word_more);
        iv_hot_word_more = headerView.findViewById(R.id.iv_hot_word_more);
        rl_hot_flow = headerView.findViewById(R.id.rl_hot_flow);
        flow_layout_hot_view = headerView.findViewById(R.id.flow_layout_hot_view);
        searchButtomAdapter.addHeaderView(headerView);
        rv_cate.setAdapter(searchButtomAdapter);
        // A very large view cache keeps the header and posters in memory, so flow heights and
        // images are not rebound while scrolling.
        rv_cate.setItemViewCacheSize(1000);
        searchButtomAdapter.setiCallBack(new SearchButtomAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // Positions count the header at index 0, so poster data is read at position - 1.
                // Example: the first poster is position 1, mCateInfos index 0, and is reported
                // with poster_order 1.
                keyType = "poster";
                JSONObject params = new JSONObject();
                params.put("poster_name", mCateInfos.get(position - 1).getName());
                params.put("poster_order", position);
                doPointForPager("0029007", params.toString());
                OtherUtils.doPointForGoogle(context, "search_pre_pictorial");
                String s1 = "";
                String s2 = "";
                String s3 = "";
                List<ParamsBean> params2 = mCateInfos.get(position - 1).getAction().getParams();
                // Scans the action parameters for three names; if a name appears more than once,
                // the last value is kept.
                for (int i = 0; i < params2.size(); i++) {
                    if (params2.get(i).getName().equals("text")) {
                        s1 = params2.get(i).getValue();
                    }
                    if (params2.get(i).getName().equals("appendParam")) {
                        s2 = params2.get(i).getValue();
                    }
                    if (params2.get(i).getName().equals("appendType")) {
                        s3 = params2.get(i).getValue();
                    }
                }
                Bundle bundle = new Bundle();
                // Search extras are set only when a "text" value was found; otherwise the results
                // page opens with an empty bundle.
                if (!TextUtils.isEmpty(s1)) {
                    bundle.putString("key_word", s1);
                    bundle.putString("key_param", s2);
                    bundle.putString("key_type", s3);
                    bundle.putString("key_type2", keyType);
                }
                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
            }
        });
        flHistorylayoutParams = (LinearLayout.LayoutParams) rl_history_flow.getLayoutParams();
        flHotlayoutParams = (LinearLayout.LayoutParams) rl_hot_flow.getLayoutParams();
        // A detached chip, inflated only to measure it. Twice its measured size, plus a margin, is
        // the collapsed height that shows about two rows of chips.
        final View view2 = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
        int viewWidthOrHeight = OtherUtils.getViewWidthOrHeight(view2, true) * 2;
        flowHistoryHeight = viewWidthOrHeight + 40;
        flowHotHeight = viewWidthOrHeight + 50;
        // The adapter calls this when rv_cate scrolls to its end, loading the next poster page.
        searchButtomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getButtomInfos();
            }
        }, rv_cate);
    }

    /**
     * Hint terms from the last hot-word response; both the first hint choice and hintRotator
     * choose from them.
     */
    private List<ActionSearchBean> actionSearchBeans;


    private SearchTextResultAdapter searchTextResultAdapter;
    private SearchButtomAdapter searchButtomAdapter;//底部搜索界面
    /**
     * Backing list of the poster adapter; getButtomInfos appends to it and renumbers it.
     */
    private List<SearchButtomBean> mCateInfos = new ArrayList<>();
    /**
     * Backing list of the suggestion adapter; getSelectInfos refills it in place.
     */
    private List<String> mResultText = new ArrayList<>();
    /**
     * Static, so its value is shared by all instances; each search analytics event sends it as
     * page_title.
     */
    public static String from_page_title = "首页";
    /**
     * Time the screen last became visible; onPause reports the seconds elapsed since then.
     */
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;

    /**
     * Sets up the suggestion list. Adding the decoration only when none is present keeps dividers
     * from stacking if this runs again.
     */
    private void loadWindow() {
        if (rv_select_result.getItemDecorationCount() == 0) {
            rv_select_result.addItemDecoration(new SpaceItemDecorationHeaderNoMargin(0));
        }
        rv_select_result.setLayoutManager(new LinearLayoutManager(context));
        searchTextResultAdapter = new SearchTextResultAdapter(mResultText);
        rv_select_result.setAdapter(searchTextResultAdapter);
        searchTextResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds check against the shared list, which getSelectInfos may have cleared or
                // refilled since the list was drawn.
                if (mResultText.size() != 0) {
                    if (position <= mResultText.size() - 1) {
                        OtherUtils.doPointForGoogle(context, "search_pre_assword");
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject();
                            obj.put("input_words", mResultText.get(position));
                            obj.put("search_type", "联想词");
                            obj.put("page_title", from_page_title);
                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Suggestion clicks build their own bundle with last_pager, without
                        // keyType and without saving to history.
                        Bundle bundle = new Bundle();
                        bundle.putString("key_word", mResultText.get(position));
                        bundle.putString("search_type", "联想词");
                        bundle.putString("last_pager", "search-pre");
                        OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
                        // Emptying the box after launching runs the text watcher, which hides the
                        // suggestions and the clear button before the user returns.
                        etSearch.setText("");
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks stops hintRotator from rescheduling itself after the screen
            // is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Next poster page to request; starts at 1 and advances only after a non-empty page. It is
     * also reported in onPause.
     */
    private int pageNumberButtom = 1;

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Reports visible time in whole seconds, the page number and the refresh flag. Any
            // exception, such as a missing current_page_key entry giving a null, is caught so
            // pausing never fails.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumberButtom + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumberButtom + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the visible-time clock when the screen returns from the background, so each
        // report covers one visible period.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, including a return from the results page.
        OtherUtils.doPointForGoogle(context, "search_pager");
    }
}

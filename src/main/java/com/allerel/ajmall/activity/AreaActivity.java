/*
 * Lists selectable regions loaded from the server in a pull-to-refresh list, shows the server's
 * default region in tv_area_curr, and stores the user's pick. getData runs once from initData and
 * again on every pull from the top, and each successful response replaces the contents of list,
 * the object passed to AreaAdapter. Tapping a row marks it and saves the region's name, phone
 * code, id and code through SPUtils. It then posts SwitchLanguage unless the caller passed
 * TYPE_PAGE 1, and closes the screen. The exposure timer is reset on create and restart and
 * reported in onPause.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AreaAdapter;
import com.allerel.ajmall.bean.AreaBean;
import com.allerel.ajmall.event.SwitchLanguage;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ajmall/area")
public class AreaActivity extends BaseActivity {


    /**
     * Extras key for an int; only the value 1 suppresses the SwitchLanguage broadcast on a pick.
     */
    public static final String TYPE_PAGE = "type_page";

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    @BindView(R.id.tv_area_curr)
    TextView tv_area_curr;

    /**
     * The same list object is handed to AreaAdapter; it is changed in place and the adapter
     * notified, never reassigned.
     */
    private List<AreaBean> list = new ArrayList<>();
    private AreaAdapter areaAdapter;
    private int typePage;
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, typePage stays 0, so a pick posts SwitchLanguage.
            typePage = bundle.getInt(TYPE_PAGE);
        }
        viewTitle.setTitle(R.string.region_text);
        viewTitle.showBackBtn(true);
        // Pulling is allowed only from the top, and that pull triggers a full reload through the
        // refresh listener set in initListener.
        lvInfos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        areaAdapter = new AreaAdapter(context, list);
        lvInfos.setAdapter(areaAdapter);
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every flag is cleared first, so only the tapped row is flagged 1: tapping row 2
                // of 5 leaves flags 0,0,1,0,0.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setFlag(0);
                }
                list.get(i).setFlag(1);
                areaAdapter.notifyDataSetChanged();
                // The four values are stored under fixed keys before the screen finishes, so later
                // reads of these keys see the new region.
                SPUtils.put(context, "regionName", list.get(i).getRegionName());
                SPUtils.put(context, "regionPhoneCode", list.get(i).getRegionPhoneCode());
                SPUtils.put(context, "regionId", list.get(i).getRegionId());
                SPUtils.put(context, "region", list.get(i).getRegionCode());
                // Only callers that passed TYPE_PAGE 1 skip the SwitchLanguage broadcast; all
                // others get it.
                if (typePage != 1) {
                    EventBus.getDefault().post(new SwitchLanguage());
                }
                finish();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        // The list shows this view while the adapter is empty, for example before the first
        // response or after a response with no regions.
        lvInfos.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base, null));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + pageNumber, is_new_Refresh);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a named point for this screen on every resume, including when the user returns
        // from other screens.
        OtherUtils.doPointForGoogle(context, "area_pager");
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    private void getData() {
        String url = ConstantUrl.URL_GET_AREA;
        // The request is tagged with the context, so pending requests can be cancelled by that
        // tag.
        GetBuilder builder = OkHttpUtils.get().url(url).headers(OtherUtils.getHeaderParams(context)).tag(context);
        //公共参数
        //网络请求
        builder.params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // lvInfos is null after unbind; this check stops late callbacks from touching a
                // released view.
                if (lvInfos == null)
                    return;
                // Ends the refresh animation on failure as well; otherwise a failed pull would
                // leave the spinner running.
                lvInfos.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (lvInfos == null)
                    return;
                lvInfos.onRefreshComplete();
                if(TextUtils.isEmpty(responseString)){
                    return;
                }
                JSONObject jsonObj = JSON.parseObject(responseString);
                if(jsonObj.getString("code").equals("000000")){
                    // The list is cleared before adding, so a refresh replaces rows: a second
                    // response with 4 regions leaves 4 rows, not 8.
                    list.clear();
                    JSONObject jsonObj2 = jsonObj.getJSONObject("data");
                    String ruleList = jsonObj2.getJSONArray("list").toString();
                    List<AreaBean> list1 = JSON.parseArray(ruleList,AreaBean.class);
                    list.addAll(list1);
                    // If several entries are marked default, the last one's name stays; if none
                    // is, tv_area_curr keeps whatever it showed before.
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getIsDefault().equals("true")){
                            tv_area_curr.setText(list.get(i).getRegionName());
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                }
                else {
                    //失败
                    ToastManager.shortToast(context,jsonObj.getString("message"));
                }
            }
        });
    }

}

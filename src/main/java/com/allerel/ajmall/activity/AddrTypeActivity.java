/*
 * Shows a picker of address types fetched from the server. initView sets the title, initData calls
 * getData, and the GET response becomes one clickable row per type, added to llRoot. Clicking a
 * row posts a SelectAddressEvent with the chosen type's id and name on the default EventBus and
 * closes the screen. startTimeExposeTrack is reset on create and on restart, and onPause reports
 * the seconds elapsed since then to the page-exposure tracker.
 */
package com.allerel.ajmall.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ProviceBean;
import com.allerel.ajmall.event.SelectAddressEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址类型
 */

public class AddrTypeActivity extends BaseActivity{

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * pageNumber and is_new_Refresh are only read here, never reassigned, so every exposure report
     * sends 1 and false.
     */
    private int pageNumber = 1;
    /**
     * Start of the current visible stretch, in epoch milliseconds; onPause subtracts it from the
     * current time.
     */
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_type;
    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        String text = (String) getText(R.string.address_type_text);
        // The title is the string resource minus its last character, so a resource of 13
        // characters shows its first 12; the resource must hold at least one character for
        // substring to succeed.
        viewTitle.setTitle(text.substring(0,text.length()-1));
        viewTitle.showBackBtn(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        String url = ConstantUrl.URL_GET_ADDR_TYPE;
        GetBuilder builder = OkHttpUtils.get().url(url).headers(OtherUtils.getHeaderParams(context));
        //网络请求
        builder.params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // unbind in the generated binding sets llRoot to null, so a response arriving
                // after that is dropped instead of adding rows to a released layout.
                if (llRoot == null)
                    return;
                if(TextUtils.isEmpty(responseString)){
                    return;
                }
                JSONObject jsonObj = JSON.parseObject(responseString);
                String code = jsonObj.getString("code");
                // Only the code "000000" counts as success; any other code shows the server's
                // message as a toast and adds no rows.
                if(code.equals("000000")){
                    JSONObject jsonObj2 = jsonObj.getJSONObject("data");
                    // The typeList array is written back to JSON text and parsed into ProviceBean
                    // objects, giving one row per entry in server order.
                    String ruleList = jsonObj2.getJSONArray("typeList").toString();
                    List<ProviceBean> addrTypes = JSON.parseArray(ruleList,ProviceBean.class);
                    for(int i=0;i<addrTypes.size();i++){
                        // Inflated with no parent, so each row is attached only by the addView
                        // call below.
                        View inflate = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                        // A final copy of the loop index, since the anonymous listener cannot
                        // capture i; each row's listener reads its own entry.
                        final int position = i;
                        // The click target is the ll_root inside the inflated row, not the
                        // activity's llRoot field that holds all rows.
                        inflate.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                // Flag 5 is set on every event from this screen; subscribers
                                // receive the chosen type's id and name, and then the activity
                                // finishes.
                                SelectAddressEvent event = new SelectAddressEvent();
                                event.setFlag(5);
                                event.setAddrType(addrTypes.get(position).getAddrId());
                                event.setAddrName(addrTypes.get(position).getAddrName());
                                EventBus.getDefault().post(event);
                                finish();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        ((TextView)inflate.findViewById(R.id.tv_city)).setText(addrTypes.get(i).getAddrName());
                        llRoot.addView(inflate);
                        // A divider goes in after every row but the last. With three types the root
                        // holds row, line, row, line, row.
                        if(i<addrTypes.size()-1){
                            llRoot.addView(LayoutInflater.from(context).inflate(R.layout.view_line,null));
                        }
                    }
                }else {
                    //失败
                    ToastManager.shortToast(context,jsonObj.getString("message"));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from the current_page_key lookup or the tracking call is printed rather
        // than thrown, so pausing never fails on tracking. Time is in whole seconds: 95,400 ms
        // elapsed becomes 95 through long division.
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
        // Restarts the exposure clock, so the next onPause reports only the time since the
        // activity came back, not the total since creation.
        startTimeExposeTrack = System.currentTimeMillis();
    }

}

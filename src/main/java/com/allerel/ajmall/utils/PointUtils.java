package com.allerel.ajmall.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.ParamsBean;

import java.util.List;

/**
 * description:埋点工具类
 */

public class PointUtils {



    /**
     * 从参数列表中获取 target_id 的值
     * @param actionPagerBean
     * @return
     */
    public static String getActionId(ActionPagerBean actionPagerBean) {
        // Every entry is scanned. If target_id appears more than once, the last value wins; if it
        // is absent, "" is returned.
        List<ParamsBean> paramsBeanList = actionPagerBean.getParams();
        String id="";
        for (int i = 0; i <paramsBeanList.size() ; i++) {
            if (paramsBeanList.get(i).getName().equals("target_id")) {
                id = paramsBeanList.get(i).getValue();
            }
        }
        return id;
    }

    /**
     * 页面曝光埋点信息
     * @param context
     * @param eventName
     * @param eventType
     * @param eventId
     */
    public static void loadInPagerInfos(Context context, String eventName, String eventType, String eventId) {
        // Key "11" and key "14" stay empty.
        loadInPagerInfos(context, eventName, eventType, eventId, "","");
    }

    /**
     * 页面曝光埋点信息
     * @param context
     * @param eventName
     * @param eventType
     * @param eventId
     * @param param 元素ID element_id
     */
    public static void loadInPagerInfosWithParam(Context context, String eventName, String eventType, String eventId, String param) {
        // param is written under key "14"; key "11" stays empty.
        loadInPagerInfos(context, eventName, eventType, eventId, "",param);
    }

    /**
     * 页面曝光埋点信息
     * @param context
     * @param eventName
     * @param eventType
     * @param eventId
     * @param param
     */
    public static void loadInPagerInfos(Context context, String eventName, String eventType, String eventId, String param) {
        // param is written under key "11"; key "14" stays empty.
        loadInPagerInfos(context, eventName, eventType, eventId, param,"");
    }

    /**
     * 页面 元素 曝光埋点信息 element_id
     * @param context
     * @param eventName
     * @param eventType
     * @param eventId
     */
    public static void loadInPagerInfos(Context context, String eventName, String eventType, String eventId, String param, String elementId) {
        // Any exception while building the record is caught and the event is not saved, for
        // example a missing current_page_key or last_page_key entry.
        try {
            String appName="";
            // appName stays "" for any package not listed here.
            if(OtherUtils.getAppInfos(context,3).equals("com.allerel.ajmall")){
                appName="AjMall";
            }else if(OtherUtils.getAppInfos(context,3).equals("com.allerel.chicy")){
                appName="Chicy";
            }else if(OtherUtils.getAppInfos(context,3).equals("com.allerel.modish")){
                appName="Modish Closet";
            }else if(OtherUtils.getAppInfos(context,3).equals("com.allerel.ajbaby")){
                appName="AjBaby";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("1", eventName);//  事件名称
            // Milliseconds since the epoch.
            jsonObject.put("2",System.currentTimeMillis());//  发生时间
            jsonObject.put("3",(String) SPUtils.get(context,"sensors_data_api_login_id", ""));//  用户唯一标识
            jsonObject.put("4",(String) SPUtils.get(context, ConstantConfig.DEVICES_ID,""));//  设备ID_唯一
            jsonObject.put("5",(String) SPUtils.get(context,"traceid", ""));//  活动跟踪ID
            jsonObject.put("6",(String) SPUtils.get(context,"ajm_source", ""));//  渠道来源 ：从哪个微信公众号进来的 之类
            jsonObject.put("7","android");//  平台app/wap
            jsonObject.put("8",eventType);//  事件类型  title
            jsonObject.put("9",OtherUtils.getAppInfos(context, 2));//  版本号
            // Both page entries are read here; a null entry throws and the event
            // is dropped.
            jsonObject.put("10",MyApp.getListParams().get("current_page_key").getSourcePageCN());//  当前页面的类型
            jsonObject.put("11",param);//  来源ID_activityid ： 从哪个页面 列表页 之类
            jsonObject.put("12",MyApp.getListParams().get("last_page_key").getSourcePageCN());//  上一级页面的类型
            jsonObject.put("13","");//  来源模块 ：从哪个模块点击进来
            jsonObject.put("14",elementId);//  资源版位
            jsonObject.put("15",appName);//  app_name app名称
            jsonObject.put("16",OtherUtils.getAppInfos(context, 1));//  platform_CN
            jsonObject.put("17",SensorsDataAPITools.getSensorsPresetProperties(context));

            // The file write runs on a new thread for each event, so the caller does not wait on
            // file I/O. Exceptions thrown there are outside this try.
            new Thread(new Runnable(){
                public void run(){
                    FileInnerUtils.saveFileForPoint(context, jsonObject.toString());
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

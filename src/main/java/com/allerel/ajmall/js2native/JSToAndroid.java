package com.allerel.ajmall.js2native;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.bean.H5ActionBean;
import com.allerel.ajmall.event.H5RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The bridge the app's web pages call as "android": each call is handed to the page that hosts
 * the WebView as an EventBus event.
 */
public class JSToAndroid {

    /** context: the page that shows the web content. */
    public JSToAndroid(Context context) {
    }

    /** An action for the page, as JSON {"type": ..., "action": {"page": ..., "params": [{"name", "value"}]}}; type "update" with a "title" param retitles the page. */
    @JavascriptInterface
    public void postAction(String json) {
        H5ActionBean h5ActionBean = JSON.parseObject(json, H5ActionBean.class);
        if (h5ActionBean != null) {
            EventBus.getDefault().post(h5ActionBean);
        }
    }

    /** The state of the page's order: flag 3 means the order is waiting for payment. */
    @JavascriptInterface
    public void postRefresh(int flag) {
        H5RefreshEvent event = new H5RefreshEvent();
        event.setFlag(flag);
        EventBus.getDefault().post(event);
    }
}

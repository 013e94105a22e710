package com.allerel.ajmall.okhttps;

import android.content.Context;

import com.allerel.ajmall.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The callback of the app's requests. The response body is read once, off the main thread, and
 * kept as text; subclasses call super first and then read it. The callers read the body under
 * several names, so each of these fields holds the same body text.
 */
public class BeanCallback extends Callback<Response> {

    public String responseString;
    public String responseBody;
    public String result;
    public String body;
    public String response_result;
    public String responseData;
    public String a;

    /** context: the page that made the request. */
    public BeanCallback(Context context) {
    }

    @Override
    public Response parseNetworkResponse(Response response, int id) throws Exception {
        String text = response.body().string();
        responseString = text;
        responseBody = text;
        result = text;
        body = text;
        response_result = text;
        responseData = text;
        a = text;
        return response;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.e("BeanCallback", (call != null ? call.request().url() + " " : "") + e);
    }

    @Override
    public void onResponse(Response response, int id) {
    }
}

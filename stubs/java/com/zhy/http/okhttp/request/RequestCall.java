// Stand-in for okhttputils 2.6's RequestCall (com.zhy:okhttputils, not served here):
// a built request that execute(callback) sends.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("rawtypes")
    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(request, callback, 0);
    }
}

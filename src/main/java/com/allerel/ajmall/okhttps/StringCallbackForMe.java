package com.allerel.ajmall.okhttps;

import com.allerel.ajmall.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** A string callback whose error path only logs; subclasses handle the body in onResponse. */
public abstract class StringCallbackForMe extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.e("StringCallbackForMe", (call != null ? call.request().url() + " " : "") + e);
    }
}

// Stand-in for okhttputils 2.6 (com.zhy:okhttputils), which no registry here serves.
// Only the members the app calls: get(), post(), getInstance().cancelTag(tag).
// Requests go out through okhttp 3.12; answers are parsed on okhttp's worker thread and handed
// to the callback on the main thread; cancelTag cancels the calls made with that tag, and a
// cancelled call reaches no callback.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls not yet answered on the main thread, so that cancelTag also stops a posted answer. */
    private final List<Call> pending = new ArrayList<>();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (pending) {
            for (Call call : pending) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /** Sends the request; used by RequestCall.execute. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(Request request, final Callback callback, final int id) {
        final Call call = client.newCall(request);
        synchronized (pending) {
            pending.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, id, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result = null;
                try {
                    if (call.isCanceled()) {
                        deliver(call, callback, id, null, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliver(call, callback, id, null,
                                new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    deliver(call, callback, id, result, null);
                } catch (Exception e) {
                    deliver(call, callback, id, null, e);
                } finally {
                    // A callback that hands the Response itself on reads its body later.
                    if (result != response && response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void deliver(final Call call, final Callback callback, final int id, final Object result,
                         final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.remove(call);
                }
                if (callback == null || call.isCanceled()) {
                    return;
                }
                if (error != null) {
                    callback.onError(call, error, id);
                } else {
                    callback.onResponse(result, id);
                }
            }
        });
    }
}

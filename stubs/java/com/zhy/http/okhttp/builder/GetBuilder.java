// Stand-in for okhttputils 2.6's GetBuilder (com.zhy:okhttputils, not served here):
// a GET whose params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        String finalUrl = url;
        if (url != null && params != null && !params.isEmpty()) {
            HttpUrl base = HttpUrl.parse(url);
            if (base == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder b = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            finalUrl = b.build().toString();
        }
        return new RequestCall(requestBuilder(finalUrl).get().build());
    }
}

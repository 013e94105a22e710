// Stand-in for okhttputils 2.6's PostFormBuilder (com.zhy:okhttputils, not served here):
// a POST whose params go as an application/x-www-form-urlencoded body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(requestBuilder(url).post(form.build()).build());
    }
}

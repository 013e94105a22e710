// Stand-in for okhttputils 2.6's OkHttpRequestBuilder (com.zhy:okhttputils, not served here):
// the url, tag and headers that GetBuilder and PostFormBuilder share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * This stub copies the map here and in params, unlike okhttputils, which keeps the caller's
     * map, so later changes to that map don't reach the request.
     */
    public T headers(Map<String, String> headers) {
        this.headers = headers == null ? null : new LinkedHashMap<>(headers);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return (T) this;
    }

    public T addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return (T) this;
    }

    /** A Request.Builder with the url given, the tag and the headers. */
    protected Request.Builder requestBuilder(String finalUrl) {
        if (finalUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder builder = new Request.Builder().url(finalUrl).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    public abstract RequestCall build();
}

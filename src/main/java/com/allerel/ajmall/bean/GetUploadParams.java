/*
 * Holds an uploadUrl, an accessUrl and a list of key/value string pairs, all read and replaced
 * through plain accessors. The setters keep the given list by reference.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class GetUploadParams {

    private String uploadUrl;
    private String accessUrl;
    /**
     * params is a list rather than a map, so duplicate keys are kept in their order and nothing
     * here merges them.
     */
    private List<ParamsBean> params;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * Each entry holds one key and one value, both strings stored as given.
     */
    public static class ParamsBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

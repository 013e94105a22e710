/*
 * Holds a page name, a ParamsBean list, a picture URL and the sourceParam, sourceScene and spm
 * strings, all as plain fields. It is Serializable, so Java serialization also needs every element
 * of params to be Serializable. Otherwise it fails with NotSerializableException.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.List;

public class ActionPagerBean implements Serializable {

    private String page;
    private List<ParamsBean> params;
    private String picUrl;
    private String sourceParam;
    private String sourceScene;
    private String spm;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSourceParam() {
        return sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }
}

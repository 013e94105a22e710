/*
 * Carries one fastjson JSONObject; getInfos returns that same object, so edits made to it show
 * through.
 */
package com.allerel.ajmall.event;

public class CartListRefreshEvent {

    private com.alibaba.fastjson.JSONObject infos;

    public com.alibaba.fastjson.JSONObject getInfos() {
        return infos;
    }

    public void setInfos(com.alibaba.fastjson.JSONObject infos) {
        this.infos = infos;
    }
}

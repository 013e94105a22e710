/*
 * Carries five strings that record where something came from: sourcePage, sourcePageCN,
 * sourcePageParam, sourceParam and sourceScene. Each getter and setter pair reads or replaces
 * exactly one field, and none of them checks the value.
 */
package com.allerel.ajmall.bean;

public class BaseParamsBean {

    /**
     * All five fields start as null and keep whatever string a setter passes, empty or null
     * included, so a caller must handle unset values itself.
     */
    private String sourcePage;
    private String sourcePageCN;
    private String sourcePageParam;
    private String sourceParam;
    private String sourceScene;

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePageCN() {
        return sourcePageCN;
    }

    public void setSourcePageCN(String sourcePageCN) {
        this.sourcePageCN = sourcePageCN;
    }

    public String getSourcePageParam() {
        return sourcePageParam;
    }

    public void setSourcePageParam(String sourcePageParam) {
        this.sourcePageParam = sourcePageParam;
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
}

/*
 * Carries five strings, transData, sourceType, sourceName, sourceId and scm, which its accessors
 * pass through unchanged.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

/**
 * Serialization works here because every field is a String; adding a field of a non-serializable
 * type would make serializing the whole object fail.
 */
public class ExtraInfoBean implements Serializable {

    /**
     * transData is opaque text to this class and is neither parsed nor encoded here.
     */
    private String transData;
    private String sourceType;
    private String sourceName;
    private String sourceId;
    private String scm;

    public String getTransData() {
        return transData;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }
}

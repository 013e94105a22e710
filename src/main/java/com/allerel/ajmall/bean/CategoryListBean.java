/*
 * Holds one category entry as six strings: a target id, a name, a background picture URL, a font
 * color and a sourceParam/sourceScene pair. No field is parsed, so a color such as "#FF0000" stays
 * text for the caller to convert.
 */
package com.allerel.ajmall.bean;

public class CategoryListBean {

    private String targetId;
    private String name;
    private String backgroundUrl;
    private String fontColor;
    /**
     * sourceParam and sourceScene have the same names as fields in BaseParamsBean and
     * HostActivitysBean, but here they are plain fields with no link to those classes.
     */
    private String sourceParam;
    private String sourceScene;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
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

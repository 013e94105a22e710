/*
 * Holds the display values of one cart tip (colours, icons, button text, description) together
 * with an ActionPagerBean, using plain getters and setters with no logic.
 */
package com.allerel.ajmall.bean;

public class CartTipBean {
    private ActionPagerBean action;
    private String afterIcon;
    private String backgroundColor;
    private String beforeIcon;
    private String btnColor;
    private String btnText;
    private String desc;
    private String fontColor;

    /**
     * Returned as stored, so it may be null.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getAfterIcon() {
        return afterIcon == null ? "" : afterIcon;
    }

    public void setAfterIcon(String afterIcon) {
        this.afterIcon = afterIcon;
    }

    public String getBackgroundColor() {
        return backgroundColor == null ? "" : backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBeforeIcon() {
        return beforeIcon == null ? "" : beforeIcon;
    }

    public void setBeforeIcon(String beforeIcon) {
        this.beforeIcon = beforeIcon;
    }

    public String getBtnColor() {
        return btnColor == null ? "" : btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getBtnText() {
        return btnText == null ? "" : btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getDesc() {
        // getDesc is the only String getter in this class that returns its field as stored. It
        // yields null when desc was never set, while the other text getters return "", so callers
        // must null-check this one before calling String methods on it.
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFontColor() {
        return fontColor == null ? "" : fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}

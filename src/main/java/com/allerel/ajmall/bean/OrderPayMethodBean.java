/*
 * Describes one payment option: its type, id, icon, title, fee and discount text, a nullable
 * Integer status, a list of supported cards and several nested holders for tip and warning texts.
 * The nested classes are small holders, most with a single text field, while Warning adds colors,
 * a button title and an action. Every String getter in the file returns an empty string in place
 * of null, and getSupportedCards returns a new empty list in place of null. The object getters and
 * getStatus return the stored value as is.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderPayMethodBean {


    /**
     * iconUrl : 图片
     * payTypeFee : 支付方式费用
     * status : 可用性
     */

    private String disCountText;
    private String iconUrl;
    private String payType;
    private String pmId;
    /**
     * The fee is held as text, not a number, and reads as "" when unset.
     */
    private String payTypeFee;
    private String payTypeTitle;
    private DialogTip tipDialog;
    private CodWarning codWarning;
    /**
     * status is a boxed Integer, so it can be null; assigning getStatus() to an int, or comparing
     * it with == to an int, unboxes it and throws NullPointerException when it is unset.
     */
    private Integer status;
    private DialogWarn warningDialog;
    /**
     * supportedCards stays null until it is set; the getter hides that behind an empty list.
     */
    private List<SupportedCard> supportedCards;
    private Warning warning;

    public CodWarning getCodWarning() {
        return codWarning;
    }

    public String getDisCountText() {
        if (disCountText == null) {
            return "";
        }
        return disCountText;
    }

    public String getIconUrl() {
        if (iconUrl == null) {
            return "";
        }
        return iconUrl;
    }

    public String getPayType() {
        if (payType == null) {
            return "";
        }
        return payType;
    }

    public String getPayTypeFee() {
        if (payTypeFee == null) {
            return "";
        }
        return payTypeFee;
    }

    public String getPayTypeTitle() {
        if (payTypeTitle == null) {
            return "";
        }
        return payTypeTitle;
    }

    public String getPmId() {
        if (pmId == null) {
            return "";
        }
        return pmId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * When the field is null, a fresh ArrayList is created on every call and is not stored, so
     * adding to the returned list has no effect on this object; call setSupportedCards to keep
     * cards. With nothing set, two calls return two distinct empty lists.
     */
    public List<SupportedCard> getSupportedCards() {
        if (supportedCards == null) {
            return new ArrayList<>();
        }
        return supportedCards;
    }

    public DialogTip getTipDialog() {
        return tipDialog;
    }

    public Warning getWarning() {
        return warning;
    }

    public DialogWarn getWarningDialog() {
        return warningDialog;
    }

    public void setCodWarning(CodWarning codWarning) {
        this.codWarning = codWarning;
    }

    public void setDisCountText(String disCountText) {
        this.disCountText = disCountText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeFee(String payTypeFee) {
        this.payTypeFee = payTypeFee;
    }

    public void setPayTypeTitle(String payTypeTitle) {
        this.payTypeTitle = payTypeTitle;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSupportedCards(List<SupportedCard> supportedCards) {
        this.supportedCards = supportedCards;
    }

    public void setTipDialog(DialogTip tipDialog) {
        this.tipDialog = tipDialog;
    }

    public void setWarning(Warning warning) {
        this.warning = warning;
    }

    public void setWarningDialog(DialogWarn warningDialog) {
        this.warningDialog = warningDialog;
    }

    /**
     * DialogTip, CodWarning and DialogWarn share one shape, a single text field with an
     * empty-string fallback, but they are separate types, so one cannot be used where another is
     * expected.
     */
    public static class DialogTip {
        private String text;

        public String getText() {
            if (text == null) {
                return "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class CodWarning {
        private String text;

        public String getText() {
            if (text == null) {
                return "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class DialogWarn {
        private String text;

        public String getText() {
            if (text == null) {
                return "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class SupportedCard {
        /**
         * iconUrl : 图片Url
         */
        private String iconUrl;

        public String getIconUrl() {
            if (iconUrl == null) {
                return "";
            }
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }


    /**
     * The only nested class here that implements Serializable. Its action field uses a type
     * declared elsewhere, and Java serialization of a Warning fails at run time unless that type
     * is serializable too.
     */
    public static class Warning implements Serializable {
        /**
         * backgroundColor : 背景颜色
         * text : 描述文字
         * fontColor : 字体颜色
         * btnTitle : 按钮名字
         */

        private String backgroundColor;
        private String text;
        private String fontColor;
        private String btnTitle;
        private ActionPagerBean action;

        /**
         * The only getter in Warning without a null fallback; it returns null when no action was
         * set.
         */
        public ActionPagerBean getAction() {
            return action;
        }

        public String getBackgroundColor() {
            if (backgroundColor == null) {
                return "";
            }
            return backgroundColor;
        }

        public String getBtnTitle() {
            if (btnTitle == null) {
                return "";
            }
            return btnTitle;
        }

        public String getFontColor() {
            if (fontColor == null) {
                return "";
            }
            return fontColor;
        }

        public String getText() {
            if (text == null) {
                return "";
            }
            return text;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

}

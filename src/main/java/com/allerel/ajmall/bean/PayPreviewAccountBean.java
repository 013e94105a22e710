/*
 * Holds two balance records, a cash one and a gift one, each a nested static class of string
 * fields reached through plain getters and setters. The gift record adds tip texts and a list of
 * further gift balance entries. Those entries are the only ones that carry a numeric amount and an
 * int flag beside their string amount. No method computes or checks anything: every value is
 * stored and returned as given, and an object field, such as either balance, stays null until its
 * setter runs.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class PayPreviewAccountBean {

    /**
     * Null until setCashBalance runs, so callers reading getCashBalance must handle that case.
     */
    private CashBalanceBean cashBalance;
    private GiftBalanceBean giftBalance;

    public CashBalanceBean getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(CashBalanceBean cashBalance) {
        this.cashBalance = cashBalance;
    }

    public GiftBalanceBean getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(GiftBalanceBean giftBalance) {
        this.giftBalance = giftBalance;
    }

    /**
     * Amount, currency and selected are all kept as text, so any sum or comparison must parse them
     * first; nothing here checks their format.
     */
    public static class CashBalanceBean {

        private String title;
        private String amount;
        private String currency;
        /**
         * A string rather than a boolean, so its meaning depends on how callers compare it; this
         * class does no parsing.
         */
        private String selected;
        private String questionTip;
        private String warningText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getQuestionTip() {
            return questionTip;
        }

        public void setQuestionTip(String questionTip) {
            this.questionTip = questionTip;
        }

        public String getWarningText() {
            return warningText;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }
    }

    /**
     * Shares the first six fields of CashBalanceBean one for one but does not extend it, so a
     * change to one class's shape is not carried over to the other.
     */
    public static class GiftBalanceBean {

        private String title;
        private String amount;
        private String currency;
        private String selected;
        private String questionTip;
        private String warningText;
        private String tipText;
        private String diaLogTipText;
        /**
         * getMoreGiftBalances hands back this same list object, so adding to or clearing the
         * returned list changes the bean itself; it is null until set.
         */
        private List<MoreGiftBalancesBean> moreGiftBalances;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getQuestionTip() {
            return questionTip;
        }

        public void setQuestionTip(String questionTip) {
            this.questionTip = questionTip;
        }

        public String getWarningText() {
            return warningText;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }

        public String getTipText() {
            return tipText;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public String getDiaLogTipText() {
            return diaLogTipText;
        }

        public void setDiaLogTipText(String diaLogTipText) {
            this.diaLogTipText = diaLogTipText;
        }

        public List<MoreGiftBalancesBean> getMoreGiftBalances() {
            return moreGiftBalances;
        }

        public void setMoreGiftBalances(List<MoreGiftBalancesBean> moreGiftBalances) {
            this.moreGiftBalances = moreGiftBalances;
        }

        /**
         * Unlike the two balance classes it keeps the amount twice, as text and as a long. The two
         * setters are independent, so setAmount("12.50") leaves amountLong at whatever it held
         * before, which is 0 on a new object.
         */
        public static class MoreGiftBalancesBean {

            private String amount;
            private long amountLong;
            private String currency;
            private String warningText;
            /**
             * Defaults to 0 on a new object, so a flag that was never set reads the same as one
             * set to 0.
             */
            private int flag;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public long getAmountLong() {
                return amountLong;
            }

            public void setAmountLong(long amountLong) {
                this.amountLong = amountLong;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getWarningText() {
                return warningText;
            }

            public void setWarningText(String warningText) {
                this.warningText = warningText;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }
        }
    }
}

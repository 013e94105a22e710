/*
 * Holds two lists that are filled and read together. The first holds cancel reasons, each an id
 * with display text, and the second holds refund choices, each a path with display text. The
 * setters keep the list passed in rather than a copy, so later changes to that list show through
 * the getters, and an unset list reads as null rather than empty.
 */
package com.allerel.ajmall.bean;

import java.util.List;

/** The reasons a buyer can give for cancelling an order, and where the money can go back. */
public class CancelReasonRootBean {

    private List<ReasonsBean> reasons;
    private List<RefundTypesBean> refundTypes;

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReasonsBean> reasons) {
        this.reasons = reasons;
    }

    public List<RefundTypesBean> getRefundTypes() {
        return refundTypes;
    }

    public void setRefundTypes(List<RefundTypesBean> refundTypes) {
        this.refundTypes = refundTypes;
    }

    /**
     * A reason pairs an id with text. Nothing here ties the id to its position in the list or
     * rejects duplicate ids.
     */
    public static class ReasonsBean {

        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * A refund choice pairs a path string with its text, and the path is kept as given without
     * being parsed.
     */
    public static class RefundTypesBean {

        private String path;
        private String text;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

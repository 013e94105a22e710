/*
 * Holds an id and a cases string as a Serializable pair. Both start as null and are stored
 * unchanged.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class EvaluateFeedbackBean implements Serializable {

    private String id;
    private String cases;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }
}

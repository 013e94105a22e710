/*
 * Pairs a name with a list of string values and an int flag. Until set, flag is 0 and val is null
 * rather than an empty list, so callers iterating val need a null check.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class IndexTabParamsBean {

    private String name;
    private List<String> val;
    private int flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getVal() {
        return val;
    }

    public void setVal(List<String> val) {
        this.val = val;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

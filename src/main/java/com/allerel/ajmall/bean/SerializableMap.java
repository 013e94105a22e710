package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.HashMap;

/** A map of strings that can travel in a Bundle. */
public class SerializableMap implements Serializable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}

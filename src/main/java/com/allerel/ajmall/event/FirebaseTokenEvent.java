/*
 * Carries one token string, null until setToken stores a value.
 */
package com.allerel.ajmall.event;

public class FirebaseTokenEvent {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Carries one boolean, false on a new instance until setHasOrderNotPay(true) runs.
 */
package com.allerel.ajmall.event;

public class SignInFlowEvent {

    private boolean hasOrderNotPay;

    public boolean isHasOrderNotPay() {
        return hasOrderNotPay;
    }

    public void setHasOrderNotPay(boolean hasOrderNotPay) {
        this.hasOrderNotPay = hasOrderNotPay;
    }
}

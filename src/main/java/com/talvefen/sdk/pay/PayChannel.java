/*
 * Wraps one payment's type and listener and turns the billing answer into exactly one listener
 * call. cancelled is volatile so another thread can set it.
 */
package com.talvefen.sdk.pay;

import org.json.JSONObject;

/**
 * One payment. The billing service's answer counts as paid only when it says so; anything else,
 * a missing answer included, is reported as not paid.
 */
public class PayChannel {

    public interface PayListener {
        void onPaySuccess(int payType);

        void onPayFailed(int payType, String error);
    }

    volatile boolean cancelled;
    final PayListener payListener;
    private final int payType;

    public PayChannel(int payType, PayListener payListener) {
        this.payType = payType;
        this.payListener = payListener;
    }

    int getPayType() {
        return payType;
    }

    void handleResult(JSONObject result) {
        // optBoolean gives false when "paid" is missing. The listener is called without a null
        // check, so the constructor needs a non-null one.
        if (result != null && result.optBoolean("paid")) {
            payListener.onPaySuccess(payType);
        } else {
            payListener.onPayFailed(payType, "unpaid");
        }
    }
}

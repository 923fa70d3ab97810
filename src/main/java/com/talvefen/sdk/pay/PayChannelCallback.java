/*
 * Relays one fetch outcome to its PayChannel: failures reach the pay listener with a parsed error
 * message, and successes go to handleResult as a parsed result.
 */
package com.talvefen.sdk.pay;

import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

class PayChannelCallback implements FetchDataCallback {

    final PayChannel outer;

    PayChannelCallback(PayChannel outer) {
        this.outer = outer;
    }

    @Override
    public void OnFetchDataFailed(int api, Throwable error, String errorMsg) {
        // A cancelled channel gets no callback at all.
        if (outer.cancelled) return;

        outer.payListener.onPayFailed(outer.getPayType(), JsonUtil.parseErrorMsg(errorMsg));
    }

    @Override
    public void OnFetchDataSuccess(int api, int httpCode, String content) {
        if (outer.cancelled) return;

        outer.handleResult(JsonUtil.parseV2JsonResult(content));

    }
}

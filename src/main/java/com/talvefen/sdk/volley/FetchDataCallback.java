/*
 * Fetch result callback; api identifies the request in both outcomes.
 */
package com.talvefen.sdk.volley;

public interface FetchDataCallback {
    void OnFetchDataFailed(int api, Throwable error, String errorMsg);

    void OnFetchDataSuccess(int api, int httpCode, String content);
}

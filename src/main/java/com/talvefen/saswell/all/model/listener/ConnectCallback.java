package com.talvefen.saswell.all.model.listener;

/**
 * The result of finding a device on the direct channel.
 */
public interface ConnectCallback {
    void onError(String error);

    void onSuccess(String deviceId, String deviceType);
}

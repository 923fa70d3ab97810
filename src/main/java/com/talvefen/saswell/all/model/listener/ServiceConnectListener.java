package com.talvefen.saswell.all.model.listener;

/**
 * The state of the cloud's push channel.
 */
public interface ServiceConnectListener {
    void onConnect();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onDisconnectFailed(Throwable e);
}

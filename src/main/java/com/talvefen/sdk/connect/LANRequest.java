/*
 * Holds a request's api number and the callback told when a local-network fetch fails.
 */
package com.talvefen.sdk.connect;

/**
 * A request on the local network and where its result goes.
 */
public class LANRequest {

    public interface Callback {
        void OnFetchLANDataFailed(int api, Throwable error);
    }

    public int api;
    public Callback callback;
}

/*
 * Runnable that reports its request as failed: run logs, then passes the request's api and a null
 * payload to the callback's failure method.
 */
package com.talvefen.sdk.lan.v1;

import com.talvefen.sdk.connect.LANRequest;
import com.talvefen.sdk.util.LogUtil;

class LANWorkThreadTask implements Runnable{

    LANRequest request ;

    public LANWorkThreadTask(LANRequest request){
        this.request = request ;
    }

    @Override
    public void run() {
        LogUtil.d("LANWorkThread=============errorrrr");
        if(request != null){
            request.callback.OnFetchLANDataFailed(request.api, null);
        }
    }

}

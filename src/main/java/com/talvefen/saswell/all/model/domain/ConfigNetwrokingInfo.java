/*
 * Serializable set-up data: the device's network, the router's network and the token.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ConfigNetwrokingInfo implements Serializable {

    public String deviceSsid;
    public String routerSsid;
    public String token;
}

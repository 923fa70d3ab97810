/*
 * Serializable base of the control screens' data: the session token and the channel to use.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ControlInfo implements Serializable {

    public String token;
    public ControlManager.NetworkMode networkMode;
}

/*
 * A receiver behind a gateway as a list row, carrying three flags.
 */
package com.talvefen.saswell.all.model.domain;

public class GatewayReciverInfo extends DeviceInfo {

    public boolean reciverOnline;
    public boolean reciverOutput;
    public boolean reciverPower;
}

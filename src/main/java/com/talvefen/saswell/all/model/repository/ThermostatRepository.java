/*
 * Supplies a GatewayControlContract model whose work is all inherited from ConnectPresenter;
 * create() returns a new instance on every call, with no state shared between them.
 */
package com.talvefen.saswell.all.model.repository;

import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.contract.control.GatewayControlContract;

/**
 * The group-reorder screen's model: it sends nothing of its own, the order is kept on the phone.
 */
public class ThermostatRepository extends ConnectPresenter implements GatewayControlContract.Model {

    public static ThermostatRepository create() {
        return new ThermostatRepository();
    }
}

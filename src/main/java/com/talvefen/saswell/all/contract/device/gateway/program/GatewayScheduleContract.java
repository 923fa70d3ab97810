/*
 * Declares an empty abstract model base, nested in a contract interface.
 */
package com.talvefen.saswell.all.contract.device.gateway.program;

public interface GatewayScheduleContract {

    abstract class BaseModel {
    }

}

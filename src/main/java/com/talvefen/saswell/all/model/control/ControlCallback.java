/*
 * Two-outcome callback: the listeners in this package map each result to onSuccess or onFailure,
 * dropping any error code.
 */
package com.talvefen.saswell.all.model.control;

public interface ControlCallback {

    void onSuccess();

    void onFailure();
}

/*
 * Gives its subclasses the shared ApiClient as the field api.
 */
package com.talvefen.saswell.all.connect;

/**
 * Base of the models that reach the cloud through the api facade.
 */
public class BaseConnectPresenter {

    /**
     * Every subclass instance refers to the same singleton.
     */
    protected final ApiClient api = ApiClient.getInstance();
}

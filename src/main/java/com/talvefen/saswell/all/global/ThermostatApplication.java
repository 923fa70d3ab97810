/*
 * Initializes ResourceUtil with the application when the process starts, before any activity uses
 * it.
 */
package com.talvefen.saswell.all.global;

import android.app.Application;

import util.ResourceUtil;

public class ThermostatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtil.init(this);
    }
}

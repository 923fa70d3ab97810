/*
 * Opens the history and program screens for the bound thermostat. Each opener fills an info object
 * with ids from the thermostat and the network mode and token from the view, then starts the
 * matching fragment with it. The model is an EmptyControl, so this presenter sends nothing itself.
 */
package com.talvefen.saswell.all.control.gateway;

import com.talvefen.saswell.all.model.control.device.EmptyControl;
import com.talvefen.saswell.all.device.widget.ModeWidget.ModeWidgetPresenter;
import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GatewayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

public class GatewayNavigationPresenter extends ModeWidgetPresenter {

    public static GatewayNavigationPresenter newInstance() {
        return new GatewayNavigationPresenter();
    }

    @Override
    public Object createModel() {
        return buildModel();
    }

    @Override
    public void openHistory() {
        GatewayHistoryInfo info = new GatewayHistoryInfo();
        info.deviceId = thermostat.deviceId;
        // Network mode and token are read from the view at the moment history is opened, not
        // stored on the thermostat.
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        info.thermostatId= thermostat.thermostatId;
        view.startFragment(GatewayHistoryFragment.newInstance(info));
    }

    @Override
    public void openProgram() {
        GatewayProgramInfo info = new GatewayProgramInfo();
        info.deviceId = thermostat.deviceId;
        info.thermostatId= thermostat.thermostatId;
        info.deviceType = thermostat.deviceType;
        info.mNetworkMode= view.getNetworkMode();
        info.token= view.getToken();
        // Only unit "0" selects Celsius and the Celsius min/max range; any other unit value gets
        // the Fahrenheit range.
        info.isTempC = thermostat.unit.equals("0");
        if (info.isTempC) {
            info.minTemp = minTempC;
            info.maxTemp = maxTempC;
        } else {
            info.minTemp = minTempF;
            info.maxTemp = maxTempF;
        }
        // heatOrCold is always 1 here, whatever the device type.
        info.heatOrCold = 1;
        view.startFragment(GatewayProgramFreeFragment.newInstance(info));
    }

    public EmptyControl buildModel() {
        return EmptyControl.create();
    }

    @Override
    protected void bindDeviceInfo() {
        // No device fields are bound; the view only shows its sub-settings.
        view.showSubSettings();
    }

    @Override
    protected boolean isIntegerTemp() {
        // Temperatures here are never treated as integers.
        return false;
    }

}

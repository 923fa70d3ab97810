/*
 * History presenter that applies an emergency-heat or aux-heat option from systemModeType before
 * the base binding. Program-editor and history actions close the more popup first, and the history
 * screen gets the device id, network mode and token. toggleFanPopup and toggleModePopup only defer
 * to the base class.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatPowerContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;

import util.StringUtils;

/**
 * 恒温器-History控制逻辑
 */
public class ThermostatHistoryControl extends ThermostatPowerContract.BasePresenter {

    /**
     * Last systemModeType applied. It is null at first, so the first non-empty type is always
     * applied.
     */
    private String lastSystemModeType;



    public static ThermostatHistoryControl createInstance() {
        return new ThermostatHistoryControl();
    }


    @Override
    public Object createModel() {
        return getModel();
    }

    @Override
    public void openProgramEditor() {
        // Closes the more popup before the base class opens the editor.
        view.hideMorePopup();
        super.openProgramEditor();
    }

    @Override
    public void toggleMenu() {
        if (view.isMorePopupShowing()) {
            view.hideMorePopup();
        } else {
            view.showMorePopup();
        }
    }

    @Override
    public void toggleFanPopup() {
        super.toggleFanPopup();
    }

    @Override
    public void toggleModePopup() {
        super.toggleModePopup();
    }

    @Override
    public void openHistory() {
        view.hideMorePopup();
        HistoryInfo info = new HistoryInfo();
        info.deviceId = thermostat.deviceId;
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(info));
    }

    public void applySystemModeType() {
        if (StringUtils.isEmpty(thermostat.systemModeType)) {
            return;
        }

        // A type equal to the last one applied returns early; for example, a second bind with "1"
        // does not call showAuxHeatOption again.
        if (!StringUtils.isEmpty(lastSystemModeType) && lastSystemModeType.equals(thermostat.systemModeType)) {
            return;
        }

        lastSystemModeType = thermostat.systemModeType;
        // 0 shows the emergency-heat option and 1 the aux-heat option. Any other type is
        // remembered but changes nothing, and a non-numeric type throws NumberFormatException.
        switch (Integer.valueOf(thermostat.systemModeType)) {
            case 0:
                view.showEmergencyHeatOption();
                break;
            case 1:
                view.showAuxHeatOption();
                break;
        }
    }

    @Override
    protected void bindDeviceInfo() {
        applySystemModeType();
        super.bindDeviceInfo();
        view.showSubSetting();
    }

    @Override
    protected boolean isIntegerTemp() {
        // Only device type 10 reports integer temperatures.
        if (thermostat.deviceType == 8) {
            return false;
        }
        if (thermostat.deviceType == 10) {
            return true;
        }

        return false;
    }

    public ThermostatPowerContract.Model getModel() {
        return ThermostatModel.getInstance();
    }
}

/*
 * Schedule presenter that opens the history screen and a schedule editor. Each fills an info
 * object from the thermostat state and the view's token and network mode, then passes it to
 * view.startFragment. bindDeviceInfo only shows the sub-setting entry, without the base binding,
 * and temperatures are not treated as whole numbers.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatModeContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

/**
 * 恒温器版-Schedule Control自由调节模式控制逻辑
 * <p/>
 */
public class ThermostatScheduleControl extends ThermostatModeContract.BasePresenter {

    @Override
    public Object createModel() {
        return getModel();
    }

    public static ThermostatScheduleControl createInstance() {
        return new ThermostatScheduleControl();
    }


    public ThermostatModeContract.Model getModel() {
        return ThermostatModel.getInstance();
    }
    /***********************************************************************************************
     *   打开历史纪录界面；
     */

    @Override
    public void openHistory() {
        // The history info carries only the device id, network mode and token, not the device
        // type.
        HistoryInfo info = new HistoryInfo();
        info.deviceId = thermostat.deviceId;
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(info));
    }


    @Override
    protected boolean isIntegerTemp() {
        return false;
    }


    @Override
    protected void bindDeviceInfo() {
        view.showSubSetting();
    }

    @Override
    public void openScheduleEditor() {
        ThermostatProgramInfo info = new ThermostatProgramInfo();
        info.deviceId = thermostat.deviceId;
        info.deviceType = thermostat.deviceType;
        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();
        // Unit "0" selects the Celsius bounds and any other unit the Fahrenheit ones. heatOrCold
        // is fixed at 1.
        info.isTempC = thermostat.unit.equals("0");
        info.minTemp = info.isTempC ? minTempC : minTempF;
        info.maxTemp = info.isTempC ? maxTempC : maxTempF;
        info.heatOrCold = 1;

        // Device type 6 opens the free-program editor and 7 the fixed-program editor. Any other
        // type opens nothing, so the call then has no visible effect.
        switch (info.deviceType) {
            case 6:
                view.startFragment(ThermostatProgramFreeFragment.newInstance(info));
                break;
            case 7:
                view.startFragment(ThermostatProgramFixFragment.newInstance(info));
                break;
        }
    }
}

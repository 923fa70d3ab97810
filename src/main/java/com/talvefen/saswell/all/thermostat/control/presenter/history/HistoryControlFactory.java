/*
 * Shows a thermostat's history chart for the current mode. It draws first from the copy kept in
 * device storage, then from the thermostat's answer once all three series have arrived. The stored
 * copy is keyed by period and device id, and a new answer is drawn and stored only when it differs
 * from that copy.
 */
package com.talvefen.saswell.all.thermostat.control.presenter.history;

import com.talvefen.saswell.all.contract.device.thermostat.lock.ThermostatLockSettingContract;
import com.talvefen.saswell.all.model.control.device.alarm.AlarmControl;

import util.DeviceStorage;
import util.ResourceUtil;
import util.StringUtils;

/**
 * The thermostat history screen's presenter; create() is what the screen calls. The thermostat
 * answers a period's request with S05 "<id>,<period>,<series 0|1|2>,<values>"; once its three
 * series are in, the chart shows them and they are kept for the next visit.
 */
public class HistoryControlFactory extends ThermostatLockSettingContract.BasePresenter {

    private static final String[] PERIODS = {"day", "week", "month", "year"};

    public static HistoryControlFactory create() {
        return new HistoryControlFactory();
    }

    @Override
    public Object createModel() {
        return AlarmControl.create();
    }

    @Override
    public void onHistoryReceived(String state) {
        // Partial answers return here; nothing is drawn until all three loaded flags are set.
        if (StringUtils.isEmpty(parseResponse(state)) || !(firstLoaded && secondLoaded && thirdLoaded)) {
            return;
        }
        // Cleared at once, so the next period again waits for all three series.
        setAllLoaded(false);
        String series = buildStateKey();
        if (!series.equals(getRequestPath())) {
            view.showChartData(series, mode);
            DeviceStorage.putString(ResourceUtil.getContext(), storageKey(), series);
        }
    }

    @Override
    public void onServiceBound() {
        model.requestHistory(mode);
    }

    /** Shows what was kept for the period until the thermostat answers. */
    @Override
    public void showSavedHistory() {
        String saved = getRequestPath();
        if (!saved.isEmpty()) {
            parseValues(saved);
        }
        view.showChartData(buildStateKey(), mode);
    }

    @Override
    protected String getRequestPath() {
        return DeviceStorage.getString(ResourceUtil.getContext(), storageKey(), "");
    }

    private String storageKey() {
        // For mode 1 and device "abc" the key is "history_data_weekabc"; a mode outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        return "history_data_" + PERIODS[mode] + view.getDeviceId();
    }
}

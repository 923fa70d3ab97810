/*
 * Sends an energy request for the chosen period and turns the thermostat's answers into a chart
 * and a total. start() registers the answer listener first, makes sure the direct or push channel
 * is connected, and only then calls select. select stores the period that answers are matched
 * against. Every answer arrives as a "/"-separated frame through the same listener, so showEnergy
 * drops those for another thermostat, another command or a period no longer shown.
 */
package com.talvefen.saswell.all.thermostat.control.presenter.energy;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.contract.device.thermostat.network.ThermostatNetworkContract;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;

import manager.device.control.ControlManager;
import util.ResourceUtil;

/**
 * The energy screen's presenter; create() is what the screen calls. It asks the thermostat for
 * the period's energy use (0E) and charts the answer, S0E "<period>,<v1>,<v2>,...". The text shows
 * the period's total, or the value of a tapped bar.
 */
public class EnergyControlFactory extends ThermostatNetworkContract.BasePresenter {

    /** 0 day, 1 week, 2 month. */
    private int period;

    public static EnergyControlFactory create() {
        return new EnergyControlFactory();
    }

    @Override
    public Object createModel() {
        return new EnergyModel();
    }

    /** Listens for the answers, connects the channel if needed, then asks. */
    @Override
    public void start() {
        // The listener is in place before any request goes out, so an early answer is not lost.
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String frame) {
                if (view != null) {
                    showEnergy(frame.split("/"));
                }
            }
        });
        // A state other than 1 means the channel is connected first and the request waits for the
        // success callback; otherwise the request goes out at once.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE && model.getDirectServiceState() != 1) {
            model.connectDirect(new ConnectCallback() {
                @Override
                public void onSuccess(String deviceId, String deviceType) {
                    // On a first start period is still its default 0, so the day view is asked
                    // for.
                    select(period);
                }

                @Override
                public void onError(String reason) {
                    showError(R.string.connect_error);
                }
            });
        } else if (view.getNetworkMode() != ControlManager.NetworkMode.DIRECT_MODE && model.getPushServiceState() != 1) {
            model.connectPush(view.getToken(), new ServiceConnectListener() {
                @Override
                public void onConnect() {
                    select(period);
                }

                @Override
                public void onConnectFailed(Throwable e) {
                    showError(R.string.network_error);
                }

                @Override
                public void onDisconnect() {
                }

                @Override
                public void onDisconnectFailed(Throwable e) {
                }
            });
        } else {
            select(period);
        }
    }

    /** The title bar's back: stops listening and leaves the screen. */
    @Override
    public void stop() {
        model.disconnect();
        view.finish();
    }

    @Override
    public void selectDay() {
        select(0);
    }

    @Override
    public void selectWeek() {
        select(1);
    }

    @Override
    public void selectMonth() {
        select(2);
    }

    @Override
    public void selectEnergyData(String data) {
        view.showEnergyData(data);
    }

    private void select(int period) {
        // Connect callbacks may arrive after the view is gone; then nothing is stored or sent.
        if (view == null) {
            return;
        }
        // Stored before the request so that showEnergy accepts only answers for this period,
        // dropping a late day answer once week is shown.
        this.period = period;
        if (period == 0) {
            view.showXUnitDay();
        } else if (period == 1) {
            view.showXUnitWeek();
        } else {
            view.showXUnitMonth();
        }
        model.requestEnergy(view.getToken(), view.getAddress(), period, view.getNetworkMode());
    }

    /** Takes this thermostat's answer for the period shown; others are left. */
    private void showEnergy(String[] frame) {
        // The frame needs at least five parts: part 1 must be this view's address and part 2
        // "S0E"; parts 0 and 3 are not read.
        if (frame.length < 5 || !frame[1].equals(view.getAddress()) || !"S0E".equals(frame[2])) {
            return;
        }
        // The limit of 2 splits off only the period. For "1,2.5,3", content is ["1", "2.5,3"];
        // with week shown (period 1) the chart gets "2.5,3" and the text "5.5". A content of "1"
        // alone gives values "" and a total of 0.0.
        String[] content = frame[4].split(",", 2);
        if (!content[0].equals(String.valueOf(period))) {
            return;
        }
        String values = content.length > 1 ? content[1] : "";
        float total = 0;
        // Blank entries, as in "2.5,,3" or the single "" from an empty list, are skipped; a
        // non-numeric entry throws NumberFormatException out of the listener before the view
        // changes.
        for (String value : values.split(",")) {
            if (!value.trim().isEmpty()) {
                total += Float.parseFloat(value.trim());
            }
        }
        view.showEnergyChart(values);
        // String.valueOf on the float, so a whole total reads like "3.0".
        view.showEnergyData(String.valueOf(total));
    }

    private void showError(int message) {
        if (view != null) {
            view.showToast(ResourceUtil.getString(message));
        }
    }

    /** Sends the energy requests; the answers come through observeStatus. */
    static class EnergyModel extends ConnectPresenter implements ThermostatNetworkContract.Presenter {

        @Override
        public void requestEnergy(String token, String deviceId, int period, ControlManager.NetworkMode networkMode) {
            deviceControl.requestEnergy(token, deviceId, period, networkMode);
        }
    }
}

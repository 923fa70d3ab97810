/*
 * Tracks a factory-settings screen for a list of gateway thermostats through a SimpleControl. The
 * constructor's listener logs "/SA2/" and "/SA3/" replies and passes each one to an AsyncTask.
 * That task merges the reply into the module list with FileUtils.updateList and secondaryKey, then
 * hands the result to the fragment. The power and mode commands pick their target thermostat by
 * index from gatewayThermostatList. The Handler is created in the constructor, so it binds to the
 * Looper of the constructing thread.
 */
package com.talvefen.saswell.all.control.gateway;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.control.device.SimpleControl;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FactorySettingFragment;

import java.util.List;

import entity.ModuleItem;
import manager.device.control.ControlManager;
import util.FileUtils;

public class GatewayThermostatController {

    private List<ModuleItem> thermostatList;
    private FactorySettingFragment fragment;
    private List<GatewayThermostatInfo> gatewayThermostatList;
    private SimpleControl model;
    private String token;
    private String secondaryKey;
    private ControlManager.NetworkMode networkMode;
    private Handler handler;
    private Runnable pendingRunnable;

    public GatewayThermostatController(FactorySettingFragment fragment, List<GatewayThermostatInfo> list,
                                       List<ModuleItem> thermostatList,
                                       String token, String secondaryKey, ControlManager.NetworkMode networkMode) {
        gatewayThermostatList = list;
        this.fragment = fragment;
        model = new SimpleControl();
        this.token = token;
        this.secondaryKey = secondaryKey;
        this.networkMode = networkMode;
        this.thermostatList = thermostatList;
        handler = new Handler();
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String state) {
               if (state.contains("/SA2/") || state.contains("/SA3/")) {
                    Log.e("states", state);
                    GatewayThermostatController.this.startStateRefresh(state);
                }
            }
        });

    }

    public void cancelPendingTask() {
        // The removal runs before the field is cleared, because afterwards the reference would be
        // lost.
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = null;
    }

    public void sendPowerCommand(int position) {
        GatewayThermostatInfo thermostat = gatewayThermostatList.get(position);
        // Sends "2A" with the value "0" to the device at that position, and an index out of range
        // throws IndexOutOfBoundsException.
        model.sendCommand(token, thermostat.deviceId, "2A", "0", networkMode);
    }

    public void sendModeCommand(int mode) {
        // The list index is mode - 2, so mode 2 picks the first thermostat and mode 3 the second.
        GatewayThermostatInfo thermostat = gatewayThermostatList.get(mode - 2);
        model.sendCommand(token, thermostat.deviceId, "3A", thermostat.thermostatId+",0",networkMode);
    }

	void startStateRefresh(String response) {
		StateRefreshTask task = new StateRefreshTask();
        // params[0] is the raw reply and params[1] is the secondaryKey.
        task.execute(response, secondaryKey);
	}

    private class StateRefreshTask extends AsyncTask<String, Void, List<ModuleItem>> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<ModuleItem> doInBackground(String... params) {
            return loadThermostatList(params);
        }

        protected List<ModuleItem> loadThermostatList(String... params) {
            // This runs on a background thread and replaces the shared thermostatList field with
            // the merged list.
            thermostatList = FileUtils.updateList(thermostatList, params[0], params[1]);
            return thermostatList;
        }

        @Override
        protected void onPostExecute(List<ModuleItem> thermostatList) {
            // onPostExecute runs on the UI thread, so the fragment is updated there.
            deliverResult(thermostatList);
        }


        protected void deliverResult(List<ModuleItem> thermostatList) {
            fragment.updateModules(thermostatList);
        }
    }

    /** The screen is gone: its device replies stop. */
    public void release() {
        model.disconnect();
    }
}

/*
 * Runs device discovery and the first connection to a device. resume binds the model to the
 * activity and starts a Wi-Fi scan. WifiListCallback receives the results as two lists:
 * gpsWifiList supplies the device pick and wifiList the router pick. In direct mode,
 * onItemSelected checks the chosen label and calls connect, which requests gateway or thermostat
 * status by label prefix; DeviceConnectCallback then parses the reply and opens a device list or a
 * control screen. In the other modes, two picks (device, then router) build a
 * ConfigNetwrokingInfo, and firstStep records which pick comes next.
 */
package com.talvefen.saswell.all.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.control.ManagerContract;
import com.talvefen.saswell.all.factory.ThermostatControlFactory;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.SortKey;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.model.impl.ScheduleCallbacks;
import com.talvefen.saswell.all.ui.fragment.config.ConfigNetworkingFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.DeviceStorage;
import util.ResourceUtil;

public class DeviceConnectPresenter extends ManagerContract.ManagerPresenter {
	/**
	 * Set in connect's onSuccess; DeviceConnectCallback ignores any parsed reply whose deviceId
	 * differs from this value.
	 */
	private String deviceId;
	private int deviceType;
	/**
	 * Stays 1038 until a device is found; onSuccess sets 1015 for hyphen labels and 1038 for
	 * underscore labels.
	 */
	private int connectType = 1038;
	/**
	 * Set once a direct connect starts, so later scan results leave the connect spinner visible;
	 * only release clears it.
	 */
	private boolean directConnecting;
	/**
	 * True while the user is picking the device network; the first pick in a non-direct mode sets
	 * it false, and nothing in this class sets it back to true.
	 */
	private boolean firstStep = true;

	private List<SortKey> wifiList;
	private List<SortKey> gpsWifiList;
	private String deviceSsid;
	private String routerSsid;
	/**
	 * Records that resume bound the model, so pause unbinds only after a matching bind.
	 */
	private boolean scanning;
	/**
	 * Only rescan clears this, so scans started by resume after a prompt do not prompt again.
	 */
	private boolean gpsPrompted;

	public static DeviceConnectPresenter newInstance() {
		return new DeviceConnectPresenter();
	}

	/**
	 * Reached only from an empty scan result; below API 23 (M) it does nothing.
	 */
	private void checkGpsEnabled() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			LocationManager locationManager = (LocationManager) view.getActivity().getSystemService(Context.LOCATION_SERVICE);
			// 判断GPS模块是否开启
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// Limits the prompt to one per rescan(), which resets this flag.
				gpsPrompted = true;
				view.showLocationDialog();
			}
		}
	}

	@Override
	public Object getModel() {
		return createModel();
	}

	/**
	 * The label is read before the asynchronous call, so the prefix test uses the row selected
	 * when connect was called, not when the reply arrives.
	 */
	public void connect(final Activity activity) {
		final String label = gpsWifiList.get(view.getSelectedPosition()).label;
		model.connectDirect(new ConnectCallback() {
			@Override
			public void onError(String msg) {
				if(view==null) {
					return;
				}
				view.hideLoading();
				view.showToast(ResourceUtil.getString(R.string.connect_error));
			}

			@Override
			public void onSuccess(String deviceId, String type) {
				if(model==null) {
					return;
				}
				// A label matching neither prefix pair starts no command, and the loading view
				// stays shown.
				if (label.startsWith("SASWELL-") || label.startsWith("Thermostat-")) {
					DeviceConnectPresenter.this.deviceId = deviceId;
					// Integer.valueOf throws NumberFormatException if the model reports a
					// non-numeric type.
					deviceType = Integer.valueOf(type);
					connectType = 1015;
					// Example: the label "SASWELL-01" takes this gateway branch with connectType
					// 1015, while "Thermostat_A" takes the thermostat branch below with 1038.
					model.requestGatewayStatus(deviceId, view.getNetworkMode(), new DeviceConnectCallback());
				} else if (label.startsWith("SASWELL_") || label.startsWith("Thermostat_")) {
					Logger.d("deviceId = " + deviceId + "\n" + "deviceType = " + type);
					DeviceConnectPresenter.this.deviceId = deviceId;
					deviceType = Integer.valueOf(type);
					connectType = 1038;
					model.requestThermostatStatus(deviceId, view.getNetworkMode(), new DeviceConnectCallback());
				}
			}
		});
	}

	public void disconnect(Activity activity) {
		model.disconnect();
	}

	public void showSearching() {
		view.showMessage(ResourceUtil.getString(R.string.content_submit_find_device));
	}

	/**
	 * Clearing the flag lets an empty result from this scan show the GPS dialog again.
	 */
	@Override
	public void rescan() {
		gpsPrompted = false;
		model.scanWifi(view.getActivity(), new WifiListCallback());
	}

	@Override
	public void onItemSelected() {
		// Returns early when nothing is selected (position -1) or the model holds no devices.
		if (view == null || model == null || view.getSelectedPosition() < 0 ||  model.getDevices().size() <= 0) {
			return;
		}
		if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
			String label = gpsWifiList.get(view.getSelectedPosition()).label;
			if (!model.isSupported(label)) {
				view.showToast(ResourceUtil.getString(R.string.connect_error));
				return;
			}
			view.showMessage(ResourceUtil.getString(R.string.content_connect_device_ing));
			connect(view.getActivity());
			directConnecting = true;
		} else {
			// Two-step pick: the first tap stores the device SSID from gpsWifiList and swaps the
			// list to wifiList; the second tap stores the router SSID.
			if (firstStep) {
				deviceSsid = gpsWifiList.get(view.getSelectedPosition()).label;
				firstStep = false;
				view.showMessage(ResourceUtil.getString(R.string.choose_wifi));
				view.showDevices(wifiList);
			} else {
				routerSsid = wifiList.get(view.getSelectedPosition()).label;
				ConfigNetwrokingInfo info = new ConfigNetwrokingInfo();
				info.deviceSsid = deviceSsid;
				info.routerSsid = routerSsid;
				info.token = view.getToken();
				// This branch never runs in DIRECT_MODE, and only WIFI_MODE disconnects before the
				// networking fragment opens.
				if (view.getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
					disconnect(view.getActivity());
				}
				view.startFragment(ConfigNetworkingFragment.newInstance(info));
			}
		}
	}

	@Override
	public void resume() {
		if (model == null) {
			return;
		}
		model.bindActivity(view.getActivity());
		scanning = true;
		// Every resume starts a fresh scan, and its results reach WifiListCallback.
		model.scanWifi(view.getActivity(), new WifiListCallback());
	}

	@Override
	public void pause() {
		if (scanning) {
			if (model == null) {
				return;
			}
			model.unbindActivity(view.getActivity());
			scanning = false;
		}
	}

	@Override
	public void release() {
		if (view == null) {
			return;
		}
		// Only direct mode holds a connection that this presenter opened, so only that mode
		// disconnects here.
		if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
			disconnect(view.getActivity());
		}
		directConnecting = false;
	}

	@Override
	public void endRefresh() {
		view.onRefreshComplete();
	}

	public ManagerContract.ManagerModel createModel() {
		return ScheduleCallbacks.getInstance();
	}

	/**
	 * Both loaders always store their list, but each shows its list only in the step that uses it:
	 * gpsWifiList while firstStep is true, wifiList after.
	 */
	private class WifiListCallback implements ScheduleCallbacks.ScheduleListener {

		@Override
		public void onWifiEmpty() {
			if (!gpsPrompted) {
				Logger.d("获取wifi列表为空，提示用户开启gps");
				checkGpsEnabled();
			}
		}

		@Override
		public void onWifiListLoaded(List<SortKey> list) {
			if (view == null) {
				return;
			}
			// While a direct connect is running, the loading view stays up so the user cannot act
			// until DeviceConnectCallback finishes.
			if (!directConnecting) {
				view.hideLoading();
			}
			view.onRefreshComplete();
			wifiList = list;
			if (!firstStep) {
                view.showDevices(list);
            }
		}

		@Override
		public void onGpsWifiLoaded(List<SortKey> list) {
			if (view == null) {
				return;
			}
			if (!directConnecting) {
				view.hideLoading();
			}
			view.onRefreshComplete();
			gpsWifiList = list;
			if (firstStep) {
                view.showDevices(list);
            }
		}
	}

	private class DeviceConnectCallback implements ScheduleCallbacks.ScheduleCallback {

		@Override
		public void onReply(String s) {
			if (model == null || view == null) {
				return;
			}

			// This callback carries the device result: s is passed to parseDeviceInfo, and the
			// selected label is saved under "DirectSSID" first.
			String label = gpsWifiList.get(view.getSelectedPosition()).label;
			DeviceStorage.put(ResourceUtil.getContext(), "DirectSSID", label);
			DeviceInfo deviceInfo = model.parseDeviceInfo(s, deviceType, connectType);
			// A reply that cannot be parsed ends the attempt with an error toast; the saved
			// DirectSSID stays.
			if (deviceInfo == null) {
				view.showToast(ResourceUtil.getString(R.string.connect_error));
				view.hideLoading();
				return;
			}
			deviceInfo.deviceTitle = label;
			// The gateway path casts to GatewayInfo and flattens it: gateway first, then its
			// thermostats, then its receivers. For example, one gateway with 2 thermostats and 1
			// receiver gives a list of 4.
			if(connectType==1015) {
				// A reply for another device returns silently, and the loading view stays until a
				// matching reply arrives.
				if (!deviceInfo.deviceId.equals(deviceId)) {
					return;
				}
				DeviceListInfo info = new DeviceListInfo();
				List<DeviceInfo> list = new ArrayList<>();
				list.add(deviceInfo);
				GatewayInfo gatewayInfo = (GatewayInfo) deviceInfo;
				for (GatewayThermostatInfo thermostatInfo : gatewayInfo.gatewayThermostatInfos) {
					list.add(thermostatInfo);
				}
				Log.e("TAG1", ""+gatewayInfo.gatewayThermostatInfos.size());
				for (GatewayReciverInfo reciverInfo : gatewayInfo.gatewayReciverInfos) {
					list.add(reciverInfo);
				}
				Log.e("TAG2", ""+gatewayInfo.gatewayThermostatInfos.size());
				info.deviceInfos = list;
				info.networkMode = view.getNetworkMode();
				// Direct connections carry no token.
				info.token = null;
				view.hideLoading();
				view.startFragment(DeviceListFragment.newInstance(info));
			} else {
				if (!deviceInfo.deviceId.equals(deviceId)) {
					return;
				}
				ControlThermostatInfo info = new ControlThermostatInfo();
				info.thermostatInfo = (ThermostatInfo) deviceInfo;
				info.token = null;
				info.networkMode = view.getNetworkMode();
				view.hideLoading();
				// The factory chooses the control fragment by the thermostat's own deviceType, not
				// by the type field stored from onSuccess.
				view.startFragment(ThermostatControlFactory.createThermostatFragment(info.thermostatInfo.deviceType, info));
			}
		}
	}
}

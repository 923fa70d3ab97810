/*
 * Builds the device list's rows and removes devices. loadDevices gets the account's devices from
 * DeviceListManager, and loadDirectDevices fetches and parses one gateway's status. Either way the
 * callback receives a flat list in which each gateway is followed by its thermostats and then its
 * receivers. Each removal sets DeviceDeleteManager's callback just before its request, and
 * unbindDevice only sends the REMOVE command. The rows on screen are stored with saveDevices and
 * read back with getDevices.
 */
package com.talvefen.saswell.all.model.repository;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.contract.control.ThermostatControlContract;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.mapper.DeviceInfoMapper;

import java.util.ArrayList;
import java.util.List;

import manager.ControlRequester;
import manager.device.control.ControlManager;
import manager.device.delete.DeleteCallback;
import manager.device.delete.DeviceDeleteManager;
import manager.device.list.DeviceListListener;
import manager.device.list.DeviceListManager;
import util.ResourceUtil;

/**
 * The device list's model: the account's devices from the cloud, or in direct mode the gateway's
 * own list, as the list's rows (each gateway followed by its thermostats and receivers), and the
 * rows on screen, so positions can be looked up.
 */
public class DeviceListRepository extends ConnectPresenter implements ThermostatControlContract.Model {

    /**
     * Starts empty; saveDevices swaps in the caller's own list rather than a copy.
     */
    private List<DeviceInfo> devices = new ArrayList<>();

    public static DeviceListRepository create() {
        // Returns a new instance on every call, so each screen's saved rows belong to that screen
        // alone.
        return new DeviceListRepository();
    }

    public interface DeviceListCallback {
        void onSuccess(List<DeviceInfo> devices);

        void onError(String error);
    }

    public interface DeviceRemoveCallback {
        void onSuccess();

        void onError(String error);
    }

    @Override
    public List<DeviceInfo> getDevices() {
        return devices;
    }

    @Override
    public void saveDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    private static void addGateway(List<DeviceInfo> rows, GatewayInfo gateway) {
        rows.add(gateway);
        // Null lists are skipped; after its gateway, thermostats always come before receivers.
        if (gateway.gatewayThermostatInfos != null) {
            rows.addAll(gateway.gatewayThermostatInfos);
        }
        if (gateway.gatewayReciverInfos != null) {
            rows.addAll(gateway.gatewayReciverInfos);
        }
    }

    private static String errorText(int errorCode) {
        // Code 1000 means there is no network; every other code shows the removal-failure text.
        return ResourceUtil.getString(errorCode == 1000 ? R.string.network_error : R.string.remove_failed);
    }

    private static DeviceListListener listListener(final DeviceListCallback callback) {
        return new DeviceListListener() {
            @Override
            public void onList(List<model.DeviceInfo> list) {
                List<DeviceInfo> rows = new ArrayList<>();
                for (model.DeviceInfo data : list) {
                    // Company 1015 is built as a gateway with its children; any other company is
                    // treated as a thermostat.
                    if (data.companyId == 1015) {
                        addGateway(rows, DeviceInfoMapper.buildGatewayInfo(data));
                    } else {
                        rows.add(DeviceInfoMapper.buildThermostatInfo(data));
                    }
                }
                // Called once with all the rows; an empty account gives an empty list.
                callback.onSuccess(rows);
            }

            @Override
            public void onError(int errorCode) {
                // Every list error shows the network-error text, whatever the code.
                callback.onError(ResourceUtil.getString(R.string.network_error));
            }
        };
    }

    @Override
    public void loadDevices(String token, DeviceListCallback callback) {
        DeviceListManager.getInstance().setListListener(listListener(callback));
        DeviceListManager.getInstance().loadDeviceList(token);
    }

    /** Asks the gateway for its whole status (S7F) and lists what it answers. */
    @Override
    public void loadDirectDevices(String deviceId, final int deviceType, final DeviceListCallback callback) {
        DeviceListManager.getInstance().setListListener(listListener(callback));
        api.fetchDevice(deviceId, new manager.device.list.DeviceListCallback() {
            @Override
            public void onResult(String data) {
                List<DeviceInfo> rows;
                try {
                    rows = parseDevices(data, deviceType);
                } catch (RuntimeException e) {
                    callback.onError(ResourceUtil.getString(R.string.connect_error));
                    return;
                }
                callback.onSuccess(rows);
            }
        });
    }

    @Override
    public List<DeviceInfo> parseDevices(String status, int deviceType) {
        List<DeviceInfo> rows = new ArrayList<>();
        // A direct reply describes one gateway, so the rows are that gateway followed by its
        // children.
        addGateway(rows, DeviceInfoMapper.parseGatewayInfo(status, deviceType));
        return rows;
    }

    private static void onDeleted(final DeviceRemoveCallback callback) {
        DeviceDeleteManager.getInstance().setDeleteCallback(new DeleteCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorText(errorCode));
            }
        });
    }

    /** Removes a device from the account; the cloud call names the account by its token. */
    @Override
    public void removeDevice(String token, String deviceId, DeviceRemoveCallback callback) {
        // The callback is set before the request, so even a quick answer finds it.
        onDeleted(callback);
        DeviceDeleteManager.getInstance().deleteDevice(deviceId, token);
    }

    /** Has the gateway remove one of its thermostats or receivers (4D), and waits for its answer. */
    @Override
    public void removeThermostat(String token, String gatewayId, String thermostatId,
                                 ControlManager.NetworkMode mode, DeviceRemoveCallback callback) {
        onDeleted(callback);
        DeviceDeleteManager.getInstance().deleteDeviceByMode(token, gatewayId, thermostatId, mode);
    }

    /** Tells the device itself that it leaves the account. */
    @Override
    public void unbindDevice(String token, String deviceId, ControlManager.NetworkMode mode) {
        // The device id is both the target and the payload.
        deviceControl.sendCommand(token, deviceId, ControlRequester.REMOVE, deviceId, mode);
    }
}

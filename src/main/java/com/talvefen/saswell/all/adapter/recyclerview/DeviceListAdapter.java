package com.talvefen.saswell.all.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.recyclerview.cell.GatewayHolder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.HeatPumpBinder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.MixWaterBinder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.ReceiverBinder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.ThermostatBinder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.ThermostatItemBinder;
import com.talvefen.saswell.all.adapter.recyclerview.cell.VentilatorItemBinder;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import manager.device.control.ControlManager;

/**
 * 设备列表图标列表 adapter
 */
public class DeviceListAdapter extends com.a.a.a.a.a_2 {
    private String sessionKey;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;
    List<DeviceInfo> deviceList;
    List<String> visibleDeviceIds = new ArrayList<>();
    public DeviceListAdapter(List<DeviceInfo> data, String sKey, ControlManager.NetworkMode mode, BaseFragment f) {
        super(data);
        deviceList = data;
        sessionKey = sKey;
        networkMode = mode;
        fragment = f;
        p();
        // These type ids (1–4 and 6–8) must match the getItemType() values handled in
        // bindDeviceItem.
        b(DeviceInfo.DEVICE_TYPE_THERMOSTAT, R.layout.list_item_thermostat_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY, R.layout.list_item_gateway_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER, R.layout.list_item_gateway_receiver_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT, R.layout.list_item_gateway_thermostat_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY_VENTILATOR, R.layout.list_item_gateway_ventilator_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY_HEATPUMP, R.layout.list_item_gateway_heat_pump_layout);
        b(DeviceInfo.DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT, R.layout.list_item_gateway_mix_water_thermostat_layout);
    }

    protected void bindDeviceItem(com.a.a.a.a.c_2 viewHelper, DeviceInfo data) {
        // Any exception from a binder is printed and binding of that row stops. This includes a
        // ClassCastException when the item's class does not fit its type.
        try {
            switch (data.getItemType()) {
                case DeviceInfo.DEVICE_TYPE_THERMOSTAT:
                    ThermostatItemBinder.create(viewHelper, (ThermostatInfo) data, sessionKey, networkMode, fragment, e).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY:
                    // Only the last bound gateway row is kept. With several gateways,
                    // getGatewayBinder() returns whichever was bound most recently.
                    gatewayBinder = GatewayHolder.create(viewHelper, (GatewayInfo) data, sessionKey,  networkMode, fragment, e);
                    gatewayBinder.refresh();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER:
                    ReceiverBinder.create(viewHelper, (GatewayReciverInfo) data, sessionKey, networkMode, fragment).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT:
                    ThermostatBinder.create(viewHelper, (GatewayThermostatInfo) data, networkMode, fragment).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_VENTILATOR:
                    VentilatorItemBinder.create(viewHelper, (GatewayThermostatInfo) data, networkMode, fragment).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_HEATPUMP:
                    HeatPumpBinder.create(viewHelper, (GatewayThermostatInfo) data, networkMode, fragment).bind();
                    break;

                case DeviceInfo.DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT:
                    MixWaterBinder.create(viewHelper, (GatewayThermostatInfo) data, networkMode, fragment).bind();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void a(com.a.a.a.a.c_2 c_, Object o) {
        bindDeviceItem(c_, (DeviceInfo) o);

    }

    /**
     * Keeps devices that were shown before shown after the data is replaced.
     * @param newData
     */
    @Override
    public void a(Collection newData) {
        // Ids are collected from the current items that have a non-empty deviceTitle and isShow
        // set. New items with a matching id and a non-empty deviceTitle get isShow = true. Nothing
        // here sets isShow to false.
        visibleDeviceIds.clear();
        for (int i = 0; i < e.size();i++){
            DeviceInfo info = (DeviceInfo) e.get(i);
            if (!TextUtils.isEmpty(info.deviceTitle) && info.isShow) {
                visibleDeviceIds.add(((DeviceInfo) e.get(i)).deviceId);
            }

        }
        for (int i = 0; i < visibleDeviceIds.size(); i++){
            Log.i(a, "replaceDataOverride: deviceID " + visibleDeviceIds.get(i));
        }

        for (int i = 0; i < newData.size(); i++) {
            // newData must be an ArrayList of DeviceInfo; otherwise these casts throw.
            DeviceInfo info = (DeviceInfo) ((ArrayList) newData).get(i);
            if (!TextUtils.isEmpty(info.deviceTitle) && visibleDeviceIds.contains(info.deviceId)){
                ((DeviceInfo) ((ArrayList) newData).get(i)).isShow = true;
                Log.i(a, "replaceDataOverride: "+((DeviceInfo) ((ArrayList) newData).get(i)).deviceTitle + "==>" +  ((DeviceInfo) ((ArrayList) newData).get(i)).isShow);
            }
        }
        // The flags are set before super.a, so the replaced list already carries them.
        super.a(newData);
    }

    @Override
    public com.a.a.a.a.c_2 d(ViewGroup parent, int viewType) {
        return super.d(parent, viewType);
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return d(parent,viewType);
    }

    private GatewayHolder gatewayBinder;

    public GatewayHolder getGatewayBinder() {
        return gatewayBinder;
    }
}

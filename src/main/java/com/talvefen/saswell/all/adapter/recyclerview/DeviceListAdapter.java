/*
 * Multi-type adapter for the device list. The constructor links each DeviceInfo type to a row
 * layout, and convert sends each row to a binder class chosen by the item's type, passing the
 * session key, network mode and fragment. The most recently bound gateway binder is kept for
 * callers. replaceData carries each shown flag from the old list to the new one, matched by
 * deviceId, before the library swaps the data.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
public class DeviceListAdapter extends BaseMultiItemQuickAdapter {
    private String sessionKey;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;
    /**
     * This is the same list object that is passed to the superclass.
     */
    List<DeviceInfo> deviceList;
    /**
     * Ids of rows that are titled and shown; refilled on each replaceData call.
     */
    List<String> visibleDeviceIds = new ArrayList<>();
    public DeviceListAdapter(List<DeviceInfo> data, String sKey, ControlManager.NetworkMode mode, BaseFragment f) {
        super(data);
        deviceList = data;
        sessionKey = sKey;
        networkMode = mode;
        fragment = f;
        openLoadAnimation();
        // Each device type constant needs a layout registered here. Without one, convert's switch
        // has a case for the type but no row layout to inflate.
        addItemType(DeviceInfo.DEVICE_TYPE_THERMOSTAT, R.layout.list_item_thermostat_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY, R.layout.list_item_gateway_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER, R.layout.list_item_gateway_receiver_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT, R.layout.list_item_gateway_thermostat_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_VENTILATOR, R.layout.list_item_gateway_ventilator_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_HEATPUMP, R.layout.list_item_gateway_heat_pump_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT, R.layout.list_item_gateway_mix_water_thermostat_layout);
    }

    protected void bindDeviceItem(BaseViewHolder viewHelper, DeviceInfo data) {
        // Any exception from a cast or a binder is printed and dropped, so one bad item leaves its
        // row partly bound and the list still shows.
        try {
            switch (data.getItemType()) {
                case DeviceInfo.DEVICE_TYPE_THERMOSTAT:
                    // Thermostat and gateway binders also receive mData, the whole current list,
                    // not only their own item.
                    ThermostatItemBinder.create(viewHelper, (ThermostatInfo) data, sessionKey, networkMode, fragment, mData).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY:
                    // Replaced on every gateway row bind, so it holds the gateway binder bound
                    // last, not one for each gateway.
                    gatewayBinder = GatewayHolder.create(viewHelper, (GatewayInfo) data, sessionKey,  networkMode, fragment, mData);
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
                    // Item types without a case are left with the bare inflated layout.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindDeviceItem(helper, (DeviceInfo) o);

    }

    /**
     * Keeps devices that were shown before shown after the data is replaced.
     * @param newData
     */
    @Override
    public void replaceData(Collection newData) {
        // Cleared first so that ids from an earlier replacement do not carry over.
        visibleDeviceIds.clear();
        for (int i = 0; i < mData.size();i++){
            DeviceInfo info = (DeviceInfo) mData.get(i);
            // Only old items with a title and isShow true are remembered.
            if (!TextUtils.isEmpty(info.deviceTitle) && info.isShow) {
                visibleDeviceIds.add(((DeviceInfo) mData.get(i)).deviceId);
            }

        }
        for (int i = 0; i < visibleDeviceIds.size(); i++){
            Log.i(TAG, "replaceDataOverride: deviceID " + visibleDeviceIds.get(i));
        }

        for (int i = 0; i < newData.size(); i++) {
            // newData must be an ArrayList of DeviceInfo, or this cast throws.
            DeviceInfo info = (DeviceInfo) ((ArrayList) newData).get(i);
            // Example: an old item "A" with a title and shown, and a new titled item "A", makes
            // the new one shown. Flags are only set to true here, so unmatched new items keep
            // their own isShow.
            if (!TextUtils.isEmpty(info.deviceTitle) && visibleDeviceIds.contains(info.deviceId)){
                ((DeviceInfo) ((ArrayList) newData).get(i)).isShow = true;
                Log.i(TAG, "replaceDataOverride: "+((DeviceInfo) ((ArrayList) newData).get(i)).deviceTitle + "==>" +  ((DeviceInfo) ((ArrayList) newData).get(i)).isShow);
            }
        }
        // The flags are set before super.replaceData, so the replaced list already carries them.
        super.replaceData(newData);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes straight to onCreateDefViewHolder and skips whatever the base class's
        // onCreateViewHolder does for other view types.
        return onCreateDefViewHolder(parent,viewType);
    }

    private GatewayHolder gatewayBinder;

    public GatewayHolder getGatewayBinder() {
        // Null until a gateway row has been bound.
        return gatewayBinder;
    }
}

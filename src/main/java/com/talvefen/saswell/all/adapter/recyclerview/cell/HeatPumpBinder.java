/*
 * Sets a heat-pump row's mode icon and label colour on a BaseViewHolder from a
 * GatewayThermostatInfo. Instances come only from create, and nothing is written to the views
 * until bind is called.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class HeatPumpBinder {
    private BaseViewHolder holder;
    private GatewayThermostatInfo info;
    private BaseFragment fragment;

    /*温控器运行状态：runMode  0 关机模式, 1 制热模式，2 制冷模式*/


    private ControlManager.NetworkMode mode;

    private HeatPumpBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        this.holder = holder;
        this.info = info;
        this.mode = mode;
        this.fragment = fragment;
        initialize();
    }

    /**
     * Pairs one holder with one info object; call bind to apply it.
     */
    public static HeatPumpBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        return new HeatPumpBinder(holder, info, mode, fragment);
    }

    private void initialize() {

    }

    public void bind() {
        // The mode icon starts as mode_off; runMode "1" shows heat, any other but "0" cool.
        int modeIcon = R.drawable.mode_off;
        if (!info.runMode.equals("0")) {
            if (info.runMode.equals("1")) {
                modeIcon = R.drawable.mode_heat;
            } else {
                modeIcon = R.drawable.mode_cool;
            }
        }
        // The label is light grey when the device is offline and dark grey when online. The mode
        // icon is set either way, so an offline row still shows the icon for info.runMode.
        if (!info.online) {
            holder.setTextColor(R.id.tv_heat_pump, ResourceUtil.getColor(R.color.item_text_light_grey));
        } else {
            holder.setTextColor(R.id.tv_heat_pump, ResourceUtil.getColor(R.color.item_text_dark_grey));
        }
        holder.setImageResource(R.id.iv_heat_pump_mode, modeIcon);
    }
}

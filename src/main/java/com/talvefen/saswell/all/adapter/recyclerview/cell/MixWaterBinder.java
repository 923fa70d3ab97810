/*
 * Writes the mix water thermostat row: its target temperature, plus the colours of that value and
 * its label, chosen by whether the device is online. create pairs a holder with an info object,
 * and bind applies it.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class MixWaterBinder {
    private BaseViewHolder holder;
    private GatewayThermostatInfo info;
    private BaseFragment fragment;

    private ControlManager.NetworkMode mode;

    private MixWaterBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        this.holder = holder;
        this.info = info;
        this.mode = mode;
        this.fragment = fragment;
        initialize();
    }

    public static MixWaterBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        return new MixWaterBinder(holder, info, mode, fragment);
    }

    private void initialize() {
    }

    public void bind() {
        // The target temperature text is written even when offline, with a degree sign appended:
        // "22" becomes "22°".
        holder.setText(R.id.tv_mix_water_thermostat_temp, info.targetTemperature + "°");

        // Offline greys both the value and the label; online shows the value in blue and the label
        // in dark grey.
        if (!info.online) {
            holder.setTextColor(R.id.tv_mix_water_thermostat_temp, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.tv_mix_water_thermostat, ResourceUtil.getColor(R.color.item_text_light_grey));
        } else {
            holder.setTextColor(R.id.tv_mix_water_thermostat_temp, ResourceUtil.getColor(R.color.saswell_blue));
            holder.setTextColor(R.id.tv_mix_water_thermostat, ResourceUtil.getColor(R.color.item_text_dark_grey));
        }
    }
}

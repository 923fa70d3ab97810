/*
 * Fills one ventilator row of a list from a GatewayThermostatInfo. create() goes through the
 * private constructor, which stores the holder, data, network mode and fragment. bind() then
 * writes the CO, PM and VOC values, their colours and icons, and the warning indicator into the
 * holder's views.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class VentilatorItemBinder {
    private BaseFragment fragment;
    private BaseViewHolder holder;
    private GatewayThermostatInfo info;
    private ControlManager.NetworkMode networkMode;


    /**
     * The only way to build an instance; the thermostat argument becomes the info field that bind
     * reads.
     */
    public static VentilatorItemBinder create(BaseViewHolder holder, GatewayThermostatInfo thermostat, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new VentilatorItemBinder(holder, thermostat, networkMode, fragment);
    }

    private VentilatorItemBinder(BaseViewHolder holder, GatewayThermostatInfo thermostat, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        this.holder = holder;
        this.info = thermostat;
        this.networkMode = networkMode;
        this.fragment = fragment;
        init();
    }

    private void init() {

    }

    /**
     * The online flag picks which of two presentations is applied. Online rows write the CO, PM
     * and VOC readings in dark grey. Offline rows write no readings; they only grey the value
     * texts and swap the icons.
     */
    public void bind() {
        if(info.online) {
            // The readings are written as the strings stored on info, with no unit or formatting
            // added.
            holder.setText(R.id.ventilator_co_value, info.coValue);
            holder.setText(R.id.ventilator_pm_value, info.pmValue);
            holder.setText(R.id.ventilator_voc_value, info.vocValue);
            holder.setTextColor(R.id.ventilator_co_value, ResourceUtil.getColor(R.color.item_text_dark_grey));
            holder.setTextColor(R.id.ventilator_pm_value, ResourceUtil.getColor(R.color.item_text_dark_grey));
            holder.setTextColor(R.id.ventilator_voc_value, ResourceUtil.getColor(R.color.item_text_dark_grey));

            holder.setImageResource(R.id.iv_pm, R.drawable.pm_icon);
            holder.setImageResource(R.id.iv_co, R.drawable.co_icon);
            holder.setImageResource(R.id.iv_voc, R.drawable.voc_icon);

            // The warning indicator follows isWarn in both branches, and both outcomes are set
            // explicitly, so a reused holder does not keep an earlier row's indicator.
            if (info.isWarn) {
                holder.setVisible(R.id.ventilator_error_status, true);
            } else {
                holder.setVisible(R.id.ventilator_error_status, false);
            }
        } else {
            holder.setTextColor(R.id.ventilator_co_value, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.ventilator_pm_value, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.ventilator_voc_value, ResourceUtil.getColor(R.color.item_text_light_grey));

            // The same offline drawable replaces all three reading icons.
            holder.setImageResource(R.id.iv_pm, R.drawable.ven_offline_bg);
            holder.setImageResource(R.id.iv_co, R.drawable.ven_offline_bg);
            holder.setImageResource(R.id.iv_voc, R.drawable.ven_offline_bg);

            if (info.isWarn) {
                holder.setVisible(R.id.ventilator_error_status, true);
            } else {
                holder.setVisible(R.id.ventilator_error_status, false);
            }
        }
    }
}

/*
 * Fills a thermostat row from a GatewayThermostatInfo: the name, the target and current
 * temperatures followed by a temperature label, and a status look. That look is chosen from the
 * network mode, power, online flag and device type. bind runs these steps in that order, so the
 * status step decides last which of the temperature area and power-off text is visible. It also
 * sets the away and low-power icons, which are loaded with Glide tied to the given fragment.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ThermostatBinder {
    private BaseViewHolder holder;
    private GatewayThermostatInfo info;
    private BaseFragment fragment;

    /**
     * Read from resources once per binder, when it is constructed, and appended after each
     * temperature value.
     */
    private String temperatureLabel = ResourceUtil.getString(R.string.temperature);

    private ControlManager.NetworkMode mode;

    private ThermostatBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        this.holder = holder;
        this.info = info;
        this.mode = mode;
        this.fragment = fragment;
    }

    public static ThermostatBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode mode, BaseFragment fragment) {
        return new ThermostatBinder(holder, info, mode, fragment);
    }

    private void showThermostatName() {
        // A powered thermostat's name is black and an unpowered one grey; the truncation rule is
        // the same in both cases.
        if(info.power){
            // The limit counts bytes in the default charset (UTF-8 on Android), so multi-byte
            // characters weigh more. Twelve Chinese characters are 36 bytes and are cut to the
            // first 11 characters plus "...", while 34 ASCII characters pass unchanged.
            if(info.thermostatTitle.getBytes().length>34){
                holder.setText(R.id.tv_thermostat_name,info.thermostatTitle.substring(0,11)+"...");
                holder.setTextColor(R.id.tv_thermostat_name, Color.BLACK);
            }else{
                holder.setText(R.id.tv_thermostat_name,info.thermostatTitle);
                holder.setTextColor(R.id.tv_thermostat_name, Color.BLACK);
            }
        }else{
            if(info.thermostatTitle.getBytes().length>34){
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle.substring(0,11)+"...");
                holder.setTextColor(R.id.tv_thermostat_name, Color.GRAY);
            }else{
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle);
                holder.setTextColor(R.id.tv_thermostat_name, Color.GRAY);
            }
        }
    }

    private void showTargetTemperature() {
        String targetTemperature = info.targetTemperature;
        if (info.online) {
            // Only three-character values get a leading zero: "5.5" becomes "05.5", while "22" and
            // "22.5" are shown as they are. Nothing is written while offline, so the view keeps
            // the text it had.
            if (targetTemperature.length() <= 2) {
                holder.setText(R.id.tv_target_temperature, info.targetTemperature + temperatureLabel);
            } else if(targetTemperature.length() == 3) {
                holder.setText(R.id.tv_target_temperature,"0"+ info.targetTemperature + temperatureLabel);
            } else{
                holder.setText(R.id.tv_target_temperature, info.targetTemperature + temperatureLabel);
            }
        }

    }

    private void showCurrentTemperature() {
        String currentTemperature = info.currentTemperature;
        if (info.online) {
            // Same padding rule as the target temperature, also skipped while offline.
            if (currentTemperature.length() <= 2) {
                holder.setText(R.id.tv_current_temperature, info.currentTemperature + temperatureLabel);
            } else if(currentTemperature.length() == 3) {
                holder.setText(R.id.tv_current_temperature, "0"+info.currentTemperature + temperatureLabel);
            } else{
                holder.setText(R.id.tv_current_temperature, info.currentTemperature + temperatureLabel);
            }
        }
    }

    private void showOnlineStatus() {
        // In WIFI_MODE every device type checks power first: unpowered shows the power-off look,
        // while powered shows the online or offline look by info.online.
        if (mode == ControlManager.NetworkMode.WIFI_MODE) {
            if(info.power){
                if (info.online) {
                    Log.i("PickerView", "showOnlineStatus: "+info.thermostatId+" 在线");
                    showOnlineState();
                } else {
                    Log.i("PickerView", "showOnlineStatus: "+info.thermostatId+" 掉线");
                    showOfflineNotice();
                }
                // The low-power icon appears only for device types 3 and 4 with lowPowerWarning
                // "1". It is hidden in the other powered cases so a recycled row does not keep it.
                if ((info.deviceType == 3 || info.deviceType == 4) && info.lowPowerWarning.equals("1")) {
                    Log.e("低电量图标 1","显示低电量图标");
                    holder.setVisible(R.id.iv_low_power_warning, true);
                    Glide.with(fragment).load(R.drawable.low_power_warning).dontAnimate().into((ImageView) holder.getView(R.id.iv_low_power_warning));

                } else {
                    holder.setVisible(R.id.iv_low_power_warning, false);
                }
            }else{
                Log.i("PickerView", "showOnlineStatus: "+info.thermostatId+" 关机");
                showOfflineState();
            }

        } else {
            Log.i("PickerView", "showOnlineStatus: "+info.thermostatId+" 离线");

            // In other modes, only types 3, 4, 6 and 7 follow the same power-first rule as
            // WIFI_MODE.
            if ((info.deviceType == 3 || info.deviceType == 4 || info.deviceType == 6 || info.deviceType == 7)) {
                if(info.power){
                    if (info.online) {
                        showOnlineState();
                    } else {
                        showOfflineNotice();
                    }
                    if ((info.deviceType == 3 || info.deviceType == 4) && info.lowPowerWarning.equals("1")) {
                        Log.e("低电量图标 1","显示低电量图标");
                        holder.setVisible(R.id.iv_low_power_warning, true);
                        Glide.with(fragment).load(R.drawable.low_power_warning).dontAnimate().into((ImageView) holder.getView(R.id.iv_low_power_warning));
                    } else {
                        holder.setVisible(R.id.iv_low_power_warning, false);
                    }
                }else{
                    showOfflineState();
                }
            }else{
                // Remaining types ignore power, choose by info.online alone, and leave the
                // low-power icon's visibility as it was.
                if (info.online) {
                    showOnlineState();
                }else{
                    showOfflineNotice();
                }
            }


        }
    }

    /**
     * Types 6 and 7 colour both temperatures by runMode: blue with the cool icon for "2", red with
     * the hot icon for anything else. Other types are always red and leave the mode icon
     * untouched. Then the temperature area is shown and the away state applied.
     */
    private void showOnlineState() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.saswell_dark_grey));

        if(info.deviceType == 6 || info.deviceType == 7){
            holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
            holder.setTextColor(R.id.tv_heat_target_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
            if(info.runMode.equals("2")){
                holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_blue));
                holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_blue));
                holder.setImageResource(R.id.iv_heat_or_cold_target,R.drawable.item_mode_cool);
            }else{
                holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
                holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
                holder.setImageResource(R.id.iv_heat_or_cold_target,R.drawable.item_mode_hot);
            }
        }else{
            holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
            holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
            holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
            holder.setTextColor(R.id.tv_heat_target_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
        }

        showTemperatureArea();
        if (info.away)
            showAway();
        else
            hideAway();
    }

    /**
     * The unpowered look: every text light grey, the power-off text in place of the temperatures,
     * and the low-power and away marks hidden.
     */
    private void showOfflineState() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_heat_target_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setVisible(R.id.tv_power_off, true);
        holder.setVisible(R.id.rl_temperature, false);
        holder.setVisible(R.id.iv_low_power_warning, false);
        hideAway();
    }

    private void showTemperatureArea() {
        holder.setVisible(R.id.tv_power_off, false);
        holder.setVisible(R.id.rl_temperature, true);
    }

    /**
     * Unlike showOfflineState, the name stays dark grey. The temperature area is swapped for the
     * power-off text and away is hidden, but the temperature colours are left unchanged.
     */
    private void showOfflineNotice() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.saswell_dark_grey));
        holder.setVisible(R.id.tv_power_off, true);
        holder.setVisible(R.id.rl_temperature, false);
        hideAway();
    }

    /**
     * The away text and icon are both set on each call; dontAnimate makes Glide swap the drawable
     * without a transition.
     */
    private void showAway() {
        holder.setVisible(R.id.tv_away, true);
        holder.setText(R.id.tv_away, R.string.away);
        Glide.with(fragment).load(R.drawable.away_mode).dontAnimate().into((ImageView) holder.getView(R.id.iv_away));
    }

    /**
     * Every status path ends in showAway or hideAway, so iv_away is reset on each bind.
     */
    private void hideAway() {
        holder.setVisible(R.id.tv_away, false);
        Glide.with(fragment).load(R.drawable.no_away_mode).dontAnimate().into((ImageView) holder.getView(R.id.iv_away));
    }

    /**
     * Status comes last because it sets colours and visibility over what the earlier steps wrote.
     */
    public void bind() {
        showThermostatName();
        showTargetTemperature();
        showCurrentTemperature();
        showOnlineStatus();
    }
}

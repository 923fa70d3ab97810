/*
 * Binds one thermostat row of a list to a BaseViewHolder and handles that row's taps. create()
 * builds the binder, and the constructor attaches every listener; bind() then fills the title, the
 * temperatures and the colours, choosing a layout routine by deviceType. A slide-out panel opens
 * on a long press of the house view and closes on any tap. Its state lives in thermostat.isShow
 * and is copied into the shared items list at the holder's adapter position. The group, rename and
 * remove actions are refused with a toast in DIRECT_MODE; otherwise they open a fragment for a
 * result or ask the list fragment to confirm. The away checkbox is throttled and sent through
 * ControlRequester.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import java.util.ArrayList;
import java.util.List;

import manager.ControlRequester;
import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

/**
 * Instances come only from create(), because the constructor is private; each one holds a single
 * holder and thermostat, and the listeners read whatever state that thermostat object has when
 * they fire.
 */
public class ThermostatItemBinder {

    private BaseViewHolder holder;
    private ThermostatInfo thermostat;
    private String token;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    /**
     * Time in milliseconds of the last accepted away toggle; starting at 0 lets the first toggle
     * pass, since the current time minus 0 is far above 1500.
     */
    private long lastClickTime = 0;

    /**
     * Read once per instance and appended to both temperature texts.
     */
    private String temperatureUnit = ResourceUtil.getString(R.string.temperature);
    /**
     * Replaced by the constructor argument; entries are indexed by the holder's adapter position,
     * and the whole list is handed to DeviceDragFragment.
     */
    List<DeviceInfo> items = new ArrayList<>();

    private ThermostatItemBinder(BaseViewHolder holder, ThermostatInfo thermostat, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> items) {
        this.holder = holder;
        this.thermostat = thermostat;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;
        this.items = items;

        // Field initializers run before this body, so clickListener already exists when
        // bindListeners attaches it.
        bindListeners();
    }

    public static ThermostatItemBinder create(BaseViewHolder holder, ThermostatInfo thermostat, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> items) {
        return new ThermostatItemBinder(holder, thermostat, token, networkMode, fragment, items);
    }

    private void bindListeners() {

        // A tap on the open panel goes through clickListener, which closes it; the panel's id
        // matches no switch case, so nothing else happens.
        holder.getView(R.id.lin_show_thermostat).setOnClickListener(clickListener);

        holder.getView(R.id.tv_group_management).setOnClickListener(clickListener);
        holder.getView(R.id.tv_rename_thermostat).setOnClickListener(clickListener);
        holder.getView(R.id.tv_remove_thermostat).setOnClickListener(clickListener);

        // A short tap only closes an open panel: the view is hidden, the flag cleared, and the
        // flag is then copied into items, in that order.
        holder.getView(R.id.house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thermostat.isShow) {
                    hideShowPanel();
                    thermostat.setShow(false);
                    syncShowState();
                }
            }
        });

        // Returning true consumes the long press, so the house click listener is not also fired
        // and the panel stays open.
        holder.getView(R.id.house).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!thermostat.isShow) {
                    thermostat.isShow = true;
                    showShowPanel();
                    syncShowState();
                }
                return true;
            }
        });
        holder.getView(R.id.fl_cb_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAwayClicked();
            }
        });
    }

    /**
     * Copies the panel flag into the items entry picked by holder.getAdapterPosition(). The log
     * prints the entry's old value, before it is overwritten.
     */
    private void syncShowState() {
       // The adapter position is used directly as a list index, so the holder must still sit at a
       // valid position in items.
       DeviceInfo info = items.get(holder.getAdapterPosition());
        Log.i("isShow========", info.deviceTitle+"===>"+info.isShow);
        items.get(holder.getAdapterPosition()).isShow = thermostat.isShow;
    }

    /**
     * Shared by the panel and the three action texts, so any of these taps first closes an open
     * panel and then runs its action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (thermostat.isShow) {
                hideShowPanel();
                thermostat.setShow(false);
                syncShowState();
            }
            switch (v.getId()) {
                case R.id.tv_group_management:
                    openGroupManagement();
                    break;
                case R.id.tv_remove_thermostat:

                    removeThermostat();
                    break;
                case R.id.tv_rename_thermostat:
                    renameThermostat();
                    break;
            }
        }
    };

    private void showShowPanel() {
        holder.setVisible(R.id.lin_show_thermostat, true);
    }

    private void hideShowPanel() {
        holder.setVisible(R.id.lin_show_thermostat, false);
    }


    private void openGroupManagement() {
        // Group management is refused in DIRECT_MODE, and a toast is shown instead.
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
        } else {
            // ControlState.editing is cleared before the drag fragment opens; 106 is the request
            // code the host fragment receives with the result.
            ControlState.editing = false;
            DeviceDragFragment deviceDragFragment = DeviceDragFragment.newInstance(items);
            fragment.startForResult(deviceDragFragment, 106);
        }
    }

    private void removeThermostat() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
        } else {
            // Only this action checks fragment for null; the other two call it directly.
            if (fragment == null) {
                return;
            }
            ((DeviceListFragment) fragment).setPosition(holder.getAdapterPosition());
            ((DeviceListFragment) fragment).showConfirmDialog(ResourceUtil.getString(R.string.dialog_notice), ResourceUtil.getString(R.string.really_want_remove), ResourceUtil.getString(R.string.remove_yes), ResourceUtil.getString(R.string.remove_no));
        }
    }

    private void renameThermostat() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
        } else {
            // Carries the token, device id, current title and rename type to RenameFragment, which
            // is started with request code 102.
            RenameInfo info = new RenameInfo();
            info.token = token;
            info.deviceId = thermostat.deviceId;
            info.oldTitle = thermostat.deviceTitle;
            info.renameType = RenameInfo.RenameType.TypeThermostat;
            RenameFragment renameFragment = RenameFragment.newInstance(info);
            fragment.startForResult(renameFragment, 102);
        }
    }

    private void bindTitle() {
        // Long titles are cut to their first characters
        if (thermostat.deviceTitle.getBytes().length > 30) {
            holder.setText(R.id.tv_title, thermostat.deviceTitle.substring(0, Math.min(12, thermostat.deviceTitle.length())) + "...");
        } else {
            holder.setText(R.id.tv_title, thermostat.deviceTitle);
        }
    }

    private void bindTargetTemperature() {
        // Plain string concatenation, so a value of 22 shows as 22 followed by the unit string.
        holder.setText(R.id.tv_target_temperature, thermostat.targetTemperature + temperatureUnit);
    }

    private void bindCurrentTemperature() {
        holder.setText(R.id.tv_current_temperature, thermostat.currentTemperature + temperatureUnit);
    }

    /**
     * Away is shown only when power is on and away is requested; the label, the icon's selected
     * state and the checkbox are always set together.
     */
    private void setAwayState(boolean isChecked) {

        if (thermostat.power && isChecked) {

            holder.setVisible(R.id.tv_away, true);
            holder.getView(R.id.iv_away).setSelected(true);
            holder.setChecked(R.id.cb_away, true);
        } else {
            holder.setVisible(R.id.tv_away, false);
            holder.getView(R.id.iv_away).setSelected(false);
            holder.setChecked(R.id.cb_away, false);
        }
    }

    /**
     * Type one always uses heat colours when online. Java's split drops trailing empty fields, so
     * "1,2,,," yields 2 parts; any status with fewer than 5 parts hides the temperatures after the
     * colours are set.
     */
    private void bindTypeOneLayout() {
        if (thermostat.online) {
            applyOnlineColors();
            applyHotColors();
            setAwayState(thermostat.away);
        } else {
            applyOfflineColors();
        }

        if (thermostat.status.split(",").length < 5) {
            hideTemperature();
            return;
        }
    }

    /**
     * Type two picks heat or cool colours from systemMode and needs at least 9 status parts.
     */
    private void bindTypeTwoLayout() {
        if (thermostat.online) {
            applyOnlineColors();
            applyMode();
            setAwayState(thermostat.away);
        } else {
            applyOfflineColors();
        }
        if (thermostat.status.split(",").length < 9) {
            hideTemperature();

            return;
        }
    }

    /**
     * Same as type one except that the status needs at least 9 parts.
     */
    private void bindTypeThreeLayout() {
        if (thermostat.online) {
            applyOnlineColors();
            applyHotColors();
            setAwayState(thermostat.away);
        } else {
            applyOfflineColors();
        }
        if (thermostat.status.split(",").length < 9) {
            hideTemperature();
        }
    }

    /**
     * Type four colours come from applyModeFour, and the status needs at least 9 parts.
     */
    private void bindTypeFourLayout() {
        if (thermostat.online) {
            applyOnlineColors();
            applyModeFour();
            setAwayState(thermostat.away);
        } else {
            applyOfflineColors();
        }
        if (thermostat.status.split(",").length < 9) {
            hideTemperature();
        }
    }

    private void applyMode() {
        // Integer.valueOf throws NumberFormatException for a non-numeric systemMode. A mode
        // outside 1 to 5 sets no colours, so the colours already on the views are kept.
        int mode = Integer.valueOf(thermostat.systemMode);
        switch (mode) {
            case 1:
            case 5:
                applyHotColors();
                break;
            case 2:
            case 3:
                applyCoolColors();
                break;
            case 4:
                applyHotColors();
                break;
        }
    }

    /**
     * Differs from applyMode: mode 3 heats, and mode 4 depends on deviceType.
     */
    private void applyModeFour() {
        int mode = Integer.valueOf(thermostat.systemMode);
        switch (mode) {
            case 1:
            case 3:
                applyHotColors();

                break;
            case 2:
                applyCoolColors();
                break;
            case 4:
                // deviceType 10 is one of the types bind routes to this layout.
                if (thermostat.deviceType == 10) {
                    applyCoolColors();
                } else {
                    applyHotColors();
                }
                break;
        }
    }

    /**
     * The current temperature starts red and is then overwritten by the caller's heat or cool
     * choice. The power flag decides whether the temperature block or the power-off text is
     * visible.
     */
    private void applyOnlineColors() {
        holder.setTextColor(R.id.tv_title, ResourceUtil.getColor(R.color.saswell_dark_grey));
        holder.setVisible(R.id.tv_current_text, true);
        holder.setVisible(R.id.iv_heat_or_cold_target, true);
        holder.setVisible(R.id.rl_temperature, true);
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
        holder.setTextColor(R.id.tv_target_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
        if (thermostat.power) {
            showPowerOn();
        } else {
            showPowerOff();
        }
    }

    /**
     * showPowerOff runs last, so its visibility settings win: the temperature block shown at the
     * start ends hidden, and the power-off text ends visible.
     */
    private void applyOfflineColors() {
        holder.setTextColor(R.id.tv_title, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setVisible(R.id.rl_temperature, true);
        holder.setVisible(R.id.tv_power_off, false);
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        setAwayState(false);
        showPowerOff();
    }

    private void showPowerOn() {
        holder.setVisible(R.id.rl_temperature, true);
        holder.setVisible(R.id.tv_power_off, false);
    }

    private void showPowerOff() {
        holder.setVisible(R.id.rl_temperature, false);
        holder.setVisible(R.id.tv_power_off, true);
    }

    private void applyCoolColors() {
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_blue));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_blue));
        holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_cool);
    }

    private void applyHotColors() {
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_hot);
    }

    /**
     * Both views are hidden, so a short status shows neither temperatures nor the power-off text.
     */
    private void hideTemperature() {
        holder.setVisible(R.id.rl_temperature, false);
        holder.setVisible(R.id.tv_power_off, false);
    }

    /**
     * Online, power and throttle are checked in that order, and the first failure picks the toast
     * text. Every refusing path assigns a message, so the initial 0 is never shown.
     */
    private void onAwayClicked() {
        int message = 0;
        if (thermostat.online == true) {
            if (thermostat.power == true) {
                if (canToggleAway()) {
                    // Power is true here, so setAwayState applies exactly the inverted value, and
                    // the next line reads it back from the checkbox as the value to send.
                    setAwayState(!((CheckBox) holder.getView(R.id.cb_away)).isChecked());
                    ControlRequester.getInstance().setAway(token, thermostat.deviceId, ((CheckBox) holder.getView(R.id.cb_away)).isChecked(), networkMode);
                    return;
                } else {
                    message = R.string.try_again_after_one_second;

                }
            } else {
                message = R.string.open_power;
            }
        } else {
            message = R.string.device_offline;
        }
        ToastUtil.show(ResourceUtil.getString(message));
    }

    // Allows at most one away toggle every 1.5 seconds
    private boolean canToggleAway() {
        // Example: lastClickTime 10000 and a click at 11000 gives 1000 < 1500, so the click is
        // refused and the time is not updated; a click at 11600 passes and stores 11600.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return false;
        } else {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }


    /**
     * Panel visibility is reset from the flag on every bind, because the holder may last have
     * shown another row. Device types outside 1 to 10 get only the title and temperatures.
     */
    public void bind() {
        if (thermostat.isShow) {
            showShowPanel();
        } else {
            hideShowPanel();
        }

        bindTitle();
        bindTargetTemperature();
        bindCurrentTemperature();


        switch (thermostat.deviceType) {
            case 1:
                bindTypeOneLayout();
                break;

            case 2:
            case 5:
                bindTypeTwoLayout();
                break;
            case 3:
            case 6:
            case 7:
            case 9:
                bindTypeThreeLayout();
                break;
            case 4:
            case 8:
            case 10:
                bindTypeFourLayout();
                break;


        }
    }
}

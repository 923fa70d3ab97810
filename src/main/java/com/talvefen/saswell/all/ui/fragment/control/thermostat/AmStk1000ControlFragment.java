/*
 * Shows the control screen for one thermostat model: a mode dropdown, a fan dropdown and a program
 * indicator, with a presenter deciding what to show and calling back into this view. newInstance
 * puts the device info into the fragment arguments, and onPrepare reads it back into the inherited
 * info field. The mode popup reads info when it is built and again on each showCelsiusUnit
 * refresh. Row taps arrive in onClick through the view binding, and they and popup choices go to
 * the presenter.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatBaseContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatAutoModeControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.DropdownPopup;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public class AmStk1000ControlFragment extends BaseThermostatControlFragment<ThermostatBaseContract.BasePresenter> implements ThermostatBaseContract.View2 {

    /**
     * Set by the view binding from the inflated layout and reset to null in its unbind, so these
     * view fields can be used only while the fragment's view exists.
     */
    LinearLayout llSubSettingAm1000;
    ImageView ivModeAm1000;
    ImageView ivFanAm1000;
    ImageView ivProgramAm1000;
    TextView tvProgramAm1000;
    TextView tvFanAm1000;
    TextView tvModeAm1000;
    TextView tvRunMode;
    FrameLayout flSlideSwitch;
    /**
     * Both popups are DropdownPopup instances built in onViewCreated; the mode popup is created
     * with 1 and a ModePopupCallback, the fan popup with 2 and a FanPopupCallback.
     */
    private DropdownPopup modePopup;
    private DropdownPopup fanPopup;

    /**
     * The key must match the one read back in onPrepare.
     */
    public static AmStk1000ControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        AmStk1000ControlFragment fragment = new AmStk1000ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onPrepare(Bundle savedInstanceState) {
        // Base setup runs first; info is then taken from the arguments, and keeps whatever the
        // base left in it when no arguments were set.
        super.onPrepare(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The popups are created only here, so any presenter call that reaches modePopup or
        // fanPopup before this point finds null fields. initModePopup also reads info, so
        // onPrepare must have run first.
        initModePopup();
        initFanPopup();
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click first; IDs not listed below match no case and do
        // nothing more here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_mode_am_1000:
                presenter.toggleModePopup();
                break;

            case R.id.ll_fan_am_1000:
                presenter.toggleFanPopup();
                break;

            case R.id.ll_program_am_1000:
                presenter.openProgramEditor();
                break;
        }
    }

    @Override
    public void showName(String name) {
        // Undoes hideRunMode, which only makes the label INVISIBLE, so its space in the layout
        // never changed.
        tvRunMode.setVisibility(View.VISIBLE);
        tvRunMode.setText(name);
    }

    @Override
    public boolean isFanPopupShowing() {
        // Throws NullPointerException before onViewCreated, because fanPopup is only created
        // there.
        return fanPopup.isShowing();
    }

    public void initModePopup() {
        modePopup = new DropdownPopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The system mode as DeviceInfoMapper reads it from the status: field 9 of the cloud's,
        // field 8 of the device's own. In any other network mode nothing is preselected.
        String systemMode = info.thermostatInfo.systemMode;
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE || getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            modePopup.setSelectedValue(systemMode);
        }
        modePopup.setCancelable(true);
        // Choices only report to the presenter; the checked entry and mode icon change when the
        // presenter calls a setMode method.
        modePopup.setCallback(new DropdownPopup.ModePopupCallback() {
            @Override
            public void onModeOff() {
                presenter.selectOffMode();
            }

            @Override
            public void onModeHeat() {
                presenter.selectHeatMode();
            }

            @Override
            public void onModeCool() {
                presenter.selectCoolMode();
            }

            @Override
            public void onModeAuto() {
                presenter.selectAutoMode();
            }
        });
    }

    @Override
    public void showCelsiusUnit() {
        super.showCelsiusUnit();
        // Same rules as initModePopup. It runs after the base refresh so the popup follows the
        // latest status, which the presenter keeps in info. modePopup must already exist.
        String systemMode = info.thermostatInfo.systemMode;
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE || getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            modePopup.setSelectedValue(systemMode);
        }
    }

    @Override
    public void setModeOff() {
        // Each setMode method keeps the popup's checked entry and the mode row's icon in step; a
        // new mode needs both updates.
        modePopup.selectModeOff();
        ivModeAm1000.setImageResource(R.drawable.mode_off);
    }

    @Override
    public void setModeHeat() {
        modePopup.selectModeHeat();
        ivModeAm1000.setImageResource(R.drawable.mode_heat);
    }

    @Override
    public void setModeCool() {
        modePopup.selectModeCool();
        ivModeAm1000.setImageResource(R.drawable.mode_cool);
    }

    @Override
    public void setModeAuto() {
        modePopup.selectModeAuto();
        ivModeAm1000.setImageResource(R.drawable.mode_auto);
    }

    @Override
    public void showSubSetting() {
        llSubSettingAm1000.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModePopup() {
        // Drops the popup below the mode label, shifted right by the icon's x position in its
        // parent; an icon at x = 24.6 pixels gives an offset of 24 after the cast.
        modePopup.showAsDropDown(tvModeAm1000, (int) ivModeAm1000.getX(), 0);
    }

    @Override
    public void hideModePopup() {
        modePopup.dismiss();
    }

    @Override
    public boolean isModePopupShowing() {
        return modePopup.isShowing();
    }

    private void initFanPopup() {
        // Built like the mode popup but with 2 and a FanPopupCallback; no fan value is preselected
        // from info.
        fanPopup = new DropdownPopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setCancelable(true);
        fanPopup.setCallback(new DropdownPopup.FanPopupCallback() {
            @Override
            public void onFanHigh() {
                presenter.selectFanOn();
            }

            @Override
            public void onFanLow() {
                presenter.selectFanAuto();
            }
        });
    }

    @Override
    public void showFanPopup() {
        fanPopup.showAsDropDown(tvFanAm1000, (int) ivFanAm1000.getX(), 0);
    }

    @Override
    public void hideFanPopup() {
        fanPopup.dismiss();
    }

    @Override
    public void setFanHigh() {
        // Only the popup's checked entry changes; unlike the mode setters, no fan icon is updated.
        fanPopup.selectFanHigh();
    }

    @Override
    public void setFanLow() {
        fanPopup.selectFanLow();
    }

    @Override
    public void showProgramOff() {
        // Program state shows in both the icon and the label colour: light grey text when off,
        // dark grey when on.
        ivProgramAm1000.setImageResource(R.drawable.program_off);
        tvProgramAm1000.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void showProgramOn() {
        ivProgramAm1000.setImageResource(R.drawable.program_on);
        tvProgramAm1000.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void hideRunMode() {
        tvRunMode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSlideSwitch() {
        // GONE removes the switch from layout, so nearby views take its space, unlike the
        // INVISIBLE used for the run mode label.
        flSlideSwitch.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // The object returned must also implement ThermostatBaseContract.BasePresenter, the
        // fragment's presenter type, since every presenter call above uses its methods.
        return ThermostatAutoModeControl.createInstance();
    }

}

/*
 * Shows the control screen for a second thermostat model, with mode, fan and program rows, and a
 * mode popup that can also offer emergency mode and switch between several mode lists. The device
 * info comes back from the arguments in onPrepare, both popups exist from onViewCreated on, and
 * row taps and popup choices go to the presenter. It answers through the setMode, setFan and
 * showModes methods, which update the row icons, the popup's checked entry and the modes it lists.
 * No mode is preselected from info.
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
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatDetailContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatExtendedModeControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.ModeFanPopup;

import util.ResourceUtil;

public class AmUtk6000ControlFragment extends BaseThermostatControlFragment<ThermostatDetailContract.BasePresenter> implements ThermostatDetailContract.View2 {

    ImageView ivFanAmAhuUtk6000;
    ImageView ivModeAmAhuUtk6000;
    ImageView ivProgramAmAhuUtk6000;
    TextView tvProgramAmAhuUtk6000;
    TextView tvFanAmAhuUtk6000;
    TextView tvModeAmAhuUtk6000;
    LinearLayout llSubSettingAmUtk6000;
    TextView tvRunMode;
    FrameLayout flSlideSwitch;
    /**
     * ModeFanPopup instances built in onViewCreated, the mode popup with 1 and a ModeCallback, the
     * fan popup with 2 and a FanCallback; both are null before then.
     */
    private ModeFanPopup modePopup;
    private ModeFanPopup fanPopup;

    /**
     * The key must match the one read back in onPrepare.
     */
    public static AmUtk6000ControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        // Android keeps this bundle across recreation of the fragment, so onPrepare finds info
        // again after a restart.
        args.putSerializable("arg_thermostat_control", info);
        AmUtk6000ControlFragment fragment = new AmUtk6000ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If no arguments were set, info keeps whatever the base class left in it.
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The methods below that show, hide or select in the popups dereference these fields, so
        // they must not run before this point.
        initModePopup();
        initFanPopup();
    }

    private void initModePopup() {
        modePopup = new ModeFanPopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setCancelable(true);
        // Beyond the four basic modes this callback has onModeEmer; each choice only reports to
        // the presenter, and the icon changes when it calls a setMode method back.
        modePopup.setCallback(new ModeFanPopup.ModeCallback() {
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

            @Override
            public void onModeEmer() {
                presenter.selectEmergencyMode();
            }
        });
    }

    private void initFanPopup() {
        fanPopup = new ModeFanPopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setCancelable(true);
        // The on choice maps to selectFanOn and the auto choice to selectFanAuto.
        fanPopup.setCallback(new ModeFanPopup.FanCallback() {
            @Override
            public void onFanOn() {
                presenter.selectFanOn();
            }

            @Override
            public void onFanAuto() {
                presenter.selectFanAuto();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks go to the base handler first; other IDs match no case here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_mode_am_ahu_utk_6000:
                presenter.toggleModePopup();
                break;

            case R.id.ll_fan_am_ahu_utk_6000:
                presenter.toggleFanPopup();
                break;

            case R.id.ll_program_am_ahu_utk_6000:
                presenter.openProgramEditor();
                break;
        }
    }

    @Override
    public void showName(String name) {
        // hideRunMode uses INVISIBLE, so showing the label again does not shift the layout.
        tvRunMode.setVisibility(View.VISIBLE);
        tvRunMode.setText(name);
    }

    @Override
    public boolean isFanPopupShowing() {
        return fanPopup.isShowing();
    }

    @Override
    public void setModeHeat() {
        // Each setMode method sets the row icon and the popup's checked entry together; a new mode
        // needs both.
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_heat);
        modePopup.selectModeHeat();
    }

    @Override
    public void setModeCool() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_cool);
        modePopup.selectModeCool();
    }

    /**
     * This call and those in showModesWithEmergency, showBasicModes and showAllModes change which modes the popup
     * lists rather than selecting one. The list shown is whichever of them ran last.
     */
    @Override
    public void showModesWithAuto() {
        modePopup.showModeWithAuto();
    }

    @Override
    public void setModeEmergency() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_heat);
        modePopup.selectModeEmer();
    }

    @Override
    public void showModesWithEmergency() {
        modePopup.showModeWithEmer();
    }

    @Override
    public void showBasicModes() {
        modePopup.showModeBasic();
    }

    @Override
    public void showModePopup() {
        // The popup drops below the mode label, offset right by the icon's x in pixels truncated
        // to int, so x = 24.6 gives 24.
        modePopup.showAsDropDown(tvModeAmAhuUtk6000, (int) ivModeAmAhuUtk6000.getX(), 0);
    }

    @Override
    public void hideModePopup() {
        modePopup.dismiss();
    }

    @Override
    public boolean isModePopupShowing() {
        return modePopup.isShowing();
    }

    @Override
    public void showAllModes() {
        modePopup.showAllModes();
    }

    @Override
    public void showFanPopup() {
        fanPopup.showAsDropDown(tvFanAmAhuUtk6000, (int) ivFanAmAhuUtk6000.getX(), 0);
    }

    @Override
    public void hideFanPopup() {
        fanPopup.dismiss();
    }

    @Override
    public void setFanHigh() {
        // The high and low calls select the popup's on and auto entries; no fan icon is changed.
        fanPopup.selectFanOn();
    }

    @Override
    public void setFanLow() {
        fanPopup.selectFanAuto();
    }

    @Override
    public void showProgramOff() {
        // Program off shows in light grey text and on in dark grey, together with the matching
        // icon.
        ivProgramAmAhuUtk6000.setImageResource(R.drawable.program_off);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void showProgramOn() {
        ivProgramAmAhuUtk6000.setImageResource(R.drawable.program_on);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void hideRunMode() {
        tvRunMode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setModeOff() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_off);
        modePopup.selectModeOff();
    }

    @Override
    public void setModeAuto() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_auto);
        modePopup.selectModeAuto();
    }

    @Override
    public void showSubSetting() {
        // Only ever made visible; nothing here hides it again.
        llSubSettingAmUtk6000.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSlideSwitch() {
        // GONE frees the switch's space, unlike the INVISIBLE label in hideRunMode.
        flSlideSwitch.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // The returned presenter must also implement ThermostatDetailContract.BasePresenter, the
        // type every presenter call above goes through.
        return ThermostatExtendedModeControl.createInstance();
    }
}

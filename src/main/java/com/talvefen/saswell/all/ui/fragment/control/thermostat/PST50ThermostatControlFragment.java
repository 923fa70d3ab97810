/*
 * Drives the PST50 thermostat screen on the shared device-control layout: a mode row that opens a
 * popup of three modes, a program row, a sub-settings panel and a slide switch. The binding class
 * fills the view fields and routes row taps to onClick, which forwards them to a presenter from
 * ThermostatFreeProgramControl. The View2 methods update icons, the popup's selection and
 * visibility. The popup is built in onViewCreated, so every method that touches it needs that step
 * to have run first.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatTimerContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatFreeProgramControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.ModePopup;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class PST50ThermostatControlFragment extends BaseThermostatControlFragment<ThermostatTimerContract.BasePresenter> implements ThermostatTimerContract.View2 {

    FrameLayout flSlideSwitch;
    SlideSwitchView slideSwitchView;
    ImageView ivModePst50;
    TextView tvModePst50;
    LinearLayout llProgramPst50;
    LinearLayout llSubSettingPst50;
    ImageView programIvPst50;
    TextView programTvPst50;


    /**
     * Null until onViewCreated; isModePopupShowing and the show and hide methods below throw
     * NullPointerException if called earlier.
     */
    private ModePopup modePopup;


    public static PST50ThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        PST50ThermostatControlFragment fragment = new PST50ThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isModePopupShowing(){
        return modePopup.isShowing();
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatFreeProgramControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the base class's activity as context and sizes the popup to wrap its content in
        // both directions.
        modePopup = new ModePopup(activity, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        modePopup.setOutsideDismiss(true);
        // Forward the mode picked in the popup to the presenter
        modePopup.setModeListener(new ModePopup.ModeListener() {

            // Each choice becomes one presenter call: comfortable calls turnOff, automatic calls
            // setHeatMode and day-and-night calls setScheduledMode.
            @Override
            public void onComfortableSelected() {
                presenter.turnOff();
            }

            @Override
            public void onAutomaticSelected() {
                presenter.setHeatMode();
            }

            @Override
            public void onDayAndNightSelected() {
                presenter.setScheduledMode();
            }

        });
    }

    @Override
    public void setProgramEnabled(boolean enabled) {
        // Disabling the row keeps taps from reaching onClick, and the icon and label switch
        // between program_on in black and program_off in gray to show the state.
        if (enabled) {
            llProgramPst50.setEnabled(true);
            programIvPst50.setImageDrawable(getResources().getDrawable(R.drawable.program_on));
            programTvPst50.setTextColor(Color.BLACK);
        } else {
            llProgramPst50.setEnabled(false);
            programIvPst50.setImageDrawable(getResources().getDrawable(R.drawable.program_off));
            programTvPst50.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void hideSlideSwitch() {
        // GONE also frees the switch's space in the layout, unlike INVISIBLE.
        flSlideSwitch.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first; any id other than the two rows ends there with nothing more
        // done here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mode_pst50:
                // Goes through the presenter rather than the popup, which in this class is shown
                // or dismissed only by showModePopup and hideModePopup.
                presenter.toggleModePopup();
                break;
            case R.id.ll_program_pst50:
                presenter.openProgramEditor();
                break;
        }
    }

    @Override
    public void showSubSettings() {
        llSubSettingPst50.setVisibility(View.VISIBLE);
    }

    @Override
    public void showComfortableMode() {
        // Each show...Mode method updates both the popup's selected entry and the mode icon so the
        // two stay in step.
        modePopup.selectComfortable();
        ivModePst50.setImageResource(R.drawable.comfortable_mode);
    }

    @Override
    public void showAutomaticMode() {
        modePopup.selectAutomatic();
        ivModePst50.setImageResource(R.drawable.automatic_mode);
    }

    @Override
    public void showDayMode() {
        modePopup.selectDayAndNight();
        ivModePst50.setImageResource(R.drawable.day_mode);
    }

    @Override
    public void showNightMode() {
        // Day and night share one popup entry, so this and showDayMode differ only in the icon.
        modePopup.selectDayAndNight();
        ivModePst50.setImageResource(R.drawable.night_mode);
    }

    @Override
    public void showModePopup() {
        // Drops the popup below the mode label, shifted right by the icon's x position in its
        // parent, truncated to whole pixels; an icon at x 24.7 gives an offset of 24.
        modePopup.showAsDropDown(tvModePst50, (int) ivModePst50.getX(), 0);
    }

    @Override
    public void hideModePopup() {
        modePopup.dismiss();
    }
}

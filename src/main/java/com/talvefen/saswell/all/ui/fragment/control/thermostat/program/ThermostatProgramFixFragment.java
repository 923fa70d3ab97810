/*
 * Edits a thermostat program in which each of the seven days has its own radio button. newInstance
 * stores a ThermostatProgramInfo in the fragment arguments and onCreate reads it back. The getters
 * pass its device id, token, network mode, device kind, temperature limits and unit to the
 * SevenSlotProgramPresenter. Day checks, week-popup confirmations and taps on the mode label go to
 * the presenter. The presenter drives the view back through setModeNChecked, setDayNChecked, the
 * tab methods and showWeekSelectPopup. The presenter must exist before afterViewCreated, because
 * the week popup is built from presenter.getWeekItems().
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.program.ThermostatScheduleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.program.schedule.ui.editor.SevenSlotProgramPresenter;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;
import com.talvefen.saswell.all.ui.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class ThermostatProgramFixFragment extends BaseProgramFragment<ThermostatScheduleContract.BasePresenter> implements ThermostatScheduleContract.View2 {


    /**
     * Stays null until onCreate finds arguments. Every getter dereferences it, so a fragment built
     * without newInstance throws NullPointerException on the first getter call.
     */
    ThermostatProgramInfo programInfo;

    /**
     * Holds the seven day buttons rb71Mode to rb77Mode. The digit after 7 is the N in
     * setModeNChecked and setDayNChecked. The binding class fills these fields, and they are null
     * again after unbind.
     */
    RadioGroup rg7Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    LinearLayout llProgram5;
    LinearLayout llProgram6;
    LinearLayout llProgramMode;

    TextView tvProgramHeat;

    TextView tvProgramCold;

    /**
     * Built in afterViewCreated and replaced by initWeekPopup. showWeekSelectPopup dereferences
     * it.
     */
    ProgramWeekPopup weekPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }


    /**
     * The key must match the one read back in onCreate(Bundle), because every getter below reads
     * programInfo.
     */
    public static ThermostatProgramFixFragment newInstance(ThermostatProgramInfo programInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_program_control", programInfo);
        ThermostatProgramFixFragment fragment = new ThermostatProgramFixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Also fixes which presenter receives onDayButtonChecked, onDaysSelected and onModeClick
        // from this view.
        return SevenSlotProgramPresenter.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, programInfo remains null.
        if (args != null)
            programInfo = (ThermostatProgramInfo) args.getSerializable("arg_thermostat_program_control");

    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);

        // Attached only here, after the views are bound. Checks that the presenter makes through
        // setModeNChecked also arrive here.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);

        // The week items are handed over once, at construction. To show a different list,
        // initWeekPopup must build a new popup.
        weekPopup = new ProgramWeekPopup(activity, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekPopup.setDimBackground(true);
    }

    @Override
    public void initWeekPopup() {
        weekPopup = new ProgramWeekPopup(activity, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekPopup.setDimBackground(true);
    }

    @Override
    public int getMinTemperature() {
        // The cast drops any fraction, so a limit of 35.5 is reported as 35.
        return (int) programInfo.minTemp;
    }

    @Override
    public int getDeviceKind() {
        return programInfo.deviceType;
    }

    @Override
    public int getMaxTemperature() {
        return (int) programInfo.maxTemp;
    }

    @Override
    public boolean isTempC() {
        return programInfo.isTempC;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public String getDeviceId() {
        return programInfo.deviceId;
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // The group argument is ignored and the raw view id is passed on. The id is -1 when
            // the group is cleared, so the presenter must map ids to days itself.
            presenter.onDayButtonChecked(checkedId);
        }
    };


    @Override
    public void setMode1Checked(boolean isChecked) {
        // Inside a RadioGroup, setChecked(true) fires the group's listener, so a call from the
        // presenter comes back to it through onDayButtonChecked.
        rb71Mode.setChecked(isChecked);
    }

    @Override
    public void setDay1Checked(boolean isHighlight) {
        // Highlight is styling only and separate from the checked state, so a day can be
        // highlighted without being checked. Highlighted days get the drawable and white text; the
        // others get a white background and black text.
        if (isHighlight) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb71Mode.setTextColor(Color.WHITE);
        } else {
            rb71Mode.setBackgroundColor(Color.WHITE);
            rb71Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode2Checked(boolean isChecked) {
        rb72Mode.setChecked(isChecked);
    }

    @Override
    public void setDay2Checked(boolean isHighlight) {
        if (isHighlight) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb72Mode.setTextColor(Color.WHITE);
        } else {
            rb72Mode.setBackgroundColor(Color.WHITE);
            rb72Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode3Checked(boolean isChecked) {
        rb73Mode.setChecked(isChecked);
    }

    @Override
    public void setDay3Checked(boolean isHighlight) {
        if (isHighlight) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb73Mode.setTextColor(Color.WHITE);
        } else {
            rb73Mode.setBackgroundColor(Color.WHITE);
            rb73Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode4Checked(boolean isChecked) {
        rb74Mode.setChecked(isChecked);
    }

    @Override
    public void setDay4Checked(boolean isHighlight) {
        if (isHighlight) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb74Mode.setTextColor(Color.WHITE);
        } else {
            rb74Mode.setBackgroundColor(Color.WHITE);
            rb74Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode5Checked(boolean isChecked) {
        rb75Mode.setChecked(isChecked);
    }

    @Override
    public void setDay5Checked(boolean isHighlight) {
        if (isHighlight) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb75Mode.setTextColor(Color.WHITE);
        } else {
            rb75Mode.setBackgroundColor(Color.WHITE);
            rb75Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode6Checked(boolean isChecked) {
        rb76Mode.setChecked(isChecked);
    }

    @Override
    public void setDay6Checked(boolean isHighlight) {
        if (isHighlight) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb76Mode.setTextColor(Color.WHITE);
        } else {
            rb76Mode.setBackgroundColor(Color.WHITE);
            rb76Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode7Checked(boolean isChecked) {
        rb77Mode.setChecked(isChecked);
    }

    @Override
    public void setDay7Checked(boolean isHighlight) {
        if (isHighlight) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb77Mode.setTextColor(Color.WHITE);
        } else {
            rb77Mode.setBackgroundColor(Color.WHITE);
            rb77Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void showWeekSelectPopup() {
        // The popup is centred on the root view with zero offsets. Each call installs a new
        // listener, replacing the previous one.
        weekPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        weekPopup.setListener(new ProgramWeekPopup.WeekSelectListener() {
            @Override
            public void onWeeksConfirmed(List<ProgramWeekSelectItemInfo> weeks) {

                // more than one day picked: offer the submit button
                if (weeks.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }

                // Runs for every confirmation, including a single day, so the presenter always
                // receives the full confirmed list.
                presenter.onDaysSelected(weeks);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Only the mode label is handled here. Other ids are handled only by super.onClick.
        if (i == R.id.tv_program_mode) {
            presenter.onModeClick();
        }
    }

    @Override
    public void selectHeatTab() {
        // The two tabs are always set as a pair, so only one of them shows as selected.
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    /**
     * This editor holds heat programs only.
     */
    @Override
    public void hideHeatColdTabs() {
        tvProgramHeat.setVisibility(View.GONE);
        tvProgramCold.setVisibility(View.GONE);
    }
}

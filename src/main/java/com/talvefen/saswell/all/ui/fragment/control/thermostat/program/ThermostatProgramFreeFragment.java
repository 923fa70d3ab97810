/*
 * Edits a thermostat program that can be laid out as 5+2 days, 5+1+1 days or seven separate days,
 * with heat and cold tabs. Each layout has its own RadioGroup, and the presenter picks one through
 * showMode52Layout, showMode511Layout or showMode7Layout. Program data arrives through newInstance
 * arguments, is restored in onCreate and reaches the MixedSlotProgramPresenter through the
 * getters, including heatOrCold. One listener is shared by all three groups, and taps on the heat,
 * cold and mode labels also go to the presenter. The week popup is built from
 * presenter.getWeekItems() once the views are bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.program.ThermostatWeekScheduleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.program.schedule.ui.editor.MixedSlotProgramPresenter;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;
import com.talvefen.saswell.all.ui.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class ThermostatProgramFreeFragment extends BaseProgramFragment<ThermostatWeekScheduleContract.BasePresenter>
        implements ThermostatWeekScheduleContract.View2 {

    /**
     * Holds three buttons, and rg52Mode holds two. Only the rg7Mode buttons are set through
     * setModeNChecked and setDayNChecked; the other groups only report checks through the shared
     * listener.
     */
    RadioGroup rg511Mode;
    RadioButton rb5115Mode;
    RadioButton rb5116Mode;
    RadioButton rb5117Mode;

    RadioGroup rg52Mode;
    RadioButton rb522Mode;
    RadioButton rb525Mode;

    RadioGroup rg7Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;


    /**
     * Hidden entirely by hideProgramSwitch. tvProgramMode shows the current layout's name and
     * opens the mode choice on a tap, unless setProgramModeEnabled(false) has disabled it.
     */
    RelativeLayout rlProgramSwitch;
    TextView tvProgramMode;

    LinearLayout llProgram5;
    LinearLayout llProgram6;


    TextView tvProgramHeat;

    TextView tvProgramCold;

    /**
     * Null until onCreate finds arguments, and every getter dereferences it.
     */
    ThermostatProgramInfo programInfo;

    ProgramWeekPopup weekPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    /**
     * The key must match the one read back in onCreate(Bundle), because every getter below reads
     * programInfo.
     */
    public static ThermostatProgramFreeFragment newInstance(ThermostatProgramInfo programInfo) {
        Bundle args = new Bundle();

        args.putSerializable("arg_thermostat_program_control", programInfo);
        ThermostatProgramFreeFragment fragment = new ThermostatProgramFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter's type decides how checks, heat/cold taps and popup confirmations are
        // handled.
        return MixedSlotProgramPresenter.create();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            programInfo = (ThermostatProgramInfo) args.getSerializable("arg_thermostat_program_control");

    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);

        // The same listener serves all three groups and ignores which group fired. The presenter
        // must therefore tell the buttons apart by view id alone.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg52Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg511Mode.setOnCheckedChangeListener(modeCheckedListener);

        // The week items are captured here. initWeekPopup rebuilds the popup when they change.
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
        return (int) programInfo.minTemp;
    }

    @Override
    public int getDeviceKind() {
        return programInfo.deviceType;
    }

    @Override
    public int getMaxTemperature() {
        // The cast drops any fraction, so a limit of 80.9 is reported as 80.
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

    @Override
    public int getHeatOrCold() {
        // The raw value is passed through unchanged, and the presenter decides what it means.
        return programInfo.heatOrCold;
    }

    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onDayButtonChecked(checkedId);
        }
    };


    @Override
    public void setMode1Checked(boolean isChecked) {
        // Setting a check inside rg7Mode fires modeCheckedListener, so this call comes back to the
        // presenter.
        rb71Mode.setChecked(isChecked);
    }

    @Override
    public void setDay1Checked(boolean isHighlight) {
        // Styling is separate from the checked state: highlighted days get the drawable and white
        // text, the others get a white background and black text.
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
        // Each call sets a fresh listener on the same popup, replacing the earlier one.
        weekPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        weekPopup.setListener(new ProgramWeekPopup.WeekSelectListener() {
            @Override
            public void onWeeksConfirmed(List<ProgramWeekSelectItemInfo> weeks) {

                // more than one day picked: offer the submit button
                if (weeks.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                // Called for one day as well as several; only the submit button depends on the
                // count.
                presenter.onDaysSelected(weeks);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Heat, cold and mode taps go to the presenter. Any other id is handled only by
        // super.onClick.
        if (i == R.id.tv_program_heat) {
            presenter.onHeatClick();

        } else if (i == R.id.tv_program_cold) {
            presenter.onColdClick();

        } else if (i == R.id.tv_program_mode) {
            presenter.onModeClick();

        }
    }

    @Override
    public void showMode52Layout() {
        // Each show method sets the label and leaves exactly one group VISIBLE and the others
        // GONE. For example, showMode511Layout shows only rg511Mode.
        tvProgramMode.setText(R.string.program_status5_2);
        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode511Layout() {
        tvProgramMode.setText(R.string.program_status_5_1_1);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode7Layout() {
        tvProgramMode.setText(R.string.program_status7);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgramSwitch() {
        // Removes the whole switch row, label included.
        rlProgramSwitch.setVisibility(View.GONE);
    }

    @Override
    public void hideMode7Group() {
        // INVISIBLE keeps the group's space in the layout, unlike GONE in the show methods. A
        // later showMode7Layout makes it visible again.
        rg7Mode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setProgramModeEnabled(boolean isEnabled) {
        // Only the label's enabled state changes. The groups already shown stay usable.
        tvProgramMode.setEnabled(isEnabled);
    }


    @Override
    public void selectHeatTab() {
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    @Override
    public void selectColdTab() {
        // The mirror of selectHeatTab, so the two tabs never both show as selected.
        tvProgramHeat.setSelected(false);
        tvProgramCold.setSelected(true);
    }
}

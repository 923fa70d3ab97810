/*
 * Shows and edits a thermostat's weekly program, using the token, ids, temperature limits and
 * flags carried by a GatewayProgramInfo in the fragment arguments. The presenter from
 * createPresenter drives the screen by calling back into showMode52, showMode511 or showMode7 to
 * pick the visible radio group, into the day setters to restyle or check the seven day buttons,
 * and into selectHeatTab or selectColdTab. Input flows the other way: taps in onClick and checked
 * changes in any of the three groups go straight to the presenter. The week popup is built in
 * afterViewCreated and rebuilt by initWeekPopup, and its confirmed days go back through
 * presenter.setPrograms. programInfo must be set in onCreate before any getter runs, since every
 * getter reads it without a null check.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.gateway.program.ProgramWeekSettingContract;
import com.talvefen.saswell.all.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.gateway.program.ShortProgramPresenter;
import com.talvefen.saswell.all.ui.popup.ProgramWeekPopup;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;

import java.util.List;

import manager.device.control.ControlManager;

public class GatewayProgramFreeFragment extends BaseProgramFragment<ProgramWeekSettingContract.BasePresenter>
        implements ProgramWeekSettingContract.View2 {

    /**
     * The three groups are alternative week layouts; each show method below leaves exactly one of
     * them visible.
     */
    RadioGroup rg52Mode;
    RadioGroup rg511Mode;
    RadioGroup rg7Mode;

    /**
     * Monday through Sunday map to rb71Mode through rb77Mode, both in the colour setters and in
     * the setModeXXChecked setters.
     */
    RadioButton rb525Mode;
    RadioButton rb522Mode;
    RadioButton rb5115Mode;
    RadioButton rb5116Mode;
    RadioButton rb5117Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    LinearLayout llProgram5;
    LinearLayout llProgram6;

    TextView tvProgramCold;
    TextView tvProgramHeat;
    TextView tvProgramMode;

    /**
     * One listener serves all three groups and passes the checked view id on unchanged, so the
     * presenter has to recognise ids from every group; RadioGroup reports -1 when a group's
     * selection is cleared.
     */
    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onDayButtonChecked(checkedId);
        }
    };

    /**
     * Replaced rather than reused by initWeekPopup; showWeekSelectPopup shows whichever instance
     * is current.
     */
    ProgramWeekPopup weekSelectPopup;

    /**
     * Assigned only in onCreate; stays null when the fragment has no arguments, and then every
     * getter below throws.
     */
    GatewayProgramInfo programInfo;

    /**
     * The argument key must match the one read back in onCreate(Bundle). The info object travels through
     * the bundle by serialization.
     */
    public static GatewayProgramFreeFragment newInstance(GatewayProgramInfo controlInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_program_control", controlInfo);
        GatewayProgramFreeFragment fragment = new GatewayProgramFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getSerializable returns null for a missing key, so a bundle without this key
            // also leaves programInfo null.
            programInfo = (GatewayProgramInfo) args.getSerializable("arg_gateway_program_control");
        }
    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);

        // Sharing one listener means the presenter hears checked changes from whichever layout is
        // visible.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg52Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg511Mode.setOnCheckedChangeListener(modeCheckedListener);

        // getWeekItems() is read only when the popup is built. initWeekPopup builds a new one to
        // pick up a changed value.
        weekSelectPopup = new ProgramWeekPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekSelectPopup.setDimBackground(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return ShortProgramPresenter.newInstance();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        // These getters answer the contract's questions about the device straight from
        // programInfo, with no caching, so they always reflect the object read in onCreate.
        return programInfo.mNetworkMode;
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    @Override
    public String getDeviceId() {
        return programInfo.deviceId;
    }

    @Override
    public String getThermostatId() {
        return programInfo.thermostatId;
    }

    @Override
    public int getDeviceKind() {
        return programInfo.deviceType;
    }

    @Override
    public int getMinTemperature() {
        // If the limits hold fractions, the int cast truncates toward zero: a minTemp of 16.5
        // gives 16 and a maxTemp of 30.9 gives 30.
        return (int)programInfo.minTemp;
    }

    @Override
    public int getMaxTemperature() {
        return (int) programInfo.maxTemp;
    }

    @Override
    public int getHeatOrCold() {
        return programInfo.heatOrCold;
    }

    @Override
    public boolean isTempC() {
        return programInfo.isTempC;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public void initWeekPopup() {
        weekSelectPopup = new ProgramWeekPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekSelectPopup.setDimBackground(true);
    }

    @Override
    public void showMode52() {
        // GONE rather than INVISIBLE, so the hidden groups take no layout space; the mode label
        // changes with the group.
        tvProgramMode.setText(R.string.program_status5_2);
        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode511() {
        tvProgramMode.setText(R.string.program_status_5_1_1);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode7() {
        tvProgramMode.setText(R.string.program_status7);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    // Highlighted days use the energy background with white text, the others plain white with black text.
    @Override
    public void setMondayChecked(boolean enable) {
        // The disabled branch sets a plain colour, which replaces the drawable set when enabled,
        // so toggling the same day back and forth always ends in one of the two looks. These
        // setters only restyle; they leave the checked state alone.
        if (enable) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb71Mode.setTextColor(Color.WHITE);
        } else {
            rb71Mode.setBackgroundColor(Color.WHITE);
            rb71Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setTuesdayChecked(boolean enable) {
        if (enable) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb72Mode.setTextColor(Color.WHITE);
        } else {
            rb72Mode.setBackgroundColor(Color.WHITE);
            rb72Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setWednesdayChecked(boolean enable) {
        if (enable) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb73Mode.setTextColor(Color.WHITE);
        } else {
            rb73Mode.setBackgroundColor(Color.WHITE);
            rb73Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setThursdayChecked(boolean enable) {
        if (enable) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb74Mode.setTextColor(Color.WHITE);
        } else {
            rb74Mode.setBackgroundColor(Color.WHITE);
            rb74Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setFridayChecked(boolean enable) {
        if (enable) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb75Mode.setTextColor(Color.WHITE);
        } else {
            rb75Mode.setBackgroundColor(Color.WHITE);
            rb75Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setSaturdayChecked(boolean enable) {
        if (enable) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb76Mode.setTextColor(Color.WHITE);
        } else {
            rb76Mode.setBackgroundColor(Color.WHITE);
            rb76Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setSundayChecked(boolean enable) {
        if (enable) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb77Mode.setTextColor(Color.WHITE);
        } else {
            rb77Mode.setBackgroundColor(Color.WHITE);
            rb77Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setMode71Checked(boolean enable) {
        // Unlike setMondayChecked and its siblings, these change the button's checked state and
        // leave its colours alone.
        rb71Mode.setChecked(enable);
    }

    @Override
    public void setMode72Checked(boolean enable) {
        rb72Mode.setChecked(enable);
    }

    @Override
    public void setMode73Checked(boolean enable) {
        rb73Mode.setChecked(enable);
    }

    @Override
    public void setMode74Checked(boolean enable) {
        rb74Mode.setChecked(enable);
    }

    @Override
    public void setMode75Checked(boolean enable) {
        rb75Mode.setChecked(enable);
    }

    @Override
    public void setMode76Checked(boolean enable) {
        rb76Mode.setChecked(enable);
    }

    @Override
    public void setMode77Checked(boolean enable) {
        rb77Mode.setChecked(enable);
    }

    @Override
    public void selectHeatTab() {
        // Both flags are set on every call, so the heat and cold tabs never end up selected
        // together.
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    @Override
    public void selectColdTab() {
        tvProgramHeat.setSelected(false);
        tvProgramCold.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // super.onClick sees every click first; ids not listed in the switch do nothing further
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_program_mode:
                presenter.onModeClick();
                break;
            case R.id.tv_program_heat:
                presenter.onHeatClick();
                break;
            case R.id.tv_program_cold:
                presenter.onColdClick();
                break;
        }
    }

    @Override
    public void showWeekSelectPopup() {
        // getView() is only non-null while the fragment's view exists, so the presenter must ask
        // for the popup only then.
        weekSelectPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        // A new listener replaces the previous one on each show, so a confirmation reaches the
        // presenter once.
        weekSelectPopup.setListener(new ProgramWeekPopup.WeekSelectListener() {
            @Override
            public void onWeeksConfirmed(List<ProgramWeekSelectItemInfo> weeks) {
                // The submit button only appears once more than one day is picked.
                if (weeks.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                // setPrograms receives the list whatever its size. With three days the submit
                // button is shown; with one, its visibility is left as it was, not hidden.
                presenter.setPrograms(weeks);
            }
        });
    }
}

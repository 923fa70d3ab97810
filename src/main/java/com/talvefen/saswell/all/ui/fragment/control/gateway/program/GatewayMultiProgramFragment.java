/*
 * Shows a weekly program editor for a gateway thermostat, reading its device details from a
 * serialized info object passed in the arguments. newInstance stores that object, onCreate reads
 * it back, and the getters expose its fields through the view contract. onViewCreated styles the
 * first day button, wires the day radio group to the presenter and builds the week selection
 * popup; the presenter then drives the view back through the day and mode setters. Confirmed weeks
 * go from the popup listener to presenter.setPrograms. The order newInstance, onCreate,
 * onViewCreated must hold, since the popup and the getters depend on state set by the earlier
 * steps.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.gateway.program.ProgramWeekContract;
import com.talvefen.saswell.all.gateway.program.WeekProgramPresenter;
import com.talvefen.saswell.all.model.domain.GatewayMultiProgramInfo;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;
import com.talvefen.saswell.all.ui.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class GatewayMultiProgramFragment extends
        BaseProgramFragment<ProgramWeekContract.BasePresenter> implements ProgramWeekContract.View2 {

    /**
     * Null until onCreate finds arguments; every getter below dereferences it, so they may only be
     * called after onCreate has read arguments made by newInstance.
     */
    GatewayMultiProgramInfo programInfo;
    /**
     * Built in onViewCreated and rebuilt in initWeekPopup, so each rebuild leaves a fresh popup made
     * with presenter.getWeekItems().
     */
    ProgramWeekPopup weekSelectPopup;

    /**
     * The argument key here must match the one onCreate reads back.
     */
    public static GatewayMultiProgramFragment newInstance(GatewayMultiProgramInfo info) {
        Bundle b = new Bundle();
        b.putSerializable("arg_gateway_program_control", info);
        GatewayMultiProgramFragment fragment = new GatewayMultiProgramFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showWeekSelectPopup() {
        // getView() is non-null only while the fragment's view exists, so this must be called in
        // that window. The listener is set again on every call, which also covers a popup rebuilt
        // by initWeekPopup.
        weekSelectPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        weekSelectPopup.setListener(new ProgramWeekPopup.WeekSelectListener() {
            @Override
            public void onWeeksConfirmed(List<ProgramWeekSelectItemInfo> items) {
                // Submit is made visible only when more than one item is confirmed: two items show
                // it, one leaves it as it was, and nothing here hides it again. The presenter
                // receives the items either way.
                if (items.size() > 1)
                    tvSubmit.setVisibility(View.VISIBLE);
                presenter.setPrograms(items);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return WeekProgramPresenter.newInstance();
    }

    /**
     * Styling only: checked uses the radio_energy_bg drawable with white text, unchecked a plain
     * white background with black text. The checked state is untouched; setMode1Checked changes
     * that. The other six day setters follow the same pattern for rb72Mode to rb77Mode.
     */
    @Override
    public void setMondaySelected(boolean check) {
        if (check) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb71Mode.setTextColor(Color.WHITE);
        } else {
            rb71Mode.setBackgroundColor(Color.WHITE);
            rb71Mode.setTextColor(Color.BLACK);
        }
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
    public String getThermostatCode() {
        return programInfo.masterId;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            programInfo = (GatewayMultiProgramInfo) b.getSerializable("arg_gateway_program_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only Monday's button is styled as selected at start; the others change only when the
        // presenter calls their setters.
        setMondaySelected(true);
        // The listener passes the checked view id, not a position, to presenter.onDayButtonChecked.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);
        // presenter must already exist at this point, because getWeekItems is called while the popup
        // is built.
        weekSelectPopup = new ProgramWeekPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekSelectPopup.setDimBackground(true);
    }

    @Override
    public void setTuesdaySelected(boolean check) {
        if (check) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb72Mode.setTextColor(Color.WHITE);
        } else {
            rb72Mode.setBackgroundColor(Color.WHITE);
            rb72Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setWednesdaySelected(boolean check) {
        if (check) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb73Mode.setTextColor(Color.WHITE);
        } else {
            rb73Mode.setBackgroundColor(Color.WHITE);
            rb73Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setThursdaySelected(boolean check) {
        if (check) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb74Mode.setTextColor(Color.WHITE);
        } else {
            rb74Mode.setBackgroundColor(Color.WHITE);
            rb74Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public String getDeviceId() {
        return programInfo.deviceId;
    }

    @Override
    public void setFridaySelected(boolean check) {
        if (check) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb75Mode.setTextColor(Color.WHITE);
        } else {
            rb75Mode.setBackgroundColor(Color.WHITE);
            rb75Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setSaturdaySelected(boolean check) {
        if (check) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb76Mode.setTextColor(Color.WHITE);
        } else {
            rb76Mode.setBackgroundColor(Color.WHITE);
            rb76Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setSundaySelected(boolean check) {
        if (check) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb77Mode.setTextColor(Color.WHITE);
        } else {
            rb77Mode.setBackgroundColor(Color.WHITE);
            rb77Mode.setTextColor(Color.BLACK);
        }
    }

    /**
     * Each setModeNChecked sets rb7NMode; because all seven sit in rg7Mode, checking one with true
     * goes through the group and reaches modeCheckedListener, which reports to the presenter.
     */
    @Override
    public void setMode1Checked(boolean check) {
        rb71Mode.setChecked(check);
    }

    @Override
    public void setMode2Checked(boolean check) {
        rb72Mode.setChecked(check);
    }

    @Override
    public void setMode3Checked(boolean check) {
        rb73Mode.setChecked(check);
    }

    @Override
    public void setMode4Checked(boolean check) {
        rb74Mode.setChecked(check);
    }

    @Override
    public void setMode5Checked(boolean check) {
        rb75Mode.setChecked(check);
    }

    @Override
    public int getDeviceKind() {
        return programInfo.deviceType;
    }

    @Override
    public void setMode6Checked(boolean check) {
        rb76Mode.setChecked(check);
    }

    @Override
    public void setMode7Checked(boolean check) {
        rb77Mode.setChecked(check);
    }

    /**
     * Package-private so the view binding can assign them; they are null before binding and after
     * unbind.
     */
    RadioGroup rg7Mode;

    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this switch adds only the program mode
        // label, and other ids do nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_program_mode:
                presenter.onModeClick();
                break;
        }
    }

    /**
     * Created as a field initializer, before any view exists; it reads presenter only when a check
     * changes, and RadioGroup passes -1 when the group is cleared.
     */
    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onDayButtonChecked(checkedId);
        }
    };

    @Override
    public String getToken() {
        return programInfo.token;
    }

    @Override
    public int getMinTemperature() {
        // The stored value is cast to int; if it is fractional, say 30.5, the result is 30 because
        // the cast drops the fraction.
        return (int) programInfo.minTemp;
    }

    @Override
    public int getMaxTemperature() {
        return (int) programInfo.maxTemp;
    }

    @Override
    public String getThermostatId() {
        return programInfo.thermostatId;
    }

    @Override
    public void initWeekPopup() {
        // Replaces the popup so it reflects the presenter's current week items; the confirm
        // listener is not copied to the new instance, and showWeekSelectPopup sets it again.
        weekSelectPopup = new ProgramWeekPopup(activity,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        weekSelectPopup.setDimBackground(true);
    }
}

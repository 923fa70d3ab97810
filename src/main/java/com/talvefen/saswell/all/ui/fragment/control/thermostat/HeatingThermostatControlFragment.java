/*
 * Builds the control screen for a heating thermostat on top of BaseThermostatControlFragment,
 * without popups. It restores a ControlThermostatInfo from its arguments and reveals its own
 * sub-setting row when asked. Clicks on the history and program rows go to a presenter from
 * ThermostatScheduleControl. HeatingThermostatControlFragment_ViewBinding fills the single view
 * field.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatModeContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatScheduleControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

public class HeatingThermostatControlFragment extends BaseThermostatControlFragment<ThermostatModeContract.BasePresenter> implements ThermostatModeContract.View2 {

    LinearLayout llSubSettingHeating;

    /**
     * Stores info under the same "arg_thermostat_control" key that onCreate reads, so it survives
     * recreation of the fragment.
     */
    public static HeatingThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_thermostat_control", info);

        HeatingThermostatControlFragment fragment = new HeatingThermostatControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatScheduleControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, info keeps the base class's value.
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void showSubSetting() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // This runs after super.onClick. The binding also routes ll_setting here, but with no case
        // for it that row reaches only super.onClick. The program row opens the schedule editor.
        switch (view.getId()) {
            case R.id.ll_histroy:
                presenter.openHistory();
                break;
            case R.id.ll_program:
                presenter.openScheduleEditor();
                break;
        }
    }
}

/*
 * Drives the T13FHL thermostat screen on the shared device-control layout: energy and program rows
 * whose taps reach onClick through the binding class, and a sub-settings panel shown on request.
 * The thermostat info travels in the arguments and is restored in onCreate, and the presenter
 * comes from ThermostatEnergyControl.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatHoldContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatEnergyControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

public class T13FHLControlFragment extends BaseThermostatControlFragment<ThermostatHoldContract.BasePresenter> implements ThermostatHoldContract.View2 {

    LinearLayout llSubSettingT13;

    /**
     * Uses the same argument key that onCreate reads; changing one without the other leaves info
     * unset.
     */
    public static T13FHLControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        T13FHLControlFragment fragment = new T13FHLControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The binding class wires both rows to this method. The view goes to the base onClick first,
     * then the energy or program action runs.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps on any other id end after the base handling.
        switch (v.getId()) {
            case R.id.ll_energy_t13:
                presenter.openEnergy();
                break;
            case R.id.ll_program_t13:
                presenter.openProgramEditor();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatEnergyControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments leave info as the base class holds it.
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void showSubSettings() {
        // llSubSettingT13 is set by the binding class, so this needs the views to be bound first
        // or it throws NullPointerException.
        llSubSettingT13.setVisibility(View.VISIBLE);
    }
}

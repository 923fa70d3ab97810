/*
 * Shows a thermostat control screen on the shared device-control layout with the title divider and
 * the sub-container hidden. newInstance packs the thermostat info into the arguments, onCreate
 * reads it back into the inherited info field, and the presenter comes from
 * ThermostatDisplayControl.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatLockContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatDisplayControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

public class NormalThermostatControlFragment extends BaseThermostatControlFragment<ThermostatLockContract.BasePresenter> implements ThermostatLockContract.View2 {

    View vTitleBottom;
    LinearLayout llSubContainer;

    /**
     * The key here must match the one onCreate reads, or info is never restored; the info object
     * must be Serializable to go into the Bundle.
     */
    public static NormalThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        NormalThermostatControlFragment fragment = new NormalThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatDisplayControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment built by its plain constructor has no arguments, so info keeps whatever the
        // base class holds.
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields are filled by NormalThermostatControlFragment_ViewBinding; if that has not
        // happened by the time super.onViewCreated returns, these calls throw
        // NullPointerException.
        vTitleBottom.setVisibility(View.GONE);
        llSubContainer.setVisibility(View.GONE);
    }
}

/*
 * Builds the simple gateway thermostat's control screen from the info given to newInstance.
 * newInstance and onPrepare share one argument key. initView runs the base setup first, then takes
 * the sub-settings container and routes the history and program taps to the presenter, and
 * showSubSettings reveals that container.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.control.gateway.GatewayNavigationPresenter;
import com.talvefen.saswell.all.device.widget.ModeWidget;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

/**
 * Control screen for a simple gateway thermostat (type 2): the dial, power and away of the base,
 * and the entries to its history and its free program.
 */
public class SimpleGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<ModeWidget.ModeWidgetPresenter>
        implements ModeWidget.ModeWidgetView {

    /**
     * Null until initView runs, so showSubSettings must come after it.
     */
    View llSubSettingHeating;

    public static SimpleGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        // The same key that onPrepare reads; the info travels as a Serializable.
        args.putSerializable("arg_gateway_thermostat_control", info);
        SimpleGatewayThermostatControlFragment fragment = new SimpleGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return GatewayNavigationPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    /** info is read before the presenter is attached, which reads it. */
    @Override
    public void onPrepare(Bundle arguments) {
        super.onPrepare(arguments);
        // With no arguments, info keeps whatever it already held.
        if (arguments != null) {
            info = (ControlGatewayThermostatInfo) arguments.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The base views are set up first; the lookups below then find their views in the
        // fragment_device_control layout.
        super.initView(view, savedInstanceState);
        llSubSettingHeating = view.findViewById(R.id.ll_sub_setting_heating);
        view.findViewById(R.id.ll_histroy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHistory();
            }
        });
        view.findViewById(R.id.ll_program).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openProgram();
            }
        });
    }

    /** Shows the history and program entries. */
    @Override
    public void showSubSettings() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }
}

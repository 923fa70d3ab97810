/*
 * Energy consumption screen for one thermostat. The EnergyInfo given to newInstance travels in the
 * arguments bundle and is read back in onCreate. Token, address and network mode are then served
 * from it to the presenter made by EnergyControlFactory. The radio group and the chart send period
 * and data selections to the presenter. The presenter answers through the show methods, which fill
 * the total text, the chart and the x-axis unit label.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.energy;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.network.ThermostatNetworkContract;
import com.talvefen.saswell.all.model.domain.EnergyInfo;
import com.talvefen.saswell.all.thermostat.control.presenter.energy.EnergyControlFactory;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.EnergyChartView;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public class EnergyConsumptionFragment extends BaseStatusBarFragment<ThermostatNetworkContract.BasePresenter>
                                                   implements ThermostatNetworkContract.View2 {

	TextView tvEnergyData;
	EnergyChartView energyChartView;
	RadioGroup rgModeSelect;
	TextView tvXUnit;

	private EnergyInfo energyInfo;

	public static EnergyConsumptionFragment newInstance(EnergyInfo energyInfo) {
		Bundle args = new Bundle();
		// The key must match the one onCreate reads; as an argument the info is kept by the
		// framework when the fragment is recreated.
		args.putSerializable("arg_thermostat_energy_control", energyInfo);
		EnergyConsumptionFragment fragment = new EnergyConsumptionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public BasePresenter createPresenter() {
		// This presenter is the one started in onResume, driven by the listeners set in initView
		// and stopped by the back button.
		return EnergyControlFactory.create();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_energy_consumption;
	}

	@Override
	protected String getTitleText() {
		return ResourceUtil.getString(R.string.energy_title_name);
	}

	/**
	 * Runs on every resume, so the presenter is started again each time this fragment comes
	 * back; it is stopped only from the back button.
	 */
	@Override
	public void onResume() {
		super.onResume();
		presenter.start();
	}

	@Override
	public ControlManager.NetworkMode getNetworkMode() {
		// getNetworkMode, getToken and getAddress all read energyInfo, so they depend on onCreate
		// having found the arguments.
		return energyInfo.networkMode;
	}

	// Reads the energy info passed in through newInstance
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			energyInfo = (EnergyInfo) args.getSerializable("arg_thermostat_energy_control");
		}
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		// Maps each radio button id to a period request on the presenter; any other id is ignored.
		rgModeSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_day:
						presenter.selectDay();
						break;
					case R.id.rb_week:
						presenter.selectWeek();
						break;
					case R.id.rb_month:
						presenter.selectMonth();
						break;
					default:
						break;
				}
			}
		});
		// The chart reports a selection as a string, which goes to the presenter unchanged.
		energyChartView.setOnEnergetDataListener(new EnergyChartView.EnergyDataListener() {
			@Override
			public void onEnergyData(String data) {
				presenter.selectEnergyData(data);
			}
		});
	}

	@Override
	public void showEnergyData(String energyData) {
		tvEnergyData.setText(energyData);
	}

	@Override
	public void showEnergyChart(String energyChart) {
		// The chart string from the presenter is handed to the chart view as is, with no parsing
		// here.
		energyChartView.setEnergyDatas(energyChart);
	}

	@Override
	public void showXUnitDay() {
		// tvXUnit is null before binding and after the binding's unbind clears it, so a late
		// presenter callback then changes nothing.
		if(tvXUnit!=null){
			tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_day));
		}
	}

	@Override
	public void showXUnitWeek() {
		if(tvXUnit!=null){
			tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_week));
		}
	}

	@Override
	public void showXUnitMonth() {
		if(tvXUnit!=null){
			tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_month));
		}
	}

	@Override
	public String getToken() {
		return energyInfo.token;
	}

	@Override
	public String getAddress() {
		// The device id is what this fragment offers as the address.
		return energyInfo.deviceId;
	}

	public void onClick(View v) {
		// The binding routes only the title back view here, so this is the one place the presenter
		// is stopped.
		if (v.getId() == R.id.iv_title_back) {
			presenter.stop();
		}
	}
}

/*
 * Shows a gateway's factory settings as an expandable list of modules, each row holding its own
 * nested list of parameters. onCreate reads the thermostat list and permission from the arguments
 * and calls initData, which builds moduleList and a GatewayThermostatController before any view
 * exists. onCreateView then hands moduleList to the outer adapter. Each row tap first cancels the
 * controller's pending task; opening a row also collapses the previously open one through
 * expandedPosition and sends a power or mode command. onDestroyView releases the controller and
 * clears the view bindings.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import entity.ModuleItem;
import bean.ParamItem;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.listview.BaseRecyclerAdapter;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;
import com.talvefen.saswell.all.adapter.recyclerview.ParamAdapter;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.control.gateway.GatewayThermostatController;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import me.yokeyword.fragmentation.SupportFragment;

import util.FileUtils;
import util.StatusBarUtil;

public class FactorySettingFragment extends SupportFragment {


	/**
	 * Module i maps to a thermostat: indices 0 and 1 use the id "19", and each index i from 2 on
	 * uses thermostatInfos.get(i - 2).
	 */
	public List<ModuleItem> moduleList;

	protected Activity activity;
	Unbinder unbinder;
	private GatewayThermostatController controller;

	TextView tvTitle;
	LinearLayout llSubTitle;
	RecyclerView rvListView;

	public String gatewayId;
	/**
	 * Comes from the arguments; besides the module mapping, its first entry supplies the gateway
	 * id to every parameter adapter.
	 */
	private List<GatewayThermostatInfo> thermostatInfos;
	// 当前展开的模块下标.默认-1：即所有条目都是收起状态
	private int expandedPosition;
	public String settingPermission;
	public ControlManager.NetworkMode networkMode;


	/**
	 * Both values go in as Serializable under the keys that onCreate reads back, so the two keys
	 * must stay the same in both places.
	 */
	public static FactorySettingFragment newInstance(ArrayList<GatewayThermostatInfo> thermostatInfos, String settingPermission) {

		Bundle args = new Bundle();
		FactorySettingFragment fragment = new FactorySettingFragment();
		args.putSerializable("arg_ventialtor_factory_control", thermostatInfos);
		args.putSerializable("SettingPermission", settingPermission);
		fragment.setArguments(args);
		return fragment;
	}

	int selectedPosition = 0;

	/**
	 * Builds the outer adapter; each bind also gives the row's nested RecyclerView a fresh layout
	 * manager and ParamAdapter.
	 */
	private void setupModuleList(RecyclerView titleRecycler, final List<ModuleItem> modules) {


		titleRecycler.setAdapter(new BaseRecyclerAdapter<ModuleItem>(getActivity(), modules, R.layout.item_module_layout) {
			@Override
			public void bindItem(CommonViewHolder holder, final ModuleItem item, final int position) {

				holder.setText(R.id.txt_name, "" + item.getName());
				String thermostatId;
				final ImageView arrowView = holder.findView(R.id.img_dri);


				final RecyclerView titleRecycler = holder.findView(R.id.titleRecycler);
				// Visibility and the arrow come from expandedPosition on every bind, so a recycled
				// row does not keep an old expansion.
				titleRecycler.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
				arrowView.setRotation(position == expandedPosition ? 90 : 0);

				// Same mapping as initData: with three thermostats, rows 0 and 1 use "19" and row
				// 4 uses thermostatInfos.get(2).
				if (position < 2) {
					thermostatId = 19 + "";
				} else {
					thermostatId = thermostatInfos.get(position - 2).thermostatId;
				}
				setupParamList(titleRecycler, modules.get(position).getParams(), thermostatId);


				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs on every tap, so any task queued by an earlier tap is cancelled
						// whether the row opens or closes.
						controller.cancelPendingTask();
						if (titleRecycler.getVisibility() == View.VISIBLE) {
							expandedPosition = -1;
							titleRecycler.setVisibility(View.GONE);
							arrowView.setRotation(0);
						} else {
							expandedPosition = position;
							// Rebinding collapses the row that was open before.
							notifyDataSetChanged();

							if (position < 2) {
								// Rows 0 and 1 both send a power command with 0; any other row
								// sends its own position as the mode, e.g. row 3 sends 3.
								controller.sendPowerCommand(0);
							} else {
								controller.sendModeCommand(position);
							}
							// Set directly on this holder as well, because the rebind requested by
							// notifyDataSetChanged happens later.
							titleRecycler.setVisibility(View.VISIBLE);
							arrowView.setRotation(90);

						}
					}
				});

			}
		});
	}

	private void setupParamList(RecyclerView recyclerView, final List<ParamItem> params, String thermostatId) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Auto-measure lets the nested list size itself to its content inside the outer row.
		linearLayoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Every parameter adapter gets the gateway's id (the first thermostat's deviceId), so
		// thermostatInfos must not be empty; the module is named by its thermostat id.
		ParamAdapter adapter = new ParamAdapter(getActivity(), params, thermostatInfos.get(0).deviceId, thermostatId, thermostatId, networkMode);
		recyclerView.setAdapter(adapter);
	}

	// 构建模块列表并创建控制器
	public void initData() {
		// 默认为隐藏所有条目
		expandedPosition = -1;
		// The module count comes from FileUtils; since each index i from 2 on reads
		// thermostatInfos.get(i - 2), that count may be at most thermostatInfos.size() + 2.
		moduleList = FileUtils.createModuleList(thermostatInfos.size(), settingPermission);
		for (int i = 0; i < moduleList.size(); i++) {
			if (i < 2) {
				moduleList.get(i).thermostatId = 19 + "";
			} else {
				moduleList.get(i).thermostatId = thermostatInfos.get(i - 2).thermostatId;
			}
		}

		controller = new GatewayThermostatController(this, thermostatInfos, moduleList, gatewayId, settingPermission, networkMode);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_factory_setting_list, container, false);
		final RecyclerView recyclerView = view.findViewById(R.id.modeRecycler);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);  //这里用线性显示 类似于listview
		// This listener on the RecyclerView itself only logs; row taps are handled by the
		// listeners set in bindItem.
		recyclerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("选中了","");
			}
		});
		setupModuleList(recyclerView, moduleList);

		return view;
	}

	@Override
	public void onAttach(Context context) {
		// The cast assumes the host context is an Activity; any other context throws
		// ClassCastException here.
		activity = (Activity) context;
		super.onAttach(context);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Binding must happen before initViews, which reads llSubTitle and tvTitle that are filled
		// in here.
		unbinder = ButterKnife.bind(this, view);
		initViews(view, savedInstanceState);
	}


	/**
	 * rvListView is bound to the modeRecycler view that onCreateView gave a BaseRecyclerAdapter,
	 * so the cast holds while the view exists.
	 */
	public void updateModules(List<ModuleItem> moduleItems) {
		moduleList = moduleItems;
		((BaseRecyclerAdapter) rvListView.getAdapter()).refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			thermostatInfos = (List<GatewayThermostatInfo>) args.getSerializable("arg_ventialtor_factory_control");
			settingPermission = (String) args.getSerializable("SettingPermission");
		}
		// Must run before onCreateView needs moduleList; without arguments thermostatInfos stays
		// null and this call throws, so the fragment has to be made through newInstance.
		initData();
	}

	public void initViews(View view, Bundle savedInstanceState) {
		StatusBarUtil.adaptStatusBar(llSubTitle, activity);
		tvTitle.setText("工厂设置");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the ButterKnife fields are null and the unbinder cannot be used again, since
		// a second unbind throws.
		controller.release();
		unbinder.unbind();
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back:
				// pop() removes this fragment from the Fragmentation back stack; only the back
				// button is handled here.
				pop();
				break;
		}
	}
}

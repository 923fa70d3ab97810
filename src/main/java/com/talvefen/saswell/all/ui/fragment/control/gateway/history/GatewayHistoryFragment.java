/*
 * Shows a gateway thermostat's history on the base history screen, driven by
 * GatewayHistoryPresenter. The info passed to newInstance is read back in onCreate, and
 * getSettingValue hands that info's thermostat id to whoever asks for the setting value.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.history;

import android.os.Bundle;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.gateway.setting.GatewaySettingContract;
import com.talvefen.saswell.all.gateway.control.history.GatewayHistoryPresenter;
import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseHistoryFragment;

public class GatewayHistoryFragment extends
        BaseHistoryFragment<GatewaySettingContract.BasePresenter, GatewayHistoryInfo> implements GatewaySettingContract.View2 {

    /**
     * The argument key here must match the one read in onCreate. The info object travels through
     * the Bundle as a Serializable.
     */
    public static GatewayHistoryFragment newInstance(GatewayHistoryInfo info){
        Bundle b = new Bundle();
        b.putSerializable("arg_gateway_history_control", info);
        GatewayHistoryFragment fragment = new GatewayHistoryFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Each call returns a new GatewayHistoryPresenter.
        return GatewayHistoryPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public String getSettingValue() {
        // Reads info, so it needs onCreate to have assigned it first; while info is null this
        // throws NullPointerException.
        return info.thermostatId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, before info is taken from the arguments.
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Arguments are null only when the fragment was built without newInstance. In that case
        // info is not assigned here, and getSettingValue would then read whatever info already
        // holds.
        if (b != null) {
            info = (GatewayHistoryInfo) b.getSerializable("arg_gateway_history_control");
        }
    }
}

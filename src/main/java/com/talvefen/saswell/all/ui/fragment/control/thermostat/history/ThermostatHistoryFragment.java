/*
 * Thermostat history screen. The HistoryInfo given to newInstance is stored in the arguments
 * bundle and read back in onCreate into the info field inherited from BaseHistoryFragment. The
 * presenter comes from HistoryControlFactory and the layout is fragment_history. All other
 * behaviour is inherited.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.os.Bundle;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.lock.ThermostatLockSettingContract;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.thermostat.control.presenter.history.HistoryControlFactory;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseHistoryFragment;

public class ThermostatHistoryFragment extends BaseHistoryFragment<ThermostatLockSettingContract.BasePresenter,
                                                         HistoryInfo>
        implements ThermostatLockSettingContract.View2 {

    public static ThermostatHistoryFragment newInstance(HistoryInfo historyInfo) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, or info stays as the base class left it.
        args.putSerializable("arg_thermostat_history_control", historyInfo);
        ThermostatHistoryFragment fragment = new ThermostatHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // The factory decides which presenter this screen drives; this fragment only hands it
        // over.
        return HistoryControlFactory.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    // Reads the history info passed in through newInstance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // This replaces the base class's info, so it has to run after super.onCreate.
            info = (HistoryInfo) args.getSerializable("arg_thermostat_history_control");
        }
    }

}

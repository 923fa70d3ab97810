/*
 * Shows a device's history chart and lets the user switch between day, week, month and year
 * periods through a radio group, each choice calling the matching presenter selection. The
 * presenter is started on every onResume and asked for data once the chart reports its layout. It
 * is stopped only when the title back button is clicked. Chart values come back through
 * showChartData and titles through showMessage.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.LevelContract;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.HistoryChartView;

import manager.device.control.ControlManager;
import util.ResourceUtil;

/**
 * Shared base for history chart screens. info must be set before getNetworkMode, getDeviceId or
 * getToken is called, or a NullPointerException is thrown.
 */
public abstract class BaseHistoryFragment<P extends LevelContract.LevelPresenter, I extends HistoryInfo>
        extends BaseStatusBarFragment<P> implements LevelContract.LevelView {

    RadioGroup rgHistory;
    RadioButton rbDay;
    RadioButton rbWeek;
    RadioButton rbMonth;
    RadioButton rbYear;
    HistoryChartView historyChartView;

    protected I info;

    @Override
    public void showChartData(String label, int value) {

        // Each call hands one label and value straight to the chart view.
        historyChartView.setData(label, value);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.history_title_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen starts the
        // presenter again.
        presenter.start();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return info.networkMode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // presenter.onChartLaidOut runs only after the chart has been laid out, so the chart already has
        // its size when data arrives.
        historyChartView.setOnViewLayoutListener(new HistoryChartView.OnViewLayoutListener() {
            @Override
            public void onViewLayout() {
                presenter.onChartLaidOut();
            }
        });

        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the four buttons, such as -1 when the group is cleared, matches no
                // case and is ignored.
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
                    case R.id.rb_year:
                        presenter.selectYear();
                        break;
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        Log.e("标题2", message);
        // Presenter messages replace the screen title text.
        setTitle(message);
    }

    @Override
    public String getDeviceId() {
        return info.deviceId;
    }

    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_title_back:
                // Clicking back only stops the presenter; this method does nothing else.
                presenter.stop();
                break;
        }
    }


    @Override
    public String getToken() {
        return info.token;
    }
}

/*
 * Builds the control screen for another thermostat variant on top of
 * BaseThermostatControlFragment, using three popups: mode, fan, and a more menu that offers
 * history and the program editor. It restores a ControlThermostatInfo from its arguments in
 * onCreate and builds the popups in onViewCreated. Depending on info.thermostatInfo.deviceType, it
 * hides the more row and picks the icon shown for auto mode. Clicks on the three rows go to a
 * presenter from ThermostatHistoryControl, which answers through the View2 callbacks here.
 * FCH922ControlFragment_ViewBinding fills the view fields.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatPowerContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatHistoryControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.MultiOptionPopup;

import util.ResourceUtil;

public class FCH922ControlFragment extends BaseThermostatControlFragment<ThermostatPowerContract.BasePresenter> implements ThermostatPowerContract.View2 {

    LinearLayout llSubSetting922FCH;

    ImageView ivMore922FCH;
    TextView tvMore922FCH;

    ImageView ivMode922FCH;
    TextView tvMode922FCH;

    ImageView ivFan922FCH;
    TextView tvFan922FCH;

    /**
     * The binding fills this field and attaches its click listener from a single lookup.
     * onViewCreated hides it for deviceType 10.
     */
    LinearLayout llMore922FCH;

    /**
     * All three popups are null until onViewCreated. Only the emergency-heat and aux-heat
     * callbacks build modePopup on demand.
     */
    private MultiOptionPopup modePopup;
    private MultiOptionPopup fanPopup;
    private MultiOptionPopup morePopup;

    /**
     * Stores info under "arg_thermostat_control", the key onCreate reads back. This keeps info
     * across recreation of the fragment.
     */
    public static FCH922ControlFragment newInstance(ControlThermostatInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_thermostat_control", info);

        FCH922ControlFragment fragment = new FCH922ControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatHistoryControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, info keeps the base class's value, and the deviceType checks below
        // then depend on that value.
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initModePopup must run before the deviceType check, because that check calls
        // highlightDefault on the new popup.
        initModePopup();
        initFanPopup();
        initMorePopup();

        // info must have thermostatInfo set; a null there throws. For deviceType 10, the more row
        // is hidden and the mode popup starts on its default highlight.
        if (info.thermostatInfo.deviceType == 10) {
            llMore922FCH.setVisibility(View.GONE);
            modePopup.highlightDefault();
        }
    }

    private void initModePopup() {
        modePopup = new MultiOptionPopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setDismissible(true);
        // Mode choices are only forwarded. The icon and highlight change when the presenter calls
        // the setMode methods back.
        modePopup.setOptionListener(new MultiOptionPopup.ModeOptionListener() {
            @Override
            public void onHeatSelected() {
                presenter.selectHeatMode();
            }

            @Override
            public void onCoolSelected() {
                presenter.selectCoolMode();
            }

            @Override
            public void onFanOnlySelected() {
                presenter.selectFanOnlyMode();
            }

            @Override
            public void onAutoSelected() {
                presenter.selectAutoMode();
            }
        });
    }

    private void initFanPopup() {
        fanPopup = new MultiOptionPopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setDismissible(true);
        // Fan speeds are only forwarded. The highlight moves when the presenter calls selectFanLow
        // and the other select methods.
        fanPopup.setOptionListener(new MultiOptionPopup.FanOptionListener() {
            @Override
            public void onLowSelected() {
                presenter.selectFanLow();
            }

            @Override
            public void onMediumSelected() {
                presenter.selectFanMedium();

            }

            @Override
            public void onHighSelected() {
                presenter.selectFanHigh();

            }

            @Override
            public void onAutoSelected() {
                presenter.selectFanAuto();
            }
        });
    }

    private void initMorePopup() {
        morePopup = new MultiOptionPopup(activity, 3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setDismissible(true);
        // Both menu choices are forwarded without dismissing the menu in this code; hideMorePopup
        // is the path for closing it.
        morePopup.setOptionListener(new MultiOptionPopup.MoreOptionListener() {
            @Override
            public void onHistorySelected() {
                presenter.openHistory();
            }

            @Override
            public void onProgramSelected() {
                presenter.openProgramEditor();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first. For the more row, the presenter can use isMorePopupShowing,
        // showMorePopup and hideMorePopup to toggle the menu.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_mode_922_fch:
                presenter.toggleModePopup();
                break;
            case R.id.ll_fan_922_fch:
                presenter.toggleFanPopup();
                break;
            case R.id.ll_more_922_fch:
                presenter.toggleMenu();
                break;
        }
    }

    @Override
    public void showSubSetting() {
        llSubSetting922FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMorePopup() {
        morePopup.dismiss();
    }

    /**
     * Both program callbacks are left empty because this layout has no program row. The program
     * editor is reached through the more menu's onProgramSelected.
     */
    @Override
    public void showProgramOn() {
    }

    @Override
    public void showProgramOff() {
    }

    @Override
    public boolean isMorePopupShowing() {
        return morePopup.isShowing();
    }

    @Override
    public void showMorePopup() {
        // The menu anchors below the more label, offset by the icon's x truncated to an int. For
        // example, x = 12.5 gives 12.
        morePopup.showAsDropDown(tvMore922FCH, (int) ivMore922FCH.getX(), 0);
    }

    @Override
    public boolean isModePopupShowing() {
        return modePopup.isShowing();
    }

    @Override
    public void showModePopup() {
        modePopup.showAsDropDown(tvMode922FCH, (int) ivMode922FCH.getX(), 0);
    }

    @Override
    public void hideModePopup() {
        modePopup.dismiss();
    }

    @Override
    public void setModeHeat() {
        ivMode922FCH.setImageResource(R.drawable.mode_heat);
        modePopup.highlightHeat();
    }

    @Override
    public void setModeCool() {
        ivMode922FCH.setImageResource(R.drawable.mode_cool);
        modePopup.highlightCool();
    }

    @Override
    public void setModeFanOnly() {
        ivMode922FCH.setImageResource(R.drawable.mode_heat);
        modePopup.highlightFanOnly();
    }

    @Override
    public void setModeAuto() {
        // The icon depends on deviceType: 8 gives mode_auto, 10 gives mode_cool, and any other
        // type keeps the previous icon. The popup highlight moves to auto in every case, and a
        // null thermostatInfo throws here.
        if (info.thermostatInfo.deviceType == 8) {
            ivMode922FCH.setImageResource(R.drawable.mode_auto);
        } else if (info.thermostatInfo.deviceType == 10) {
            ivMode922FCH.setImageResource(R.drawable.mode_cool);
        }
        modePopup.highlightAuto();
    }

    @Override
    public boolean isFanPopupShowing() {
        return fanPopup.isShowing();
    }

    @Override
    public void showFanPopup() {
        fanPopup.showAsDropDown(tvFan922FCH, (int) ivFan922FCH.getX(), 0);
    }

    @Override
    public void hideFanPopup() {
        fanPopup.dismiss();
    }

    @Override
    public void setFanOn() {
        ivFan922FCH.setImageResource(R.drawable.fan_on);
        tvFan922FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void setFanOff() {
        ivFan922FCH.setImageResource(R.drawable.fan_off);
        tvFan922FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void selectFanLow() {
        fanPopup.highlightFanLow();
    }

    @Override
    public void selectFanMedium() {
        fanPopup.highlightFanMedium();
    }

    @Override
    public void selectFanHigh() {
        fanPopup.highlightFanHigh();
    }

    @Override
    public void selectFanAuto() {
        fanPopup.highlightFanAuto();
    }

    @Override
    public void showEmergencyHeatOption() {
        // The popup built in onViewCreated is kept, so an open one stays reachable and earlier
        // highlights, including the default, carry over.
        if (modePopup == null) initModePopup();
        modePopup.showEmergencyHeatRow();
    }

    @Override
    public void showAuxHeatOption() {
        // This uses the same lazy build as showEmergencyHeatOption. If it runs before
        // onViewCreated, onViewCreated still builds a new popup and replaces this one, so the aux
        // row shown here would not carry over.
        if (modePopup == null) initModePopup();
        modePopup.showAuxHeatRow();
    }

    @Override
    public void showPowerOn() {
        super.showPowerOn();

        // Only opacity is restored; the click listeners were never removed, so the rows accept
        // taps in both power states.
        ivMode922FCH.setAlpha(1F);
        tvMode922FCH.setAlpha(1F);
        ivFan922FCH.setAlpha(1F);
        tvFan922FCH.setAlpha(1F);
    }

    @Override
    public void showPowerOff() {
        super.showPowerOff();

        // This dims the mode and fan rows to 30% opacity; showPowerOn restores them to full
        // opacity.
        ivMode922FCH.setAlpha(0.3f);
        tvMode922FCH.setAlpha(0.3f);
        ivFan922FCH.setAlpha(0.3f);
        tvFan922FCH.setAlpha(0.3f);
    }
}

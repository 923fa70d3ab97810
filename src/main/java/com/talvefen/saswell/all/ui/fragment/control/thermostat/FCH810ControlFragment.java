/*
 * Builds the control screen for one thermostat variant on top of BaseThermostatControlFragment. It
 * restores a ControlThermostatInfo from its arguments, builds a mode popup and a fan popup once
 * the view exists, and turns clicks on the mode, fan and program rows into presenter calls. The
 * presenter comes from ThermostatBasicStatusControl and answers through the View2 callbacks here,
 * which swap row icons, text colours and popup highlights, or open and close the popups.
 * FCH810ControlFragment_ViewBinding fills the view fields. Both popups stay null until
 * onViewCreated, so no popup callback may run before then.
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
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatCommandContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.thermostat.control.ThermostatBasicStatusControl;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.OptionPopup;

import util.ResourceUtil;

public class FCH810ControlFragment extends BaseThermostatControlFragment<ThermostatCommandContract.BasePresenter> implements ThermostatCommandContract.View2 {

    /**
     * The binding fills this field, which is why it is package-private. showSubSetting makes it
     * visible, and nothing in this class hides it again.
     */
    LinearLayout llSubSetting810FCH;

    ImageView ivProgram810FCH;
    TextView tvProgram810FCH;

    ImageView ivMode810FCH;
    TextView tvMode810FCH;

    ImageView ivFan810FCH;
    TextView tvFan810FCH;

    /**
     * Both popups are created once in onViewCreated and reused for the fragment's life. They are
     * shared by the show, hide, isShowing and highlight callbacks below.
     */
    private OptionPopup modePopup;
    private OptionPopup fanPopup;

    /**
     * Stores info under "arg_thermostat_control", the key onCreate reads back. Because info
     * travels in the fragment's arguments, Android hands it back when it recreates the fragment.
     */
    public static FCH810ControlFragment newInstance(ControlThermostatInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_thermostat_control", info);

        FCH810ControlFragment fragment = new FCH810ControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Every listener and click handler below reaches this instance through the inherited
        // presenter field.
        return ThermostatBasicStatusControl.createInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A fragment built without newInstance has no arguments, so info keeps the value the base
        // class gave it.
        if (args != null) {
            info = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The popups are built only here, after super.onViewCreated. If the presenter calls
        // isModePopupShowing or showFanPopup before this point, the null popup throws
        // NullPointerException.
        initModePopup();
        initFanPopup();
    }

    private void initModePopup() {
        modePopup = new OptionPopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setDismissible(true);
        // Each choice is only forwarded to the presenter. The mode icon and highlight change
        // later, when the presenter calls back setModeHeat, setModeCool, setModeFanOnly or
        // setModeAuto.
        modePopup.setOptionListener(new OptionPopup.ModeOptionListener() {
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
        fanPopup = new OptionPopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setDismissible(true);
        // The four fan speeds are only forwarded. The highlight moves when the presenter calls
        // selectFanLow and the other select methods back.
        fanPopup.setOptionListener(new OptionPopup.FanOptionListener() {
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

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the controls handled by the base class keep working. Ids not
        // listed in the switch get no extra action here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_mode_810_fch:
                // The rows only ask the presenter to toggle. The presenter can use
                // isModePopupShowing together with showModePopup or hideModePopup to decide what
                // happens.
                presenter.toggleModePopup();
                break;
            case R.id.ll_fan_810_fch:
                presenter.toggleFanPopup();
                break;
            case R.id.ll_program_810_fch:
                presenter.openProgramEditor();
                break;
        }
    }

    @Override
    public void showSubSetting() {
        llSubSetting810FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgramOn() {
        // On uses dark grey text and off uses light grey, the same colour pair as setFanOn and
        // setFanOff.
        ivProgram810FCH.setImageResource(R.drawable.program_on);
        tvProgram810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void showProgramOff() {
        ivProgram810FCH.setImageResource(R.drawable.program_off);
        tvProgram810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public boolean isModePopupShowing() {
        return modePopup.isShowing();
    }

    @Override
    public void showModePopup() {
        // The popup drops below the mode label, shifted right by the icon's x position inside its
        // parent, truncated to whole pixels. For example, an icon at x = 36.8 gives an offset of
        // 36.
        modePopup.showAsDropDown(tvMode810FCH, (int) ivMode810FCH.getX(), 0);
    }

    @Override
    public void hideModePopup() {
        modePopup.dismiss();
    }

    @Override
    public void setModeHeat() {
        // Each setMode method sets both the row icon and the popup highlight, so the row and the
        // open popup show the same mode.
        ivMode810FCH.setImageResource(R.drawable.mode_heat);
        modePopup.highlightHeat();
    }

    @Override
    public void setModeCool() {
        ivMode810FCH.setImageResource(R.drawable.mode_cool);
        modePopup.highlightCool();
    }

    @Override
    public void setModeFanOnly() {
        ivMode810FCH.setImageResource(R.drawable.mode_heat);
        modePopup.highlightFanOnly();
    }

    @Override
    public void setModeAuto() {
        ivMode810FCH.setImageResource(R.drawable.mode_auto);
        modePopup.highlightAuto();
    }

    @Override
    public boolean isFanPopupShowing() {
        return fanPopup.isShowing();
    }

    @Override
    public void showFanPopup() {
        fanPopup.showAsDropDown(tvFan810FCH, (int) ivFan810FCH.getX(), 0);
    }

    @Override
    public void hideFanPopup() {
        fanPopup.dismiss();
    }

    @Override
    public void setFanOn() {
        // Fan on and off change only the fan row's icon and label colour; the popup highlight is
        // handled by the select methods.
        ivFan810FCH.setImageResource(R.drawable.fan_on);
        tvFan810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void setFanOff() {
        ivFan810FCH.setImageResource(R.drawable.fan_off);
        tvFan810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void selectFanLow() {
        // The four fan choices only move the highlight inside fanPopup; the fan row icon is
        // left unchanged.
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
    public void showPowerOn() {
        super.showPowerOn();

        // Power changes only the opacity. The rows keep their click listeners, so mode and fan
        // taps still reach the presenter while the power is off.
        ivMode810FCH.setAlpha(1F);
        tvMode810FCH.setAlpha(1F);
        ivFan810FCH.setAlpha(1F);
        tvFan810FCH.setAlpha(1F);
    }

    @Override
    public void showPowerOff() {
        super.showPowerOff();

        // This dims the mode and fan rows to 30% opacity; showPowerOn restores them to full
        // opacity.
        ivMode810FCH.setAlpha(0.3f);
        tvMode810FCH.setAlpha(0.3f);
        ivFan810FCH.setAlpha(0.3f);
        tvFan810FCH.setAlpha(0.3f);
    }
}

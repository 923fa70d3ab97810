/*
 * Builds one of two option popups: type 1 inflates the mode list (off, heat, cool, auto,
 * emergency) and type 2 the fan list (on, auto). One shared OptionClickListener maps each tapped
 * view id to the matching method on modeCallback or fanCallback. The select methods mark one
 * option as selected, and the show methods choose which mode options and dividers are visible.
 * Mode methods need a type 1 popup and fan methods a type 2 popup, since only that type's views
 * are looked up.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.saswell.thermostat.R;

public class ModeFanPopup extends BasePopup<ModeFanPopup.ModeCallback, ModeFanPopup.FanCallback> {

    /**
     * Mode views and dividers are set only for type 1 and fan views only for type 2; the others
     * stay null.
     */
    private View autoBottomDivider;
    private TextView fanAutoView;
    private TextView fanOnView;
    private TextView modeAutoView;
    private TextView modeCoolView;
    private TextView modeEmerView;
    private TextView modeHeatView;
    private TextView modeOffView;
    private View emerTopDivider;

    public ModeFanPopup(Activity context, int type, int w, int h) {
        super(context, type, w, h);
    }

    @Override
    protected void initViews() {

        // inflater, context, type, contentView and container are BasePopup fields; this method
        // fills contentView and container for the chosen type.
        inflater = LayoutInflater.from(context);
        OptionClickListener listener = new OptionClickListener();
        // A type other than 1 or 2 inflates nothing and leaves contentView unset.
        switch (type) {
            case 1:
                this.contentView = this.inflater.inflate(R.layout.popup_utk6000_mode, null);
                this.container = this.contentView.findViewById(R.id.ll_mode_edit_am_ahu_utk_6000);
                this.modeAutoView = (TextView) this.findView(R.id.tv_mode_auto_am_ahu_utk_6000);
                this.modeCoolView = (TextView) this.findView(R.id.tv_mode_cool_am_ahu_utk_6000);
                this.modeOffView = (TextView) this.findView(R.id.tv_mode_off_am_ahu_utk_6000);
                this.modeHeatView = (TextView) this.findView(R.id.tv_mode_heat_am_ahu_utk_6000);
                this.modeEmerView = (TextView) this.findView(R.id.tv_mode_emer_am_ahu_utk_6000);
                this.autoBottomDivider = this.findView(R.id.v_auto_bottom_divider);
                this.emerTopDivider = this.findView(R.id.v_emer_top_divider);
                this.modeAutoView.setOnClickListener(listener);
                this.modeCoolView.setOnClickListener(listener);
                this.modeOffView.setOnClickListener(listener);
                this.modeHeatView.setOnClickListener(listener);
                this.modeEmerView.setOnClickListener(listener);
                break;
            // Case 2 falls through into the empty default, which does nothing more.
            case 2:
                this.contentView = this.inflater.inflate(R.layout.popup_utk6000_fan, null);
                this.container = this.contentView.findViewById(R.id.ll_fan_edit_am_ahu_utk_6000);
                this.fanOnView = (TextView) this.findView(R.id.tv_fan_on_am_ahu_utk_6000);
                this.fanAutoView = (TextView) this.findView(R.id.tv_fan_auto_am_ahu_utk_6000);
                this.fanOnView.setOnClickListener(listener);
                this.fanAutoView.setOnClickListener(listener);
            default:
        }

    }

    /**
     * Each select method sets one option and clears the rest, so one mode is highlighted at a
     * time; on a type 2 popup the mode views are null and these calls throw NullPointerException.
     */
    public void selectModeOff() {
        this.modeOffView.setSelected(true);
        this.modeHeatView.setSelected(false);
        this.modeCoolView.setSelected(false);
        this.modeAutoView.setSelected(false);
        this.modeEmerView.setSelected(false);
    }

    public void selectModeHeat() {
        this.modeOffView.setSelected(false);
        this.modeHeatView.setSelected(true);
        this.modeCoolView.setSelected(false);
        this.modeAutoView.setSelected(false);
        this.modeEmerView.setSelected(false);
    }

    public void selectModeCool() {
        this.modeOffView.setSelected(false);
        this.modeHeatView.setSelected(false);
        this.modeCoolView.setSelected(true);
        this.modeAutoView.setSelected(false);
        this.modeEmerView.setSelected(false);
    }

    public void selectModeAuto() {
        this.modeOffView.setSelected(false);
        this.modeHeatView.setSelected(false);
        this.modeCoolView.setSelected(false);
        this.modeAutoView.setSelected(true);
        this.modeEmerView.setSelected(false);
    }

    public void selectModeEmer() {
        this.modeOffView.setSelected(false);
        this.modeHeatView.setSelected(false);
        this.modeCoolView.setSelected(false);
        this.modeAutoView.setSelected(false);
        this.modeEmerView.setSelected(true);
    }

    /**
     * Fan selection works the same way over the two fan views and needs a type 2 popup.
     */
    public void selectFanAuto() {
        this.fanAutoView.setSelected(true);
        this.fanOnView.setSelected(false);
    }

    public void selectFanOn() {
        this.fanAutoView.setSelected(false);
        this.fanOnView.setSelected(true);
    }

    /**
     * Off, heat and cool are always visible, and each optional mode brings its divider: auto with
     * autoBottomDivider, emergency with emerTopDivider. showModeBasic hides both pairs,
     * showModeWithEmer shows only the emergency pair, showModeWithAuto only the auto pair and
     * showAllModes both.
     */
    public void showModeBasic() {
        this.modeAutoView.setVisibility(View.GONE);
        this.modeCoolView.setVisibility(View.VISIBLE);
        this.modeOffView.setVisibility(View.VISIBLE);
        this.modeHeatView.setVisibility(View.VISIBLE);
        this.modeEmerView.setVisibility(View.GONE);
        this.autoBottomDivider.setVisibility(View.GONE);
        this.emerTopDivider.setVisibility(View.GONE);
    }

    public void showModeWithEmer() {
        this.modeAutoView.setVisibility(View.GONE);
        this.modeCoolView.setVisibility(View.VISIBLE);
        this.modeOffView.setVisibility(View.VISIBLE);
        this.modeHeatView.setVisibility(View.VISIBLE);
        this.modeEmerView.setVisibility(View.VISIBLE);
        this.autoBottomDivider.setVisibility(View.GONE);
        this.emerTopDivider.setVisibility(View.VISIBLE);
    }

    public void showModeWithAuto() {
        this.modeAutoView.setVisibility(View.VISIBLE);
        this.modeCoolView.setVisibility(View.VISIBLE);
        this.modeOffView.setVisibility(View.VISIBLE);
        this.modeHeatView.setVisibility(View.VISIBLE);
        this.modeEmerView.setVisibility(View.GONE);
        this.autoBottomDivider.setVisibility(View.VISIBLE);
        this.emerTopDivider.setVisibility(View.GONE);
    }

    public void showAllModes() {
        this.modeAutoView.setVisibility(View.VISIBLE);
        this.modeCoolView.setVisibility(View.VISIBLE);
        this.modeOffView.setVisibility(View.VISIBLE);
        this.modeHeatView.setVisibility(View.VISIBLE);
        this.modeEmerView.setVisibility(View.VISIBLE);
        this.autoBottomDivider.setVisibility(View.VISIBLE);
        this.emerTopDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the mode chosen in a type 1 popup, one method per option.
     */
    public interface ModeCallback extends BasePopup.BaseModeListener {
        // 关闭
        void onModeOff();

        // 制热
        void onModeHeat();

        // 制冷
        void onModeCool();

        // 自动
        void onModeAuto();

        // 应急
        void onModeEmer();
    }

    /**
     * Receives the fan setting chosen in a type 2 popup.
     */
    public interface FanCallback extends BasePopup.PopupCallback {
        // 风扇一直吹
        void onFanOn();

        // 风扇自动
        void onFanAuto();
    }

    private class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Returns early while the callback for this popup's type is unset, so taps do nothing
            // until one is given; for other types there is no check.
            if (type == 1) {
                if (modeCallback == null) return;
            } else if (type == 2) {
                if (fanCallback == null) return;
            }

            // Each view id maps to one callback method; ids from the other layout never arrive,
            // because only this type's views carry the listener.
            switch (v.getId()) {
                case R.id.tv_mode_auto_am_ahu_utk_6000:
                    modeCallback.onModeAuto();
                    break;

                case R.id.tv_mode_cool_am_ahu_utk_6000:
                    modeCallback.onModeCool();
                    break;

                case R.id.tv_mode_off_am_ahu_utk_6000:
                    modeCallback.onModeOff();
                    break;

                case R.id.tv_mode_heat_am_ahu_utk_6000:
                    modeCallback.onModeHeat();
                    break;

                case R.id.tv_mode_emer_am_ahu_utk_6000:
                    modeCallback.onModeEmer();
                    break;
                case R.id.tv_fan_on_am_ahu_utk_6000:
                    fanCallback.onFanOn();
                    break;

                case R.id.tv_fan_auto_am_ahu_utk_6000:
                    fanCallback.onFanAuto();
                    break;
            }
        }
    }
}

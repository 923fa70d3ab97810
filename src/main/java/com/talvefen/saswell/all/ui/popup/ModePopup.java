/*
 * Shows a popup for choosing among three modes (comfortable, automatic, day and night) and
 * forwards taps to a ModeListener. setupViews builds the views only when the inherited mode equals
 * 1, and it attaches one shared click handler to all three options. That handler maps the tapped
 * view id to the matching listener callback. The select methods only change which option is
 * highlighted and never call the listener, so highlighting and notifying are separate steps.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.saswell.thermostat.R;

/**
 * 切换模式，包含舒适、自动、昼夜
 */
public class ModePopup extends BasePopup<ModePopup.ModeListener, Object> {

    private TextView comfortableView;
    private TextView automaticView;
    private TextView dayNightView;

    /**
     * The width, height and type arguments reach the base constructor in the order type, width,
     * height.
     */
    public ModePopup(Activity context, int width, int height, int type) {
        super(context, type, width, height);
    }

    @Override
    protected void setupViews() {
        inflater = LayoutInflater.from(activity);
        ModeClickListener clickListener = new ModeClickListener();
        // For any other mode value nothing is inflated and the three option fields stay null, so
        // the select methods below require mode 1.
        if(mode == 1) {
            view = inflater.inflate(R.layout.popup_pst50_mode, null);
            container = view.findViewById(R.id.ll_mode_edit_pst50);
            comfortableView = (TextView)findView(R.id.tv_mode_edit_comfortable_pst50);
            automaticView = (TextView)findView(R.id.tv_mode_edit_automatic_pst50);
            dayNightView = (TextView)findView(R.id.tv_mode_edit_day_and_night_pst50);

            comfortableView.setOnClickListener(clickListener);
            automaticView.setOnClickListener(clickListener);
            dayNightView.setOnClickListener(clickListener);
        }
    }

    /**
     * Exactly one option is selected at a time: each select method marks its own view and clears
     * the other two.
     */
    public void selectComfortable() {
        comfortableView.setSelected(true);
        automaticView.setSelected(false);
        dayNightView.setSelected(false);
    }

    public void selectAutomatic() {
        comfortableView.setSelected(false);
        automaticView.setSelected(true);
        dayNightView.setSelected(false);
    }

    public void selectDayAndNight() {
        comfortableView.setSelected(false);
        automaticView.setSelected(false);
        dayNightView.setSelected(true);
    }

    /**
     * 模式切换的监听
     */
    public interface ModeListener extends BasePopup.BaseModeListener{
        void onComfortableSelected();
        void onAutomaticSelected();
        void onDayAndNightSelected();
    }

    private class  ModeClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set.
            if(listener == null) return;

            switch (v.getId()) {
                case R.id.tv_mode_edit_comfortable_pst50:
                    listener.onComfortableSelected();
                    break;
                case R.id.tv_mode_edit_automatic_pst50:
                    listener.onAutomaticSelected();
                    break;
                case R.id.tv_mode_edit_day_and_night_pst50:
                    listener.onDayAndNightSelected();
                    break;
            }
        }
    }

}

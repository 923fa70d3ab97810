/*
 * Lists heat, cool and a third mode whose label depends on the device type passed in, and reports
 * a tap through its own listener before closing. The device type is stored as the base class type.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Drop-down of a ventilator gateway's system mode: heat, cool and a third row that reads
 * ventilation, or auto for device type 7. A tap tells the listener and closes the popup.
 */
public class VentModePopup extends BasePopup<BasePopup.BaseModeListener, Object> {

    private TextView[] rows;
    private VentModeListener ventListener;

    public VentModePopup(Activity context, int deviceType, int w, int h) {
        super(context, deviceType, w, h);
    }

    @Override
    protected void initViews() {
        // Type 7 labels the third row auto and any other type labels it ventilation; a tap on that
        // row calls onVentSelected either way.
        rows = buildRows(ResourceUtil.getString(R.string.popup_mode_heat), ResourceUtil.getString(R.string.popup_mode_cool),
                ResourceUtil.getString(type == 7 ? R.string.popup_mode_auto : R.string.popup_mode_ventilation));
    }

    public void setListener(VentModeListener listener) {
        ventListener = listener;
    }

    @Override
    protected void onRowClick(int index) {
        if (ventListener != null) {
            switch (index) {
                case 0:
                    ventListener.onHeatSelected();
                    break;
                case 1:
                    ventListener.onCoolSelected();
                    break;
                case 2:
                    ventListener.onVentSelected();
                    break;
            }
        }
        // Runs even without a listener, so every tap closes the popup.
        dismiss();
    }

    /**
     * Only these methods change the highlight; a tap does not set it, and after a tap the popup is
     * already closed.
     */
    public void selectHeat() {
        selectRow(rows, 0);
    }

    public void selectCool() {
        selectRow(rows, 1);
    }

    public void selectVent() {
        selectRow(rows, 2);
    }

    public interface VentModeListener {
        void onHeatSelected();

        void onCoolSelected();

        void onVentSelected();
    }
}

/*
 * Offers humidify and dehumidify as two rows and reports the choice through its own listener
 * rather than the base class callbacks. The type passed to the base class is always 0.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Two-row drop-down: humidify or dehumidify. A tap tells the listener and closes the popup.
 */
public class HumidifierPopup extends BasePopup<BasePopup.BaseModeListener, Object> {

    private TextView[] rows;
    private HumidifierPopupListener popupListener;

    public HumidifierPopup(Activity context, int w, int h) {
        super(context, 0, w, h);
    }

    @Override
    protected void initViews() {
        rows = buildRows(ResourceUtil.getString(R.string.popup_humidify), ResourceUtil.getString(R.string.popup_dehumidify));
    }

    public void setListener(HumidifierPopupListener listener) {
        popupListener = listener;
    }

    @Override
    protected void onRowClick(int index) {
        if (popupListener != null) {
            // Row 0 is humidify; any other index is dehumidify.
            if (index == 0) {
                popupListener.onHumidify();
            } else {
                popupListener.onDehumidify();
            }
        }
        // Runs even when no listener is set, so every tap closes the popup.
        dismiss();
    }

    /**
     * The highlight is set only here and in showDehumidifySelected; a tap does not change it.
     */
    public void showHumidifySelected() {
        selectRow(rows, 0);
    }

    public void showDehumidifySelected() {
        selectRow(rows, 1);
    }

    public interface HumidifierPopupListener {
        void onHumidify();

        void onDehumidify();
    }
}

/*
 * Shows a title-less dialog comparing a device's time with the system time, each prefixed by its
 * localized label, and reports the user's choice through TimeCalibrationListener. Both times are
 * fixed in the constructor. onCreate inflates the layout, finds the views, fills the text and
 * wires the buttons, and show() refills the text every time it runs. The buttons call the listener
 * and do not dismiss the dialog themselves.
 */
package com.talvefen.saswell.all.model.mapper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

public class TimeCalibrationDialog extends Dialog {

    private String deviceTime;
    private String systemTime;

    private Button cancelButton;
    private Button confirmButton;

    private TextView deviceTimeView;
    private TextView systemTimeView;

    public TimeCalibrationListener listener;

    public TimeCalibrationDialog(Context c, String deviceTime, String systemTime) {
        super(c);
        this.deviceTime = deviceTime;
        this.systemTime = systemTime;
    }

    private void bindViews() {
        deviceTimeView = findViewById(R.id.device_time);
        systemTimeView = findViewById(R.id.system_time);

        cancelButton = findViewById(R.id.cancel_time);
        confirmButton = findViewById(R.id.confirm_time);
    }

    /**
     * The listener is read at click time, so setListener works before or after the dialog is
     * shown; with no listener a click does nothing.
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Returns this so construction, setListener and show can chain in one expression.
     */
    public TimeCalibrationDialog setListener(TimeCalibrationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line cannot move below
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_time_calibration_plumbing);

        // Views must be found before refreshTimes and bindClickListeners use them, or those calls
        // fail on null views.
        bindViews();

        refreshTimes();

        bindClickListeners();
    }

    private void refreshTimes() {
        deviceTimeView.setText(ResourceUtil.getString(R.string.device_time) + deviceTime);
        systemTimeView.setText(ResourceUtil.getString(R.string.system_time) + systemTime);
    }

    @Override
    public void show() {
        super.show();

        // super.show() runs onCreate on the first show, so the views exist by this point; on later
        // shows the same constructor times are written again.
        refreshTimes();
    }

    public interface TimeCalibrationListener {

        void onConfirm();

        void onCancel();
    }
}

/*
 * Builds a full-screen settings dialog whose behaviour depends on the title passed in. It can be
 * an on/off or open/automatic switch, a calibration stepper, or a pair of pickers for lower and
 * upper temperature limits. The constructor inflates the layout into a separate inner PopupWindow
 * and shows it at once, so the object should be created only when the dialog is to appear, with a
 * PlumbingListener attached afterwards. All clicks arrive in onClick, which either adjusts the
 * offset locally or reports the chosen value to the listener and closes the inner window.
 */
package com.talvefen.saswell.all.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * 设置项弹框：开关、校准和温度上下限
 */
public class PlumbingPopup extends PopupWindow implements View.OnClickListener {

    private TextView titleView;
    private TextView cancelView;
    private TextView enableView;
    private TextView disableView;
    private LinearLayout switchLayout;
    private LinearLayout calibrationLayout;
    private ImageView minButton;
    private ImageView maxButton;
    private TextView cancelTempView;
    private View contentView;
    /**
     * Current calibration step: parsed from value in the calibration modes and clamped only when
     * the step buttons are pressed.
     */
    int tempOffset;
    /**
     * The window actually shown; every dismissal goes through it rather than through this object.
     */
    PopupWindow popupWindow;
    String minLimit;
    String maxLimit;
    private ImageView enableImage;
    private ImageView disableImage;
    private TextView saveTempView;
    private TextView tempView;
    private String title;
    private String value;
    private PlumbingListener listener;
    private LinearLayout saveLayout;
    private LinearLayout limitsLayout;

    private NumberPickerView minLabelPicker;
    private NumberPickerView minPicker;
    private NumberPickerView maxLabelPicker;
    private NumberPickerView maxPicker;

    public PlumbingPopup( Context context,String title,String value,String minLimit,String maxLimit) {
        super(context);
        this.title = title;
        this.value = value;
        // Stripping ".0" turns values such as "10.0" into "10" so Integer.valueOf can parse them
        // in limits mode; a string that is still not an integer makes that parse throw.
        this.minLimit = minLimit.replace(".0","");
        this.maxLimit = maxLimit.replace(".0","");

        // These logs print the constructor parameters, that is, the limits before ".0" was
        // removed.
        Log.e("PlumbingPopWindow",minLimit+"---"+maxLimit);
        initViews(context);
        Log.e("PlumbingPopWindow  str ",value);
    }

    private void initViews(Context context){
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.popwindow_plumb, null);
        // Semi-transparent black backdrop behind the dialog contents.
        contentView.setBackgroundDrawable(new ColorDrawable(0x8f000000));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // The inner window covers the whole display, using the screen's pixel width and height.
        popupWindow = new PopupWindow(contentView ,
                width, height);// 显示宽度和高度
        popupWindow.setFocusable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_device_control, null);
        // Shown immediately during construction, before any listener can be set.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        titleView = contentView.findViewById(R.id.name_plumb);
        cancelView = contentView.findViewById(R.id.cancel_plumb);
        enableImage = contentView.findViewById(R.id.enable_plumb_img);
        disableImage = contentView.findViewById(R.id.disable_plumb_img);
        enableView = contentView.findViewById(R.id.enable_plumb);
        disableView = contentView.findViewById(R.id.disable_plumb);
        switchLayout = contentView.findViewById(R.id.enable_and_disable);
        calibrationLayout = contentView.findViewById(R.id.temp_calibration);
        minButton = contentView.findViewById(R.id.temp_min);
        maxButton = contentView.findViewById(R.id.temp_max);
        saveLayout = contentView.findViewById(R.id.save_temp_lin);
        cancelTempView = contentView.findViewById(R.id.cancel_temp);
        saveTempView = contentView.findViewById(R.id.save_temp);
        tempView = contentView.findViewById(R.id.temp);
        limitsLayout = contentView.findViewById(R.id.temp_limits_lin);
        minLabelPicker = contentView.findViewById(R.id.picker_name_min);
        minPicker = contentView.findViewById(R.id.picker_min);
        maxLabelPicker = contentView.findViewById(R.id.picker_name_max);
        maxPicker = contentView.findViewById(R.id.picker_max);

        enableView.setOnClickListener(this);
        disableView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        cancelTempView.setOnClickListener(this);
        saveTempView.setOnClickListener(this);
        minButton.setOnClickListener(this);
        maxButton.setOnClickListener(this);
        titleView.setText(title);
        // Titles are compared with string resources, and in one case a literal, to pick the mode;
        // a title matching none of them gets no layout changes here beyond the check marks.
        if (ResourceUtil.getString(R.string.temp_limits).equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            limitsLayout.setVisibility(View.VISIBLE);
            // The min picker spans 5 to 20 and the max picker 20 to 50, so the chosen minimum
            // never exceeds the maximum. A stored limit outside its range falls back to 10 or 40;
            // for example, minLimit "25" opens the min picker at 10.
            setupPicker(minPicker, 5, 20, Integer.valueOf(minLimit) >=5 && Integer.valueOf(minLimit) <= 20 ? Integer.valueOf(minLimit) : 10);
            setupPicker(maxPicker, 20, 50, Integer.valueOf(maxLimit) <= 50 && Integer.valueOf(maxLimit) >= 20 ? Integer.valueOf(maxLimit) : 40);
        }
        if (ResourceUtil.getString(R.string.temp_calibration).equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            calibrationLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            tempView.setText(value);
            // Removing the degree sign gives the starting offset, for example "-2℃" becomes -2;
            // the value is not clamped here.
            tempOffset = Integer.parseInt(value.replace("℃", ""));
        }
        if ("Humidifier calibration".equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            calibrationLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            tempView.setText(value);
            tempOffset = Integer.parseInt(value.replace("%", ""));
        }
        // For backlight, the second option is relabelled automatic and the check marks follow
        // open/automatic; other titles use open/closed. A value matching neither, such as a
        // calibration string, leaves both marks as the layout set them.
        if (ResourceUtil.getString(R.string.backlight_setting).equals(title)) {
            disableView.setText(ResourceUtil.getString(R.string.automatic));
            if(value.equals(ResourceUtil.getString(R.string.open))) {
                enableImage.setVisibility(View.VISIBLE);
                disableImage.setVisibility(View.INVISIBLE);
            } else if(value.equals(ResourceUtil.getString(R.string.automatic))) {
                enableImage.setVisibility(View.INVISIBLE);
                disableImage.setVisibility(View.VISIBLE);
            }
        } else if(value.equals(ResourceUtil.getString(R.string.open))) {
            enableImage.setVisibility(View.VISIBLE);
            disableImage.setVisibility(View.INVISIBLE);
        } else if (value.equals(ResourceUtil.getString(R.string.closed))) {
            enableImage.setVisibility(View.INVISIBLE);
            disableImage.setVisibility(View.VISIBLE);
        }
    }

    private void setupPicker(NumberPickerView picker, int startValue, int endValue, int selectValue) {
        picker.setMinValue(startValue);
        picker.setMaxValue(endValue);
        picker.setValue(selectValue);
    }

    public void setListener(PlumbingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enable_plumb:
                Log.w("点击了开启", "111111");
                // Without a listener the tap returns early and the dialog stays open; with one,
                // the listener is notified and then the dialog closes. The disable branch follows
                // the same rule.
                if (listener != null) {
                    Log.w("mListener", "111111");
                    listener.onEnable();
                } else {
                    return;
                }
                popupWindow.dismiss();
                break;
            case R.id.disable_plumb:
                Log.w("点击了关闭", "111111");
                if (listener != null) {
                    Log.w("mListener", "111111");
                    listener.onDisable();
                } else {
                    return;
                }
                popupWindow.dismiss();
                break;
            case R.id.cancel_plumb:
            case R.id.cancel_temp:
                Log.w("点击了取消", "111111");
                popupWindow.dismiss();
                break;
            case R.id.temp_min:
                Log.w("点击了减少", "111111");
                // The offset is lowered first and then clamped at -8 for humidity (shown with %)
                // or -4 otherwise (shown with ℃). For example, at -4 a tap computes -5 and resets
                // it to -4.
                tempOffset--;
                if("Humidifier calibration".equals(title)) {
                    if (tempOffset < -8) {
                        tempOffset = -8;
                    }
                    tempView.setText(tempOffset + "%");
                } else {
                    if (tempOffset < -4) {
                        tempOffset = -4;
                    }
                    tempView.setText(tempOffset + "℃");
                }
                break;
            case R.id.temp_max:
                Log.w("点击了增加", "111111");
                // Raised and then clamped at 8 or 4; an unclamped starting offset such as 6℃ goes
                // to 7 and is pulled back to 4.
                tempOffset++;
                if("Humidifier calibration".equals(title)) {
                    if (tempOffset > 8) {
                        tempOffset = 8;
                    }
                    tempView.setText(tempOffset + "%");
                } else {
                    if (tempOffset > 4) {
                        tempOffset = 4;
                    }
                    tempView.setText(tempOffset + "℃");
                }
                break;
            case R.id.save_temp:
                Log.w("点击了确认", "111111");
                // Limits mode reports the two pickers' current content strings and closes. With no
                // listener it falls through to the next check and returns without closing.
                if (ResourceUtil.getString(R.string.temp_limits).equals(title) && listener != null) {
                    listener.onLimitsSaved(minPicker.getContentByCurrValue(), maxPicker.getContentByCurrValue());
                    popupWindow.dismiss();
                    return;
                }
                if (listener != null) {
                    // Calibration modes report the displayed text with its unit, for example "3℃"
                    // or "-2%", not the bare number.
                    listener.onCalibrationSaved(tempView.getText().toString().trim());
                } else {
                    return;
                }
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 弹窗点击的监听接口
     */
    public interface PlumbingListener {
        public void onEnable();
        public void onDisable();
        public void onCalibrationSaved(String value);
        public void onLimitsSaved(String min, String max);
    }
}

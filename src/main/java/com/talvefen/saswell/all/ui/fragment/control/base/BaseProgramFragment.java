/*
 * Drives a thermostat program screen of up to six periods, each row holding a time, a temperature
 * and an icon, as the passive view for a ProgramPresenter held in the inherited presenter field.
 * Clicks, picker selections and the plus and minus buttons go to the presenter, which answers
 * through the ModeView methods here to fill rows, select one row, switch between four and six
 * periods and set temperature units. periodIcons is the state shared by the layout switch and
 * showPeriodIcon, and the visibility of tvSubmit marks edits not yet sent. onStart asks the
 * presenter to load the program, onResume forwards to it, and onPause has it save the device type
 * before the fragment pauses.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.control.presenter.ProgramPresenter;
import com.talvefen.saswell.all.device.panel.ModeContract;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.PickerView;

import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;
import util.ViewUtil;

/**
 * Subclasses fix P to a ProgramPresenter type; each presenter call in this class uses a method
 * that ProgramPresenter declares.
 */
public abstract class BaseProgramFragment<P extends ProgramPresenter> extends BaseStatusBarFragment<P> implements ModeContract.ModeView {

    RelativeLayout rlSetTemp;
    ImageView ivTime1;
    ImageView ivTime2;
    ImageView ivTime3;
    ImageView ivTime4;
    ImageView ivTime5;
    ImageView ivTime6;
    TextView tvTemp1;
    TextView tvTemp2;
    TextView tvTemp3;
    TextView tvTemp4;
    TextView tvTemp5;
    TextView tvTemp6;
    TextView tvTempUnit1;
    TextView tvTempUnit2;
    TextView tvTempUnit3;
    TextView tvTempUnit4;
    TextView tvTempUnit5;
    TextView tvTempUnit6;
    /**
     * Rows for the six periods; selectPeriod1 to selectPeriod6 set one of them selected, and
     * onClick sends clicks on ids ll_program_1 to ll_program_6 to the matching selectTab call.
     */
    LinearLayout llProgram1;
    LinearLayout llProgram2;
    LinearLayout llProgram3;
    LinearLayout llProgram4;
    LinearLayout llProgram5;
    LinearLayout llProgram6;
    /**
     * Visible while there are edits not yet sent: picker selections and the plus and minus buttons
     * show it, a submit click hides it, and isSubmitShown reads it back.
     */
    public TextView tvSubmit;
    /**
     * Large icon for the period being edited, set from periodIcons by showPeriodIcon.
     */
    ImageView ivTimePeriod;

    PickerView pvHour;
    PickerView pvMin;
    ImageView ivTemperatureUnit;
    TextView tvTime1;
    TextView tvTime2;
    TextView tvTime3;
    TextView tvTime4;
    TextView tvTime5;
    TextView tvTime6;
    /**
     * Hidden and shown together with rows 5 and 6 by showFourPeriods and showSixPeriods.
     */
    View vDivider4;
    View vDivider5;
    TextView tvTemperature;
    /**
     * showProgramOn and showProgramOff always give llProgramContent and tvProgramIsClose opposite
     * visibilities.
     */
    LinearLayout llProgramContent;
    CheckBox cbProgramSwitch;
    TextView tvProgramIsClose;
    TextView tvSubmitNull;

    LinearLayout llProgramMode;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, so the toast runs on that thread. Any message shows the toast; its what value is
     * not read.
     */
    Handler sendingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ToastUtil.show(ResourceUtil.getString(R.string.sending_data));
        }
    };
    // Icons shown for the selected period; replaced by the four- or six-period set
    protected int[] periodIcons = new int[]{R.drawable.wakeup_grey, R.drawable.out_home_grey, R.drawable.back_home_grey, R.drawable.out_home_grey, R.drawable.back_home_grey, R.drawable.sleep_grey};
    /**
     * Same order as the icons set on ivTime1 to ivTime4 in showFourPeriods, so an index means the
     * same period in both.
     */
    protected int[] fourPeriodIcons = new int[]{R.drawable.wakeup_grey, R.drawable.out_home_grey, R.drawable.back_home_grey, R.drawable.sleep_grey};
    /**
     * Same order as the icons set on ivTime1 to ivTime6 in showSixPeriods.
     */
    protected int[] sixPeriodIcons = new int[]{R.drawable.wakeup_grey, R.drawable.out_home_grey, R.drawable.back_home_grey, R.drawable.out_home_grey, R.drawable.back_home_grey, R.drawable.sleep_grey};


    // Applies the same margins (given in dp) to all period icons
    private void setTimeMargins(int left, int top, int right, int bottom) {
        ViewUtil.setMargins(ivTime1, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime2, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime3, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime4, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime5, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime6, ResourceUtil.dpToPx(left), ResourceUtil.dpToPx(top), ResourceUtil.dpToPx(right), ResourceUtil.dpToPx(bottom));
    }

    @Override
    public void hideSubmit() {
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    public boolean isSubmitShown() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return tvSubmit.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showSubmit() {
        tvSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the four-period layout. Rows 5 and 6 and their dividers are hidden, and the
     * vertical icon margins grow from 6dp to 12dp to fill the space. The icon table is swapped
     * too, so showPeriodIcon accepts only 0 to 3 afterwards.
     */
    @Override
    public void showFourPeriods() {
        llProgram5.setVisibility(View.GONE);
        llProgram6.setVisibility(View.GONE);
        vDivider4.setVisibility(View.GONE);
        vDivider5.setVisibility(View.GONE);

        // Only the top and bottom margins differ between the two layouts; the left 21dp and right
        // 24dp are the same in both.
        setTimeMargins(21, 12, 24, 12);
        ivTime1.setImageResource(R.drawable.selector_program_section_wakeup_bg);
        ivTime2.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime3.setImageResource(R.drawable.selector_program_section_backhome_bg);
        ivTime4.setImageResource(R.drawable.selector_program_section_sleep_bg);

        // Assigns the array itself, not a copy, so periodIcons and fourPeriodIcons are then the
        // same object.
        periodIcons = fourPeriodIcons;
    }

    /**
     * Switches to the six-period layout, the reverse of showFourPeriods. showPeriodIcon then accepts
     * 0 to 5.
     */
    @Override
    public void showSixPeriods() {
        llProgram5.setVisibility(View.VISIBLE);
        llProgram6.setVisibility(View.VISIBLE);
        vDivider4.setVisibility(View.VISIBLE);
        vDivider5.setVisibility(View.VISIBLE);

        setTimeMargins(21, 6, 24, 6);
        ivTime1.setImageResource(R.drawable.selector_program_section_wakeup_bg);
        ivTime2.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime3.setImageResource(R.drawable.selector_program_section_backhome_bg);
        ivTime4.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime5.setImageResource(R.drawable.selector_program_section_backhome_bg);
        ivTime6.setImageResource(R.drawable.selector_program_section_sleep_bg);

        periodIcons = sixPeriodIcons;
    }

    /**
     * Sets Celsius on the unit icon and on all six row labels. showFahrenheitUnits does the same for
     * Fahrenheit.
     */
    @Override
    public void showCelsiusUnits() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_c);
        tvTempUnit1.setText(R.string.centigrade_degree);
        tvTempUnit2.setText(R.string.centigrade_degree);
        tvTempUnit3.setText(R.string.centigrade_degree);
        tvTempUnit4.setText(R.string.centigrade_degree);
        tvTempUnit5.setText(R.string.centigrade_degree);
        tvTempUnit6.setText(R.string.centigrade_degree);
    }

    @Override
    public void showFahrenheitUnits() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_f);
        tvTempUnit1.setText(R.string.fahrenheit_degree);
        tvTempUnit2.setText(R.string.fahrenheit_degree);
        tvTempUnit3.setText(R.string.fahrenheit_degree);
        tvTempUnit4.setText(R.string.fahrenheit_degree);
        tvTempUnit5.setText(R.string.fahrenheit_degree);
        tvTempUnit6.setText(R.string.fahrenheit_degree);
    }

    @Override
    public void selectPeriod1() {
        // setSelected on a LinearLayout passes the state down to its child views, so selector
        // drawables inside a row follow it. Each selectPeriod method sets one row true and the
        // other five false.
        llProgram1.setSelected(true);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);

    }

    @Override
    public void selectPeriod2() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(true);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);

    }

    @Override
    public void selectPeriod3() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(true);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    public void selectPeriod4() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(true);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    public void selectPeriod5() {
        // This can run in the four-period layout too; row 5 is then GONE, so no visible row
        // appears selected.
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(true);
        llProgram6.setSelected(false);
    }

    @Override
    public void selectPeriod6() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(true);
    }

    @Override
    public void hideProgramMode() {
        // No method in this class makes llProgramMode visible again.
        llProgramMode.setVisibility(View.GONE);
    }

    @Override
    public void setHourOptions(List<String> options) {
        // Positions passed to setHourIndex refer to this list, so the options must be set first.
        pvHour.setData(options);
    }

    @Override
    public void setProgramOn(boolean isChecked) {
        // Changes only the switch; unlike showProgramOn and showProgramOff, it leaves the content
        // and the closed label as they are.
        cbProgramSwitch.setChecked(isChecked);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.program_title_text);
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, so the program is reloaded on return from another
        // screen as well as on first display.
        super.onStart();
        presenter.loadSelectedProgram();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super.onResume, so the presenter sees the fragment already resumed.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // Called before super.onPause, so the presenter saves while the fragment is still in its
        // resumed state.
        presenter.saveCurrentDeviceType();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any picker selection counts as an edit: the submit button appears, and the presenter
        // receives the displayed text, not its index.
        pvHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.setHour(text);
            }
        });
        pvMin.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.setMinute(text);
            }
        });
    }

    /**
     * Fills the minute picker. setHourOptions fills the hour picker.
     */
    @Override
    public void setMinuteOptions(List<String> selected) {
        pvMin.setData(selected);
    }

    @Override
    public void setMinuteIndex(int index) {
        // Selects a minute by position in the list given to setMinuteOptions. setHourIndex does the
        // same for the hour picker.
        pvMin.setSelected(index);
    }

    @Override
    public void showTitle(String txt) {
        setTitle(txt);
    }

    @Override
    public void setPeriodTime1(String time) {
        tvTime1.setText(time);
    }

    @Override
    public void showPeriodIcon(int id) {
        // Before either layout switch this reads the initial six-entry table; an id below 0 or
        // past the end of the current table throws ArrayIndexOutOfBoundsException, so in the
        // four-period layout 4 and 5 fail.
        ivTimePeriod.setImageResource(periodIcons[id]);
    }

    @Override
    public void setPeriodTemperature1(String temperature) {
        tvTemp1.setText(temperature);
    }

    @Override
    public void setHourIndex(int code) {
        pvHour.setSelected(code);
    }

    @Override
    public void setPeriodTime2(String time) {
        tvTime2.setText(time);
    }

    @Override
    public void setPeriodTemperature2(String temperature) {
        tvTemp2.setText(temperature);
    }

    @Override
    public void setPeriodTime3(String time) {
        tvTime3.setText(time);
    }

    @Override
    public void setPeriodTemperature3(String temperature) {
        tvTemp3.setText(temperature);
    }

    @Override
    public void setPeriodTime4(String time) {
        tvTime4.setText(time);
    }

    @Override
    public void setPeriodTemperature4(String temperature) {
        tvTemp4.setText(temperature);
    }

    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseStatusBarFragment.
        return activity;
    }

    @Override
    public void setPeriodTime5(String time) {
        tvTime5.setText(time);
    }

    @Override
    public void setPeriodTemperature5(String temperature) {
        tvTemp5.setText(temperature);
    }

    @Override
    public boolean isProgramOn() {
        // Reads the switch state, which showProgramOn, showProgramOff and setProgramOn write.
        return cbProgramSwitch.isChecked();
    }

    @Override
    public void setPeriodTime6(String time) {
        tvTime6.setText(time);
    }

    @Override
    public void prepareTemperatureChange() {

    }

    @Override
    public void setPeriodTemperature6(String temperature) {
        tvTemp6.setText(temperature);
    }

    public void onClick(View view) {
        // Views are matched by id; a click on any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.onBackClick();
                break;
            case R.id.rl_program_switch:
                // Toggling power does not show the submit button, unlike the temperature and time
                // edits.
                presenter.togglePower();
                break;
            // The toast message is queued first, so it shows on a later pass of the looper. The
            // button is hidden before submitting, so isSubmitShown already reads false while
            // the presenter sends.
            case R.id.tv_submit:
                sendingHandler.sendEmptyMessage(1);
                tvSubmit.setVisibility(View.GONE);
                presenter.submit();
                break;
            case R.id.iv_temperature_add:
                // The button is shown before the presenter changes the temperature, so a
                // hideSubmit call from the presenter during the change still takes effect.
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.increaseTemperature();
                break;
            case R.id.iv_temperature_min:
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.decreaseTemperature();
                break;
            case R.id.ll_program_1:
                // Row clicks go only to the presenter; in this class the row highlight changes
                // only when it calls back selectPeriod1 to selectPeriod6.
                presenter.selectTab1();
                break;
            case R.id.ll_program_2:
                presenter.selectTab2();
                break;
            case R.id.ll_program_3:
                presenter.selectTab3();
                break;
            case R.id.ll_program_4:
                presenter.selectTab4();
                break;
            case R.id.ll_program_5:
                presenter.selectTab5();
                break;
            case R.id.ll_program_6:
                presenter.selectTab6();
                break;
        }

    }

    @Override
    public void showTemperature(String txt) {
        tvTemperature.setText(txt);
    }

    @Override
    public void showProgramOn() {
        //显示开
        Log.e("编程打开", "showProgramOn");
        // Besides the visibility swap, the switch is checked so that isProgramOn reads true
        // afterwards; showProgramOff does the reverse.
        llProgramContent.setVisibility(View.VISIBLE);
        tvProgramIsClose.setVisibility(View.GONE);

        cbProgramSwitch.setChecked(true);
    }

    @Override
    public void showProgramOff() {
        //显示关时候选中“编程关闭”
        Log.e("编程关闭", "showProgramOff");
        llProgramContent.setVisibility(View.GONE);
        tvProgramIsClose.setVisibility(View.VISIBLE);

        cbProgramSwitch.setChecked(false);
    }

    @Override
    public String getTemperatureText() {
        // Returns the text last set by showTemperature, or whatever the layout held before the
        // first call.
        return tvTemperature.getText().toString();
    }
}

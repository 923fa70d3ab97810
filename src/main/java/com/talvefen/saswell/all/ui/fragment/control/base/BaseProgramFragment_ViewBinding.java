/*
 * Binds the views of a thermostat program screen into a BaseProgramFragment's fields and routes
 * eleven clickable views to the fragment's single onClick(View) method. The constructor first lets
 * BaseStatusBarFragment_ViewBinding bind the inherited fields, then looks up each id under source.
 * unbind reverses both steps, clearing this level before calling the parent. Each clickable view
 * is kept in a field here so unbind can detach its listener. A missing id or a view of the wrong
 * type makes a lookup throw during construction, so the layout must contain every id listed.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.PickerView;

public class BaseProgramFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * The bound fragment; unbind sets it to null and uses that null to detect a second unbind call.
   */
  private BaseProgramFragment fragment;

  /**
   * Kept only so unbind can remove the click listener that points back into the fragment;
   * program2View to program6View follow the same rule for rows two to six.
   */
  private View program1View;

  private View program2View;

  private View program3View;

  private View program4View;

  private View program5View;

  private View program6View;

  private View submitView;

  private View titleBackView;

  /**
   * Like titleBackView above and the two temperature views below, this view has no field on the
   * fragment; it is held only here, for its listener.
   */
  private View programSwitchView;

  private View temperatureAddView;

  private View temperatureMinView;

  /**
   * Must run on a view tree that holds every listed id; super(fragment, source) runs first, so the
   * parent's fields are bound before these.
   */
  public BaseProgramFragment_ViewBinding(final BaseProgramFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // The third argument only names the target in the exception thrown when the id is absent or
    // the view is not a LinearLayout.
    fragment.llProgramContent = Utils.findRequiredViewAsType(source, R.id.ll_program_content, "field 'llProgramContent'", LinearLayout.class);
    fragment.cbProgramSwitch = Utils.findRequiredViewAsType(source, R.id.cb_program_switch, "field 'cbProgramSwitch'", CheckBox.class);
    // The field name and the id differ: ivTimePeriod takes the view whose id is iv_time_level, so
    // a layout change must keep that id.
    fragment.ivTimePeriod = Utils.findRequiredViewAsType(source, R.id.iv_time_level, "field 'ivTimePeriod'", ImageView.class);
    fragment.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    fragment.rlSetTemp = Utils.findRequiredViewAsType(source, R.id.rl_set_temp, "field 'rlSetTemp'", RelativeLayout.class);
    fragment.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
    // Six slots follow in fixed order: slot n binds iv_time_n, tv_time_n, tv_temp_n and
    // tv_temp_unit_n, e.g. slot 3 fills ivTime3, tvTime3, tvTemp3 and tvTempUnit3.
    fragment.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'ivTime1'", ImageView.class);
    fragment.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'ivTime2'", ImageView.class);
    fragment.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'ivTime3'", ImageView.class);
    fragment.ivTime4 = Utils.findRequiredViewAsType(source, R.id.iv_time_4, "field 'ivTime4'", ImageView.class);
    fragment.ivTime5 = Utils.findRequiredViewAsType(source, R.id.iv_time_5, "field 'ivTime5'", ImageView.class);
    fragment.ivTime6 = Utils.findRequiredViewAsType(source, R.id.iv_time_6, "field 'ivTime6'", ImageView.class);
    fragment.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    fragment.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_1, "field 'tvTemp1'", TextView.class);
    fragment.tvTempUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_1, "field 'tvTempUnit1'", TextView.class);
    fragment.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    fragment.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvTemp2'", TextView.class);
    fragment.tvTempUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_2, "field 'tvTempUnit2'", TextView.class);
    fragment.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
    fragment.tvTemp3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_3, "field 'tvTemp3'", TextView.class);
    fragment.tvTempUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_3, "field 'tvTempUnit3'", TextView.class);
    fragment.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tvTime4'", TextView.class);
    fragment.tvTemp4 = Utils.findRequiredViewAsType(source, R.id.tv_temp_4, "field 'tvTemp4'", TextView.class);
    fragment.tvTempUnit4 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_4, "field 'tvTempUnit4'", TextView.class);
    fragment.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tvTime5'", TextView.class);
    fragment.tvTemp5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_5, "field 'tvTemp5'", TextView.class);
    fragment.tvTempUnit5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_5, "field 'tvTempUnit5'", TextView.class);
    fragment.tvTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time_6, "field 'tvTime6'", TextView.class);
    fragment.tvTemp6 = Utils.findRequiredViewAsType(source, R.id.tv_temp_6, "field 'tvTemp6'", TextView.class);
    fragment.tvTempUnit6 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_6, "field 'tvTempUnit6'", TextView.class);
    // For views that are both a field and a click target, the view is found once untyped, then
    // castView checks that it is a LinearLayout, so one lookup serves both uses.
    View view = Utils.findRequiredView(source, R.id.ll_program_1, "field 'llProgram1' and method 'onClick'");
    fragment.llProgram1 = Utils.castView(view, R.id.ll_program_1, "field 'llProgram1'", LinearLayout.class);
    program1View = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run the
    // re-enable step posted by the previous click; that flag is shared by all such listeners, so
    // near-simultaneous taps on two rows give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener in this class calls the same fragment.onClick, which must tell the
        // sources apart by view id.
        fragment.onClick(view);
      }
    });
    // Rows two to six repeat row one: the same lookup, the same cast to LinearLayout and the same
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_program_2, "field 'llProgram2' and method 'onClick'");
    fragment.llProgram2 = Utils.castView(view, R.id.ll_program_2, "field 'llProgram2'", LinearLayout.class);
    program2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_3, "field 'llProgram3' and method 'onClick'");
    fragment.llProgram3 = Utils.castView(view, R.id.ll_program_3, "field 'llProgram3'", LinearLayout.class);
    program3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_4, "field 'llProgram4' and method 'onClick'");
    fragment.llProgram4 = Utils.castView(view, R.id.ll_program_4, "field 'llProgram4'", LinearLayout.class);
    program4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_5, "field 'llProgram5' and method 'onClick'");
    fragment.llProgram5 = Utils.castView(view, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
    program5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_6, "field 'llProgram6' and method 'onClick'");
    fragment.llProgram6 = Utils.castView(view, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
    program6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    fragment.tvProgramIsClose = Utils.findRequiredViewAsType(source, R.id.tv_program_is_close, "field 'tvProgramIsClose'", TextView.class);
    // pvHour and pvMin must be PickerView instances; any other class under these ids fails the
    // type check here.
    fragment.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
    fragment.pvMin = Utils.findRequiredViewAsType(source, R.id.pv_min, "field 'pvMin'", PickerView.class);
    // The submit view is typed as TextView but wired like the rows, so its click also reaches
    // fragment.onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    fragment.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    // The id is tv_submitnull, with no separator before null, unlike the field name.
    fragment.tvSubmitNull = Utils.findRequiredViewAsType(source, R.id.tv_submitnull, "field 'tvSubmitNull'", TextView.class);
    // The two dividers are bound as plain View with no type check, since findRequiredView is used
    // without a cast.
    fragment.vDivider4 = Utils.findRequiredView(source, R.id.v_divider_4, "field 'vDivider4'");
    fragment.vDivider5 = Utils.findRequiredView(source, R.id.v_divider_5, "field 'vDivider5'");
    fragment.llProgramMode = Utils.findRequiredViewAsType(source, R.id.ll_program_mode, "field 'llProgramMode'", LinearLayout.class);
    // From here on the description names only the method, because these four views get a listener
    // but no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_program_switch, "method 'onClick'");
    programSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temperature_add, "method 'onClick'");
    temperatureAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temperature_min, "method 'onClick'");
    temperatureMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  /**
   * Clears every field set by the constructor and detaches all eleven listeners, then lets the
   * parent clear its own; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BaseProgramFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so that the guard above turns any further call into an exception.
    this.fragment = null;

    // Dropping these references lets the views be collected once the fragment's view is destroyed,
    // since the fragment can outlive its view; after this any use of these fields throws
    // NullPointerException.
    fragment.llProgramContent = null;
    fragment.cbProgramSwitch = null;
    fragment.ivTimePeriod = null;
    fragment.tvTemperature = null;
    fragment.rlSetTemp = null;
    fragment.ivTemperatureUnit = null;
    fragment.ivTime1 = null;
    fragment.ivTime2 = null;
    fragment.ivTime3 = null;
    fragment.ivTime4 = null;
    fragment.ivTime5 = null;
    fragment.ivTime6 = null;
    fragment.tvTime1 = null;
    fragment.tvTemp1 = null;
    fragment.tvTempUnit1 = null;
    fragment.tvTime2 = null;
    fragment.tvTemp2 = null;
    fragment.tvTempUnit2 = null;
    fragment.tvTime3 = null;
    fragment.tvTemp3 = null;
    fragment.tvTempUnit3 = null;
    fragment.tvTime4 = null;
    fragment.tvTemp4 = null;
    fragment.tvTempUnit4 = null;
    fragment.tvTime5 = null;
    fragment.tvTemp5 = null;
    fragment.tvTempUnit5 = null;
    fragment.tvTime6 = null;
    fragment.tvTemp6 = null;
    fragment.tvTempUnit6 = null;
    fragment.llProgram1 = null;
    fragment.llProgram2 = null;
    fragment.llProgram3 = null;
    fragment.llProgram4 = null;
    fragment.llProgram5 = null;
    fragment.llProgram6 = null;
    fragment.tvProgramIsClose = null;
    fragment.pvHour = null;
    fragment.pvMin = null;
    fragment.tvSubmit = null;
    fragment.tvSubmitNull = null;
    fragment.vDivider4 = null;
    fragment.vDivider5 = null;
    fragment.llProgramMode = null;

    // Each listener captured the fragment, so removing it breaks the link from the view back to
    // the fragment; the held view field is then nulled too.
    program1View.setOnClickListener(null);
    program1View = null;
    program2View.setOnClickListener(null);
    program2View = null;
    program3View.setOnClickListener(null);
    program3View = null;
    program4View.setOnClickListener(null);
    program4View = null;
    program5View.setOnClickListener(null);
    program5View = null;
    program6View.setOnClickListener(null);
    program6View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    programSwitchView.setOnClickListener(null);
    programSwitchView = null;
    temperatureAddView.setOnClickListener(null);
    temperatureAddView = null;
    temperatureMinView.setOnClickListener(null);
    temperatureMinView = null;

    // Called last, so the parent's bindings are cleared only after this level's, the reverse of
    // the constructor's order.
    super.unbind();
  }
}

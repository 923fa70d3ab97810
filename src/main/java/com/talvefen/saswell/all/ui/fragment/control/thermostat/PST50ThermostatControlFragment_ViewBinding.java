/*
 * Binds the PST50 fragment's eight view fields to the inflated layout and hooks the program and
 * mode rows to its onClick through debouncing listeners, after the base binding has done the base
 * fragment's views. unbind nulls the fields and detaches both listeners, then lets the base
 * binding clean up.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class PST50ThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private PST50ThermostatControlFragment target;

  /**
   * The clicked rows are kept so unbind can remove their listeners; the mode row has no field on
   * the fragment.
   */
  private View programView;

  private View modeView;

  public PST50ThermostatControlFragment_ViewBinding(final PST50ThermostatControlFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    target.ivModePst50 = Utils.findRequiredViewAsType(source, R.id.iv_mode_pst50, "field 'ivModePst50'", ImageView.class);
    target.tvModePst50 = Utils.findRequiredViewAsType(source, R.id.tv_mode_pst50, "field 'tvModePst50'", TextView.class);
    // The program row is both a field and a click target, so it is found once and then cast, and
    // the description names both uses in the error if it is missing.
    view = Utils.findRequiredView(source, R.id.ll_program_pst50, "field 'llProgramPst50' and method 'onClick'");
    target.llProgramPst50 = Utils.castView(view, R.id.ll_program_pst50, "field 'llProgramPst50'", LinearLayout.class);
    programView = view;
    // The debouncing listener ignores further clicks until the main thread next runs a posted
    // task, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSubSettingPst50 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_pst50, "field 'llSubSettingPst50'", LinearLayout.class);
    target.programIvPst50 = Utils.findRequiredViewAsType(source, R.id.program_iv_pst50, "field 'programIvPst50'", ImageView.class);
    target.programTvPst50 = Utils.findRequiredViewAsType(source, R.id.program_tv_pst50, "field 'programTvPst50'", TextView.class);
    // Only the click is bound here; the fragment tells this row apart by its id in onClick.
    view = Utils.findRequiredView(source, R.id.ll_mode_pst50, "method 'onClick'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PST50ThermostatControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSlideSwitch = null;
    target.slideSwitchView = null;
    target.ivModePst50 = null;
    target.tvModePst50 = null;
    target.llProgramPst50 = null;
    target.llSubSettingPst50 = null;
    target.programIvPst50 = null;
    target.programTvPst50 = null;

    // The listeners capture the fragment, so clearing them keeps the views from holding it after
    // unbind.
    programView.setOnClickListener(null);
    programView = null;
    modeView.setOnClickListener(null);
    modeView = null;

    // The base binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}

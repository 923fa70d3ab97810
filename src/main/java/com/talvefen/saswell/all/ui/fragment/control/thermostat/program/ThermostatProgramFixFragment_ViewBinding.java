/*
 * Attaches the fragment's view fields to layout views by id with Butter Knife's Utils. It also
 * routes taps on tv_program_mode to the fragment's onClick. findRequiredViewAsType throws if an id
 * is missing or the view has the wrong type. super binds the base views first, then this class
 * binds the fragment's own views. unbind undoes this in reverse order.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class ThermostatProgramFixFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
  /**
   * Null means the bindings are cleared, so a second unbind throws.
   */
  private ThermostatProgramFixFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewProgramMode;

  public ThermostatProgramFixFragment_ViewBinding(final ThermostatProgramFixFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The quoted field description appears only in the exception thrown when the view is missing
    // or has the wrong type.
    target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
    target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
    target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
    target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
    target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
    target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
    target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
    target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
    target.llProgram5 = Utils.findRequiredViewAsType(source, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
    target.llProgram6 = Utils.findRequiredViewAsType(source, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
    target.llProgramMode = Utils.findRequiredViewAsType(source, R.id.ll_program_mode, "field 'llProgramMode'", LinearLayout.class);
    target.tvProgramHeat = Utils.findRequiredViewAsType(source, R.id.tv_program_heat, "field 'tvProgramHeat'", TextView.class);
    target.tvProgramCold = Utils.findRequiredViewAsType(source, R.id.tv_program_cold, "field 'tvProgramCold'", TextView.class);
    viewProgramMode = Utils.findRequiredView(source, R.id.tv_program_mode, "method 'onClick'");
    // The debouncing listener drops taps that arrive before it re-enables itself, so a rapid
    // double tap reaches onClick once.
    viewProgramMode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThermostatProgramFixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg7Mode = null;
    target.rb71Mode = null;
    target.rb72Mode = null;
    target.rb73Mode = null;
    target.rb74Mode = null;
    target.rb75Mode = null;
    target.rb76Mode = null;
    target.rb77Mode = null;
    target.llProgram5 = null;
    target.llProgram6 = null;
    target.llProgramMode = null;
    target.tvProgramHeat = null;
    target.tvProgramCold = null;

    // Detaching the listener drops the anonymous class's hold on the fragment it captured.
    viewProgramMode.setOnClickListener(null);
    viewProgramMode = null;

    // The base fields are cleared last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}

/*
 * Adds the multi program screen's day radio group, its seven buttons and the program mode click
 * target to the bindings made by the base program fragment binding. The constructor calls the base
 * first, so its fields are set before these. unbind clears this class's fields and then hands over
 * to the base unbind. A repeat unbind throws here, before the base is reached.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class GatewayMultiProgramFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
  /**
   * Kept apart from the base class's own reference so this class can detect a repeat unbind by
   * itself.
   */
  private GatewayMultiProgramFragment fragment;

  private View modeView;

  public GatewayMultiProgramFragment_ViewBinding(final GatewayMultiProgramFragment fragment,
      View source) {
    super(fragment, source);

    this.fragment = fragment;

    View view;
    fragment.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
    fragment.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
    fragment.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
    fragment.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
    fragment.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
    fragment.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
    fragment.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
    fragment.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
    // The mode label has no fragment field; it is kept in modeView only so unbind can remove its
    // listener, and its clicks reach onClick with the tv_program_mode id.
    view = Utils.findRequiredView(source, R.id.tv_program_mode, "method 'onClick'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayMultiProgramFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rg7Mode = null;
    fragment.rb71Mode = null;
    fragment.rb72Mode = null;
    fragment.rb73Mode = null;
    fragment.rb74Mode = null;
    fragment.rb75Mode = null;
    fragment.rb76Mode = null;
    fragment.rb77Mode = null;

    modeView.setOnClickListener(null);
    modeView = null;

    // Runs after the local clearing; the base then clears the fields and listeners it set up in
    // its own constructor.
    super.unbind();
  }
}

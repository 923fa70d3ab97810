/*
 * Binds the views of the free-program thermostat screen onto its fragment's fields and sends taps
 * on three text views to the fragment. The constructor lets the base binding go first. It then
 * looks each view up by id in the source view, casts it to the field's type and stores it on the
 * target. The heat, cold and mode text views also get a debouncing click listener, and they are
 * kept here so unbind can detach it. unbind clears the target's fields, then the listeners, then
 * the base binding, and may run only once per binding.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class ThermostatProgramFreeFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private ThermostatProgramFreeFragment target;

  /**
   * Kept apart from the fragment's own field because unbind nulls that field before it detaches
   * the listener.
   */
  private View heatView;
  private View coldView;
  private View modeView;

  public ThermostatProgramFreeFragment_ViewBinding(final ThermostatProgramFreeFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type. So a layout edit that drops any of these ids breaks the
    // screen at bind time.
    target.rg52Mode = Utils.findRequiredViewAsType(source, R.id.rg_5_2_mode, "field 'rg52Mode'", RadioGroup.class);
    target.rg511Mode = Utils.findRequiredViewAsType(source, R.id.rg_5_1_1_mode, "field 'rg511Mode'", RadioGroup.class);
    target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);

    // Twelve radio buttons, each looked up by its own id from the source view, separately from the
    // three groups above.
    target.rb525Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_2_5_mode, "field 'rb525Mode'", RadioButton.class);
    target.rb522Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_2_2_mode, "field 'rb522Mode'", RadioButton.class);
    target.rb5115Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_5_mode, "field 'rb5115Mode'", RadioButton.class);
    target.rb5116Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_6_mode, "field 'rb5116Mode'", RadioButton.class);
    target.rb5117Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_7_mode, "field 'rb5117Mode'", RadioButton.class);
    target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
    target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
    target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
    target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
    target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
    target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
    target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);

    target.llProgram5 = Utils.findRequiredViewAsType(source, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
    target.llProgram6 = Utils.findRequiredViewAsType(source, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);

    View view;
    // The lookup and the cast are split so that the untyped view can also be kept in heatView and
    // given the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_program_heat, "field 'tvProgramHeat' and method 'onClick'");
    target.tvProgramHeat = Utils.castView(view, R.id.tv_program_heat, "field 'tvProgramHeat'", TextView.class);
    heatView = view;
    // All three text views forward to the same target.onClick, so the fragment must tell them
    // apart by view id. The debouncing listener collapses quick repeated taps into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_cold, "field 'tvProgramCold' and method 'onClick'");
    target.tvProgramCold = Utils.castView(view, R.id.tv_program_cold, "field 'tvProgramCold'", TextView.class);
    coldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_mode, "field 'tvProgramMode' and method 'onClick'");
    target.tvProgramMode = Utils.castView(view, R.id.tv_program_mode, "field 'tvProgramMode'", TextView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.rlProgramSwitch = Utils.findRequiredViewAsType(source, R.id.rl_program_switch, "field 'rlProgramSwitch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThermostatProgramFreeFragment target = this.target;
    // A second unbind throws here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references into a view hierarchy that is
    // being torn down.
    target.rg52Mode = null;
    target.rg511Mode = null;
    target.rg7Mode = null;

    target.rb525Mode = null;
    target.rb522Mode = null;
    target.rb5115Mode = null;
    target.rb5116Mode = null;
    target.rb5117Mode = null;
    target.rb71Mode = null;
    target.rb72Mode = null;
    target.rb73Mode = null;
    target.rb74Mode = null;
    target.rb75Mode = null;
    target.rb76Mode = null;
    target.rb77Mode = null;

    target.llProgram5 = null;
    target.llProgram6 = null;

    target.tvProgramHeat = null;
    target.tvProgramCold = null;
    target.tvProgramMode = null;

    target.rlProgramSwitch = null;

    // Listeners are removed through the views kept in this binding, since the fragment's matching
    // fields were just set to null.
    heatView.setOnClickListener(null);
    heatView = null;
    coldView.setOnClickListener(null);
    coldView = null;
    modeView.setOnClickListener(null);
    modeView = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}

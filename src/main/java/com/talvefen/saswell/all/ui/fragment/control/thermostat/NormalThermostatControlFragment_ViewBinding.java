/*
 * Looks up the fragment's title divider and sub-container in the inflated layout and assigns them
 * to its fields, after the base binding has bound the base fragment's views; unbind reverses this.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class NormalThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private NormalThermostatControlFragment target;

  public NormalThermostatControlFragment_ViewBinding(NormalThermostatControlFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Utils throws IllegalStateException naming the field if the id is absent from the layout.
    target.vTitleBottom = Utils.findRequiredView(source, R.id.v_title_bottom, "field 'vTitleBottom'");
    target.llSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'llSubContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NormalThermostatControlFragment target = this.target;
    // A second unbind fails at once instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleBottom = null;
    target.llSubContainer = null;

    super.unbind();
  }
}

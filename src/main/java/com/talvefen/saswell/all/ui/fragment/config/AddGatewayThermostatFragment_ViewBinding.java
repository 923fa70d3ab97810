/*
 * Extends the status-bar binding for AddGatewayThermostatFragment. super binds the title views
 * first, then the add button goes into its field. The add button and the back icon both get
 * listeners that forward to target.onClick. unbind reverses this, clearing the field and both
 * listeners before the title bindings.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.ProgressButton;

public class AddGatewayThermostatFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private AddGatewayThermostatFragment target;

  private View btnAddThermostatView;
  private View backView;

  public AddGatewayThermostatFragment_ViewBinding(final AddGatewayThermostatFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_thermostat, "field 'btnAddThermostat' and method 'onClick'");
    target.btnAddThermostat = Utils.castView(view, R.id.btn_add_thermostat, "field 'btnAddThermostat'", ProgressButton.class);
    btnAddThermostatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // adds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field; only the view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayThermostatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddThermostat = null;

    btnAddThermostatView.setOnClickListener(null);
    btnAddThermostatView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}

/*
 * View binding for EnergyConsumptionFragment. After the parent binding runs, it looks up four
 * views by id and stores them in the fragment's fields. It also sends clicks on the title back
 * view to onClick through a debouncing listener. unbind undoes each of these steps.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.energy;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.EnergyChartView;

public class EnergyConsumptionFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private EnergyConsumptionFragment target;

  private View titleBackView;

  public EnergyConsumptionFragment_ViewBinding(final EnergyConsumptionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.tvEnergyData = Utils.findRequiredViewAsType(source, R.id.tv_energy_data, "field 'tvEnergyData'", TextView.class);
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energy_chart_view, "field 'energyChartView'", EnergyChartView.class);
    target.rgModeSelect = Utils.findRequiredViewAsType(source, R.id.rg_mode_select, "field 'rgModeSelect'", RadioGroup.class);
    target.tvXUnit = Utils.findRequiredViewAsType(source, R.id.tv_x_unit, "field 'tvXUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    // The back view is kept so unbind can detach its listener.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnergyConsumptionFragment target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnergyData = null;
    target.energyChartView = null;
    target.rgModeSelect = null;
    target.tvXUnit = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // The parent is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}

/*
 * Binds the T13FHL fragment's sub-settings panel and hooks its energy and program rows to onClick
 * with debouncing listeners, after the base binding has done the base fragment's views; unbind
 * clears the field and both listeners, then the base.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class T13FHLControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private T13FHLControlFragment target;

  /**
   * Both rows are kept only so unbind can detach their listeners; the fragment holds no field for
   * them.
   */
  private View energyView;

  private View programView;

  public T13FHLControlFragment_ViewBinding(final T13FHLControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a LinearLayout.
    target.llSubSettingT13 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_t13, "field 'llSubSettingT13'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_energy_t13, "method 'onClick'");
    energyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows route to target.onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_t13, "method 'onClick'");
    programView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T13FHLControlFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingT13 = null;

    // Removing the listeners drops their captured reference to the fragment.
    energyView.setOnClickListener(null);
    energyView = null;
    programView.setOnClickListener(null);
    programView = null;

    super.unbind();
  }
}

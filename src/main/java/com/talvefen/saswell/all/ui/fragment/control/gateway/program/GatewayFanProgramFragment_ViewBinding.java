/*
 * Binds the views of the gateway fan program screen to fields of the fragment and sends every
 * click to its single onClick method. The constructor looks up each view in the source hierarchy
 * and assigns it to the fragment. For each clickable view it also keeps a reference here, so
 * unbind can detach that view's listener later. Calls must run construct, then at most one unbind;
 * after unbind the fragment's view fields are null and a further unbind throws.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.view.PickerView;

public class GatewayFanProgramFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; nulling it marks the binding as cleared, which is how a second unbind
   * is detected.
   */
  private GatewayFanProgramFragment fragment;

  /**
   * Clickable views are kept here even when the fragment has no field for them, so unbind can
   * remove their listeners.
   */
  private View program1View;

  private View program2View;

  private View program3View;

  private View fanLessView;

  private View fanAddView;

  private View titleBackView;

  private View submitView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted description appears in that error, so the layout must contain every id used below.
   */
  public GatewayFanProgramFragment_ViewBinding(final GatewayFanProgramFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
    fragment.pvMin = Utils.findRequiredViewAsType(source, R.id.pv_min, "field 'pvMin'", PickerView.class);
    fragment.tvFanValue = Utils.findRequiredViewAsType(source, R.id.tv_fan_value, "field 'tvFanValue'", TextView.class);
    fragment.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    fragment.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_1, "field 'tvValue1'", TextView.class);
    fragment.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_1, "field 'tvUnit1'", TextView.class);
    fragment.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    fragment.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvValue2'", TextView.class);
    fragment.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_2, "field 'tvUnit2'", TextView.class);
    fragment.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
    fragment.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_3, "field 'tvValue3'", TextView.class);
    fragment.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_3, "field 'tvUnit3'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same raw view can be stored as
    // the fragment field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_program_1, "field 'llProgram1' and method 'onClick'");
    fragment.llProgram1 = Utils.castView(view, R.id.ll_program_1, "field 'llProgram1'", LinearLayout.class);
    program1View = view;
    // DebouncingOnClickListener drops a click on any bound view that arrives before the previous
    // click's handling has been posted back through the main thread, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_2, "field 'llProgram2' and method 'onClick'");
    fragment.llProgram2 = Utils.castView(view, R.id.ll_program_2, "field 'llProgram2'", LinearLayout.class);
    program2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_3, "field 'llProgram3' and method 'onClick'");
    fragment.llProgram3 = Utils.castView(view, R.id.ll_program_3, "field 'llProgram3'", LinearLayout.class);
    program3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_program_switch, "field 'rlSwitch'", RelativeLayout.class);
    fragment.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The fan step, back and submit views have no fragment field; they exist here only as click
    // targets, so onClick can tell them apart only by v.getId().
    view = Utils.findRequiredView(source, R.id.iv_fan_less, "method 'onClick'");
    fanLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_add, "method 'onClick'");
    fanAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayFanProgramFragment fragment = this.fragment;
    // The first call nulls this.fragment, so a second call fails here instead of working on a
    // half-cleared fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling these fields stops the fragment from holding the old view tree; code that reads them
    // afterwards gets null.
    fragment.pvHour = null;
    fragment.pvMin = null;
    fragment.tvFanValue = null;
    fragment.tvTime1 = null;
    fragment.tvValue1 = null;
    fragment.tvUnit1 = null;
    fragment.tvTime2 = null;
    fragment.tvValue2 = null;
    fragment.tvUnit2 = null;
    fragment.tvTime3 = null;
    fragment.tvValue3 = null;
    fragment.tvUnit3 = null;
    fragment.llProgram1 = null;
    fragment.llProgram2 = null;
    fragment.llProgram3 = null;
    fragment.rlSwitch = null;
    fragment.llSubTitle = null;
    fragment.tvTitle = null;

    // Each anonymous listener holds the fragment, so listeners are removed before the local view
    // references are dropped.
    program1View.setOnClickListener(null);
    program1View = null;
    program2View.setOnClickListener(null);
    program2View = null;
    program3View.setOnClickListener(null);
    program3View = null;
    fanLessView.setOnClickListener(null);
    fanLessView = null;
    fanAddView.setOnClickListener(null);
    fanAddView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

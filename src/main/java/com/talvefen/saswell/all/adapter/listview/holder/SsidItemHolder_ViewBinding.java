/*
 * Connects SsidItemHolder's two view fields to their views in the row layout, and unbind clears
 * them.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class SsidItemHolder_ViewBinding implements Unbinder {
  private SsidItemHolder target;

  public SsidItemHolder_ViewBinding(SsidItemHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type.
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.ivSsidSingal = Utils.findRequiredViewAsType(source, R.id.iv_ssid_singal, "field 'ivSsidSingal'", ImageView.class);
  }

  @Override
  public void unbind() {
    SsidItemHolder target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSsid = null;
    target.ivSsidSingal = null;
  }
}

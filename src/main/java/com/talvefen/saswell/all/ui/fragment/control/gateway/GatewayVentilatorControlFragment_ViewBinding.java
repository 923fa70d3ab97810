/*
 * Binds GatewayVentilatorControlFragment's view fields and its two click handlers to views found
 * in the inflated layout. The superclass constructor runs first and binds the base fragment's
 * fields, then this constructor assigns its own fields and sets debounced listeners on the
 * humidifier and warning rows, both calling target.onClick. unbind undoes the work in reverse: it
 * clears the fields, removes the listeners, and then lets the base binding clear its own part.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class GatewayVentilatorControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as released; a second unbind then throws.
     */
    private GatewayVentilatorControlFragment target;

    /**
     * The clickable views are kept in fields so unbind can remove their listeners later.
     */
    private View humidifierView;

    private View warnView;

    public GatewayVentilatorControlFragment_ViewBinding(final GatewayVentilatorControlFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup takes the view with the given id from source and casts it to the given
        // class. ButterKnife throws if the view is missing, and the quoted text names the field in
        // that error.
        target.llSubSettingLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_990rch, "field 'llSubSettingLayout'", LinearLayout.class);
        target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
        target.ivAway = Utils.findRequiredViewAsType(source, R.id.iv_away_mode, "field 'ivAway'", ImageView.class);
        target.llAway = Utils.findRequiredViewAsType(source, R.id.ll_away, "field 'llAway'", LinearLayout.class);
        target.flSlide = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlide'", FrameLayout.class);
        target.tvHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.tv_humidifier_status, "field 'tvHumidifierStatus'", TextView.class);
        target.ivHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.iv_humidifier_status, "field 'ivHumidifierStatus'", ImageView.class);
        // showTargetHumidity writes into this view, so the humidity value lands in the view with the
        // temperature id.
        target.tvTargetHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetHumidifier'", TextView.class);
        target.ivTargetUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTargetUnit'", ImageView.class);
        target.tvTargerTag = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature_tag, "field 'tvTargerTag'", TextView.class);
        target.tvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemp'", TextView.class);
        target.tvCurrentHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_current_humidifier, "field 'tvCurrentHumidifier'", TextView.class);
        // This view is needed only for its click listener, so it is not stored on the fragment.
        humidifierView = Utils.findRequiredView(source, R.id.ll_humidifier, "method 'onClick'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the first one, so a fast double tap does not open the popup twice.
        humidifierView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The warning row sends its clicks to the same onClick as the humidifier row, and the
        // fragment tells them apart by view id.
        warnView = Utils.findRequiredView(source, R.id.ll_warn, "method 'onClick'");
        warnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayVentilatorControlFragment target = this.target;
        // The target is read and cleared first, so a repeated call fails here before it touches
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSubSettingLayout = null;
        target.llHumidifierLayout = null;
        target.ivAway = null;
        target.llAway = null;
        target.flSlide = null;
        target.tvHumidifierStatus = null;
        target.ivHumidifierStatus = null;
        target.tvTargetHumidifier = null;
        target.ivTargetUnit = null;
        target.tvTargerTag = null;
        target.tvCurrentTemp = null;
        target.tvCurrentHumidifier = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous listener classes.
        humidifierView.setOnClickListener(null);
        humidifierView = null;
        warnView.setOnClickListener(null);
        warnView = null;

        // The base binding is released last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}

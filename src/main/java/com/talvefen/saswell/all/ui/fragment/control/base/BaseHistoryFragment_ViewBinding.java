/*
 * Binds BaseHistoryFragment's radio group, four period buttons and chart view from the layout
 * after the superclass has bound its own fields. A debouncing listener routes the title back
 * button's clicks to the fragment's onClick. unbind clears those fields and the listener, then
 * lets the superclass unbind, and calling it twice throws IllegalStateException.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.HistoryChartView;

public class BaseHistoryFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    private BaseHistoryFragment target;

    /**
     * Only the back button gets a click listener here; period changes go through the radio group
     * listener that the fragment sets in onViewCreated.
     */
    private View backView;

    public BaseHistoryFragment_ViewBinding(final BaseHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required view must exist with the given type, or binding fails with an error naming
        // the field.
        target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
        target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
        target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
        target.historyChartView = Utils.findRequiredViewAsType(source, R.id.history_chart_view, "field 'historyChartView'", HistoryChartView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgHistory = null;
        target.rbDay = null;
        target.rbWeek = null;
        target.rbMonth = null;
        target.rbYear = null;
        target.historyChartView = null;

        // Removing the listener stops the back view from reaching the fragment through target.
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}

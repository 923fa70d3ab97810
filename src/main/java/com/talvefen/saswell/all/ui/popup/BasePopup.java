/*
 * Wraps PopupWindow so each subclass only has to fill a content view and react to taps on rows or
 * buttons. The constructor sets the size, runs the two build hooks, installs whichever of
 * contentView or view they filled, and gives the window a transparent background. buildRows and
 * addCancelOk are the shared builders. buildRows makes a vertical list whose taps land in
 * onRowClick and whose highlight selectRow moves; addCancelOk appends a two-button bar.
 * setCallback stores callbacks through two overloads that route a mode-type listener and a
 * fan-type listener to separate fields.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Base of the app's popups. A subclass builds its content in initViews() or setupViews() (both
 * run from the constructor, before the subclass's own field initializers) into contentView or
 * view. The fields come in the pairs the subclasses name them by: context/activity, type/mode,
 * modeCallback/listener.
 */
public abstract class BasePopup<M extends BasePopup.BaseModeListener, F> extends PopupWindow {

    protected Activity context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected int type;
    protected int mode;
    protected View contentView;
    protected View view;
    protected LinearLayout container;
    protected M modeCallback;
    protected M listener;
    protected F fanCallback;

    public BasePopup(Activity context, int type, int width, int height) {
        super(context);
        this.context = context;
        this.activity = context;
        this.type = type;
        this.mode = type;
        this.inflater = LayoutInflater.from(context);
        setWidth(width);
        setHeight(height);
        // Both hooks run here, so a subclass field they fill must not have its own initializer;
        // that initializer would run afterwards and overwrite the value.
        initViews();
        setupViews();
        // Whichever of the two fields a hook filled becomes the window content, with contentView
        // preferred; if neither was filled, null is passed.
        setContentView(contentView != null ? contentView : view);
        // A background lets the popup take outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    public View findView(int id) {
        // Searches the same view the constructor installed, preferring contentView over view.
        return (contentView != null ? contentView : view).findViewById(id);
    }

    /**
     * Chosen at compile time when the argument's static type is M. It fills both names of the mode
     * pair, so subclasses reading either field see the same listener.
     */
    public void setCallback(M callback) {
        modeCallback = callback;
        listener = callback;
    }

    /**
     * Chosen when the argument's static type is F. M erases to BaseModeListener and F to Object,
     * so the two overloads can coexist.
     */
    public void setCallback(F callback) {
        fanCallback = callback;
    }

    public void setModeListener(M listener) {
        setCallback(listener);
    }

    /**
     * Dismissible: a touch outside or the back key closes the popup.
     */
    public void setDismissible(boolean dismissible) {
        // With false the window neither takes focus nor treats outside touches as a dismissal, so
        // key input stays with the activity.
        setOutsideTouchable(dismissible);
        setFocusable(dismissible);
    }

    public void setCancelable(boolean cancelable) {
        setDismissible(cancelable);
    }

    /**
     * Unlike setDismissible, this leaves focus, and with it back-key handling, as it was.
     */
    public void setTouchOutsideDismiss(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    /**
     * Same effect as setTouchOutsideDismiss.
     */
    public void setOutsideDismiss(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    /** Adds a Cancel and an OK button side by side to the parent; returns them in that order. */
    protected Button[] addCancelOk(LinearLayout parent) {
        // A LinearLayout is horizontal by default, so the two buttons sit in one row.
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(ResourceUtil.getString(R.string.popup_cancel));
        Button okButton = new Button(context);
        okButton.setText(ResourceUtil.getString(R.string.popup_ok));
        // Width 0 with weight 1 on each button splits the row into equal halves, whatever the
        // label lengths.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        parent.addView(buttons, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return new Button[]{cancelButton, okButton};
    }

    /**
     * Fills contentView with one tappable row per label; a tap on row i calls onRowClick(i). A
     * selected row is drawn white on blue.
     */
    protected TextView[] buildRows(String... labels) {
        // Each call replaces container and contentView, so the constructor installs only the last
        // list built.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        contentView = container;
        TextView[] rows = new TextView[labels.length];
        // This is 12 dp in pixels; rows get twice that on the left and right, 24 dp.
        int pad = ResourceUtil.dpToPx(12.0F);
        for (int i = 0; i < labels.length; i++) {
            // A copy per iteration lets each listener keep its own row number.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(labels[i]);
            row.setTextSize(16);
            row.setPadding(2 * pad, pad, 2 * pad, pad);
            // The first state set that matches wins and the empty set matches every row, so it
            // must come last. A selected row gets white text and any other row dark grey.
            row.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, 0xFF333333}));
            StateListDrawable background = new StateListDrawable();
            // Selected is listed before pressed, so pressing a highlighted row keeps it blue; only
            // unselected rows show the grey press.
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF1E88E5));
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFDDDDDD));
            background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            row.setBackground(background);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(index);
                }
            });
            container.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rows[i] = row;
        }
        return rows;
    }

    /**
     * Does nothing by default; list subclasses override it to map the row index to their
     * callbacks.
     */
    protected void onRowClick(int index) {
    }

    /**
     * Marks row index as selected and clears the others; an index outside the rows clears all.
     */
    protected static void selectRow(TextView[] rows, int index) {
        // Example: index 2 on four rows selects the third row and deselects the other three; index
        // -1 deselects all four.
        for (int i = 0; i < rows.length; i++) {
            rows[i].setSelected(i == index);
        }
    }

    public interface BaseModeListener {
    }

    public interface PopupCallback {
    }
}

/*
 * Reuses OptionPopup's mode and fan lists and its listener routing for types 1 and 2, and takes
 * over list building and tap handling only for type 3. The rows array is the inherited one, so the
 * highlight and relabel methods act on whichever list was built.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * OptionPopup plus type 3, a "more" menu with history and program rows. On the mode list the
 * third row names the mode by the device's mode type (showEmergencyHeatRow, showAuxHeatRow).
 */
public class MultiOptionPopup extends OptionPopup {

    private MoreOptionListener moreListener;

    public MultiOptionPopup(Activity context, int type, int w, int h) {
        super(context, type, w, h);
    }

    @Override
    protected void initViews() {
        if (type == 3) {
            // Type 3 has only two rows, so index 2 does not exist on this list.
            rows = buildRows(ResourceUtil.getString(R.string.history_title_name), ResourceUtil.getString(R.string.popup_more_program));
        } else {
            super.initViews();
        }
    }

    public void setOptionListener(MoreOptionListener listener) {
        moreListener = listener;
    }

    @Override
    protected void onRowClick(int index) {
        if (type != 3) {
            super.onRowClick(index);
        } else if (moreListener != null) {
            // Index 0 is history; any other index is program. The popup stays open after the call.
            if (index == 0) {
                moreListener.onHistorySelected();
            } else {
                moreListener.onProgramSelected();
            }
        }
    }

    /**
     * Starts the mode list on its first row.
     */
    public void highlightDefault() {
        // On the fan list this highlights low, and on the type 3 list history.
        selectRow(rows, 0);
    }

    /**
     * The third mode row becomes emergency heat.
     */
    public void showEmergencyHeatRow() {
        // Needs a list with a third row; on the two-row type 3 list this throws
        // ArrayIndexOutOfBoundsException. Only the label changes: a tap on the row still calls
        // onFanOnlySelected.
        rows[2].setText(ResourceUtil.getString(R.string.popup_mode_emergency_heat));
    }

    /**
     * The third mode row becomes auxiliary heat.
     */
    public void showAuxHeatRow() {
        rows[2].setText(ResourceUtil.getString(R.string.popup_mode_aux_heat));
    }

    public interface MoreOptionListener {
        void onHistorySelected();

        void onProgramSelected();
    }
}

/*
 * Shows fault alarms in a ListView through ArrayAdapter. Each row's text is replaced with the
 * alarm's message, or its code when there is no message.
 */
package com.talvefen.saswell.all.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvefen.saswell.all.model.control.device.alarm.FaultAlarm;

import java.util.List;

/**
 * Fault alarms, one row each showing the alarm's text, or its code when it has none. The row
 * layout's root must be a TextView (as for ArrayAdapter).
 */
public class WarnListAdapter extends ArrayAdapter<FaultAlarm> {

    public WarnListAdapter(Context context, int rowLayout, List<FaultAlarm> alarms) {
        super(context, rowLayout, alarms);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and sets it to the item's toString. The text set
        // next replaces that.
        TextView row = (TextView) super.getView(position, convertView, parent);
        FaultAlarm alarm = getItem(position);
        // A null message falls back to the code, e.g. an alarm with code 3 and no message shows
        // "3".
        row.setText(alarm.message != null ? alarm.message : String.valueOf(alarm.code));
        return row;
    }
}

// Stand-in for NumberPickerView of the numberpickerview library, as this app calls it: a framework
// NumberPicker (flick or tap to change the value) that also gives its current content as text.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The displayed value of the current value, or without displayed values the value itself.
    public String getContentByCurrValue() {
        String[] shown = getDisplayedValues();
        return shown == null ? String.valueOf(getValue()) : shown[getValue() - getMinValue()];
    }
}

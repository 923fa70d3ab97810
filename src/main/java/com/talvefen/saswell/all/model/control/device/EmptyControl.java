/*
 * Adds nothing to ControlBase; it only lets that base serve as a ModeWidget model, built through
 * create().
 */
package com.talvefen.saswell.all.model.control.device;

import com.talvefen.saswell.all.device.widget.ModeWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

public class EmptyControl extends ControlBase implements ModeWidget.ModeWidgetModel {

    public static EmptyControl create() {
        return new EmptyControl();
    }
}

/*
 * Declares only an empty abstract class PanelBase nested inside an interface, with no members.
 */
package com.talvefen.saswell.all.device.widget;

public interface WidgetPanel {


    abstract class PanelBase {}

}

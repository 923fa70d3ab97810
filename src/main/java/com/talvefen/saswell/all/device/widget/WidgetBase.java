/*
 * Declares only an empty abstract class WidgetCore nested inside an interface, with no members.
 */
package com.talvefen.saswell.all.device.widget;

public interface WidgetBase {


    abstract class WidgetCore  {

    }
}

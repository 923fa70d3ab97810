/*
 * One day's row in a week picker: the day's value, its label and whether it is ticked. The
 * constructor only sets the fields.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ProgramWeekSelectItemInfo implements Serializable {

    public String week;
    public String itemTitle;
    public boolean isChecked;

    public ProgramWeekSelectItemInfo(String week, String itemTitle, boolean isChecked) {
        this.week = week;
        this.itemTitle = itemTitle;
        this.isChecked = isChecked;
    }
}

/*
 * One thermostat's row in a multi-thermostat program choice: its id and title, whether it is
 * ticked, whether it is the master, and partNum. The constructor sets all five fields.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class MultiProgramInfo implements Serializable {

    public String thermostatId;
    public String thermostatTitle;
    public boolean isChecked;
    public boolean isMaster;
    public String partNum;

    public MultiProgramInfo(String thermostatId, String thermostatTitle, boolean isChecked, boolean isMaster, String partNum) {
        this.thermostatId = thermostatId;
        this.thermostatTitle = thermostatTitle;
        this.isChecked = isChecked;
        this.isMaster = isMaster;
        this.partNum = partNum;
    }
}

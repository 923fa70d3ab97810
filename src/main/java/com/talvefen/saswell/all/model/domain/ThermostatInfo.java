/*
 * Extends the device record with a thermostat's reported state: power and unit, set and current
 * temperatures with their limits, modes, lock and warning flags, air-quality readings, water-side
 * pump, valve and water temperature values, and humidity settings. All values are public fields;
 * most are strings, and only on/off states are booleans. It inherits the companyId ordering and
 * item-type fallback of DeviceInfo.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ThermostatInfo extends DeviceInfo implements Serializable {

    public boolean power;
    public String unit;
    public String targetTemperature;
    public String currentTemperature;
    public boolean away;
    public boolean isProgram;
    public String fanMode;
    public String runMode;
    public String systemMode;
    public String systemModeType;
    public String minTemperature;
    public String maxTemperature;
    public String roomType;
    public boolean isWarn;
    public boolean lockStatus;

    public String partNum;
    public String coValue;
    public String pmValue;
    public String vocValue;
    public String optimalValue;

    public boolean outputStatus;
    public boolean waterPumpStatus;
    public boolean valveStatus;
    public String twoSpeed;
    public String oneSpeed;
    public String valveValue;
    public String inWaterTemp;
    public String outWaterTemp;
    public String thermostatType;

    public String humidifierStatus;
    public String setHumidifier;
    public String setDehumidifer;

    public String curHumidifier;

    @Override
    public String toString() {
        // Prints only power through partNum. The air-quality, water-side, humidity, room type,
        // warning and lock fields, and every inherited field, are left out of this text.
        return "ThermostatInfo{" +
                "power=" + power +
                ", unit='" + unit + '\'' +
                ", targetTemperature='" + targetTemperature + '\'' +
                ", currentTemperature='" + currentTemperature + '\'' +
                ", away=" + away +
                ", isProgram=" + isProgram +
                ", fanMode='" + fanMode + '\'' +
                ", runMode='" + runMode + '\'' +
                ", systemMode='" + systemMode + '\'' +
                ", systemModeType='" + systemModeType + '\'' +
                ", minTemperature='" + minTemperature + '\'' +
                ", maxTemperature='" + maxTemperature + '\'' +
                ", partNum='" + partNum + '\'' +
                '}';
    }
}

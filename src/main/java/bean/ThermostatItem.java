/*
 * Builds a thermostat from the cloud's JSON by reflection. Every public field is filled from the
 * key with its exact name. boolean fields take "1" as true, and all other fields take the string
 * value. Keys that are missing leave a field at its default.
 */
package bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A thermostat of a gateway, as the cloud lists it. The flags are "1" or "0" on the wire.
 */
public class ThermostatItem implements Serializable {
    public String thermostatId;
    public String type;
    public boolean online;
    public boolean power;
    public boolean away;
    public String title;
    public String mode;
    public String fanMode;
    public String unit;
    public String lowPowerWarning;
    public String partNum;
    public String currentTemperature;
    public String targetTemperature;
    public String minTemperature;
    public String maxTemperature;
    public String coValue;
    public String pmValue;
    public String vocValue;
    public String lockStatus;
    public String curHumidifier;
    public String setHumidifier;
    public String setDehumidifier;
    public String humidifierStatus;
    public String roomType;
    public String warn;
    public String waterPumpStatus;
    public String valveStatus;
    public String outputStatus;
    public String outWaterTemp;
    public String inWaterTemp;
    public String valveValue;

    public static ThermostatItem from(JSONObject json) {
        ThermostatItem item = new ThermostatItem();
        // getFields sees only public fields. A new public field is parsed with no further code,
        // but it must be boolean or String, since every other field is set from a string.
        for (java.lang.reflect.Field field : ThermostatItem.class.getFields()) {
            // An absent key leaves the field null, or false for a boolean.
            if (!json.has(field.getName())) {
                continue;
            }
            try {
                if (field.getType() == boolean.class) {
                    // Only the exact string "1" gives true. "0", "true" or an empty value all give
                    // false.
                    field.setBoolean(item, "1".equals(json.optString(field.getName())));
                } else {
                    // optString turns a JSON number into text, e.g. 21.5 becomes "21.5".
                    field.set(item, json.optString(field.getName()));
                }
            } catch (IllegalAccessException e) {
                // Reflection access problems are rethrown unchecked, so from declares no checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
        return item;
    }
}

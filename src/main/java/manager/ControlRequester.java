/*
 * A singleton facade that formats command content and hands everything to ControlManager's
 * singleton, which takes the NetworkMode along with each command and delivers results to the
 * callback set through setControlListener. Most methods either send a code with a plain value or,
 * through send, switch to the gateway form when a thermostat id is given. Nothing is checked or
 * escaped. Values are joined with commas as given, so a value that contains a comma changes the
 * field count.
 */
package manager;

import android.content.Context;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import manager.device.control.ControlManager.NetworkMode;
import timer.ProgramTime;

/**
 * The screens' device commands: each call becomes a command code and its content, sent by
 * ControlManager to the device (token, deviceId, code, content). A thermostat of a gateway is
 * addressed by the gateway's id, with its own id first in the content. Codes:
 * 00 status, 01 power, 02 target temperature, 04 away (a thermostat, or a gateway's whole home),
 * 05 program on/off, 07 fan mode, 08 system mode (a thermostat; the numbers each screen gives);
 * for a gateway's thermostat 41 power, 42 target temperature, 44 away, 4F status ("-1": the
 * gateway's whole status); 1A read settings, 1B calibration, 1C limits, 1E antifreeze,
 * 1F anti-scale, 1G backlight, 19 humidifier mode; 2B query the time, 2C set the time,
 * 2D copy a program, 3B a factory parameter; 4C pair a new thermostat or receiver with a gateway
 * ("1"), 4D remove one (its id); 126 is a gateway's receiver. History: 0H, for a
 * gateway's thermostat 4H, content the period (0 day, 1 week, 2 month, 3 year), answered by S05;
 * energy use: 0E, content the period (0 day, 1 week, 2 month), answered by S0E. A gateway
 * ventilator's fan program: 16 (see GatewayProgramModel), answered by S06. Week programs: 06, for
 * a gateway's thermostat 46 (45 switches its program on/off), content "<days>,<heatOrCold>" reads
 * and "<days>,<heatOrCold>,<hh:mm,temp,...>" (4 or 6 pairs) writes (days "3" or "1-3-5", 1 Monday
 * .. 7 Sunday; heat 1, cool 0); both answered by S06 "<programMode>,<on>,<heatOrCold>,<day>,<pairs>"
 * (a gateway's thermostat: its id first).
 */
public class ControlRequester {

    /**
     * Codes are strings because some contain letters. The CHILD_ codes are the gateway-thermostat
     * forms of the plain ones.
     */
    public static final String STATUS = "00";
    public static final String POWER = "01";
    public static final String TARGET = "02";
    public static final String AWAY = "04";
    public static final String PROGRAM = "05";
    public static final String FAN_MODE = "07";
    public static final String SYSTEM_MODE = "08";
    public static final String CHILD_POWER = "41";
    public static final String CHILD_TARGET = "42";
    public static final String CHILD_AWAY = "44";
    public static final String CHILD_STATUS = "4F";
    public static final String READ_SETTINGS = "1A";
    public static final String CALIBRATION = "1B";
    public static final String LIMITS = "1C";
    public static final String ANTIFREEZE = "1E";
    public static final String ANTI_SCALE = "1F";
    public static final String BACKLIGHT = "1G";
    public static final String HUMIDIFIER_MODE = "19";
    public static final String QUERY_TIME = "2B";
    public static final String SET_TIME = "2C";
    public static final String COPY_PROGRAM = "2D";
    public static final String PARAM = "3B";
    public static final String PAIR = "4C";
    public static final String REMOVE = "4D";
    public static final String RECEIVER = "126";
    public static final String HISTORY = "0H";
    public static final String CHILD_HISTORY = "4H";
    public static final String ENERGY = "0E";
    public static final String FAN_PROGRAM = "16";
    public static final String CHILD_PROGRAM = "45";
    public static final String DAY_PROGRAM = "06";
    public static final String CHILD_DAY_PROGRAM = "46";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ControlRequester instance = new ControlRequester();

    public static ControlRequester getInstance() {
        return instance;
    }

    /** Called by the screens and models as they start; the requester needs no context of its own. */
    public void init(Context context) {
    }

    /** The listener gets the result of every command sent after this call. */
    public void setControlListener(ControlCallback listener) {
        ControlManager.getInstance().setCallback(listener);
    }

    /**
     * Every other method ends here, so this is the single point every command passes through.
     */
    public void sendCommand(String token, String deviceId, String code, String content, NetworkMode mode) {
        ControlManager.getInstance().sendCommandByMode(token, deviceId, code, content, mode);
    }

    /** A command to a standalone thermostat, or (thermostatId set) to a gateway's thermostat. */
    private void send(String token, String deviceId, String thermostatId, String code, String childCode,
                      String value, NetworkMode mode) {
        // A null thermostatId selects the standalone code. Otherwise the child code carries
        // "<thermostatId>,<value>". For example, target 21.5 for thermostat 7 sends 42 with
        // "7,21.5".
        if (thermostatId == null) {
            sendCommand(token, deviceId, code, value, mode);
        } else {
            sendCommand(token, deviceId, childCode, thermostatId + "," + value, mode);
        }
    }

    private static String flag(boolean on) {
        // Booleans go out as "1" or "0".
        return on ? "1" : "0";
    }

    public void setAway(String token, String deviceId, String thermostatId, boolean away, NetworkMode mode) {
        // For example, away on a standalone thermostat sends 04 "1", while for thermostat 3 of a
        // gateway it sends 44 "3,1".
        send(token, deviceId, thermostatId, AWAY, CHILD_AWAY, flag(away), mode);
    }

    public void setTargetTemperature(String token, String deviceId, String thermostatId, String temperature, NetworkMode mode) {
        send(token, deviceId, thermostatId, TARGET, CHILD_TARGET, temperature, mode);
    }

    public void setSystemMode(String token, String deviceId, int systemMode, NetworkMode mode) {
        // The screen's mode number is sent as is. There is no thermostat form, so this always
        // addresses deviceId directly.
        sendCommand(token, deviceId, SYSTEM_MODE, String.valueOf(systemMode), mode);
    }

    public void setFanMode(String token, String deviceId, int fanMode, NetworkMode mode) {
        // Like setSystemMode: no thermostat form, and the number is sent unchanged.
        sendCommand(token, deviceId, FAN_MODE, String.valueOf(fanMode), mode);
    }

    /** Power on. */
    public void powerOn(String token, String deviceId, String thermostatId, NetworkMode mode) {
        send(token, deviceId, thermostatId, POWER, CHILD_POWER, "1", mode);
    }

    /** Power off. */
    public void powerOff(String token, String deviceId, String thermostatId, NetworkMode mode) {
        send(token, deviceId, thermostatId, POWER, CHILD_POWER, "0", mode);
    }

    /** Asks for the full status. */
    public void requestStatus(String token, String deviceId, String thermostatId, NetworkMode mode) {
        if (thermostatId == null) {
            // A standalone device is asked with "-1". A gateway's thermostat gets 4F with only its
            // id and no value appended, which is why this does not go through send.
            sendCommand(token, deviceId, STATUS, "-1", mode);
        } else {
            sendCommand(token, deviceId, CHILD_STATUS, thermostatId, mode);
        }
    }


    public void requestHistory(String token, String deviceId, String thermostatId, int period, NetworkMode mode) {
        // For example, a week of history for thermostat 5 sends 4H "5,1".
        send(token, deviceId, thermostatId, HISTORY, CHILD_HISTORY, String.valueOf(period), mode);
    }

    public void requestEnergy(String token, String deviceId, int period, NetworkMode mode) {
        // No thermostat form. For example, a month sends 0E "2".
        sendCommand(token, deviceId, ENERGY, String.valueOf(period), mode);
    }

    public void requestThermostatStatus(String token, String deviceId, String thermostatId, NetworkMode mode) {
        // Same as requestStatus with a thermostat id.
        sendCommand(token, deviceId, CHILD_STATUS, thermostatId, mode);
    }

    public void setHumidifierMode(String token, String deviceId, String content, NetworkMode mode) {
        // content is passed through untouched, so the caller builds its whole format.
        sendCommand(token, deviceId, HUMIDIFIER_MODE, content, mode);
    }

    public void requestGatewayStatus(String token, String deviceId, NetworkMode mode) {
        // "-1" asks 4F for the gateway's whole status rather than one thermostat's.
        sendCommand(token, deviceId, CHILD_STATUS, "-1", mode);
    }

    public void readSettings(String token, String deviceId, String thermostatId, NetworkMode mode) {
        // The content is the thermostat id alone.
        sendCommand(token, deviceId, READ_SETTINGS, thermostatId, mode);
    }

    /** Turns the setting on for a gateway's thermostat. */
    public void waterproofScaleOn(String token, String deviceId, String thermostatId, NetworkMode mode) {
        // No standalone form exists, so thermostatId is needed here.
        sendCommand(token, deviceId, ANTI_SCALE, thermostatId + ",1", mode);
    }

    /** Turns the setting on for a gateway's thermostat. */
    public void antifreezeOn(String token, String deviceId, String thermostatId, NetworkMode mode) {
        sendCommand(token, deviceId, ANTIFREEZE, thermostatId + ",1", mode);
    }

    /** Sets a gateway's thermostat's backlight on: 0 (1 is automatic). */
    public void backlightOn(String token, String deviceId, String thermostatId, NetworkMode mode) {
        sendCommand(token, deviceId, BACKLIGHT, thermostatId + ",0", mode);
    }

    /** Turns the setting off for a gateway's thermostat. */
    public void waterproofScaleOff(String token, String deviceId, String thermostatId, NetworkMode mode) {
        sendCommand(token, deviceId, ANTI_SCALE, thermostatId + ",0", mode);
    }

    /** Turns the setting off for a gateway's thermostat. */
    public void antifreezeOff(String token, String deviceId, String thermostatId, NetworkMode mode) {
        sendCommand(token, deviceId, ANTIFREEZE, thermostatId + ",0", mode);
    }

    /** Sets a gateway's thermostat's backlight automatic: 1. */
    public void backlightAuto(String token, String deviceId, String thermostatId, NetworkMode mode) {
        sendCommand(token, deviceId, BACKLIGHT, thermostatId + ",1", mode);
    }

    /** A calibration value of a gateway's thermostat. */
    public void setCalibration(String value, String token, String deviceId, String thermostatId, NetworkMode mode) {
        // value comes first in the parameters but last in the content, "<thermostatId>,<value>".
        sendCommand(token, deviceId, CALIBRATION, thermostatId + "," + value, mode);
    }

    /** The temperature limits of a gateway's thermostat. */
    public void setTemperatureLimits(String min, String max, String token, String deviceId, String thermostatId,
                                NetworkMode mode) {
        // For example, limits 5 and 30 for thermostat 2 give "2,5,30". The strings are sent as
        // given, with no check that min is below max.
        sendCommand(token, deviceId, LIMITS, thermostatId + "," + min + "," + max, mode);
    }

    /** A factory parameter of a gateway's module; the cloud relays it on the push topic in use. */
    public void setParam(String gatewayId, String deviceId, String key, String value, NetworkMode mode) {
        // The token slot carries api.PushClient.getTopic() instead of a user token, and the
        // gateway is the target. The module's deviceId leads the content, as
        // "<deviceId>,<key>,<value>".
        sendCommand(api.PushClient.getTopic(), gatewayId, PARAM, deviceId + "," + key + "," + value, mode);
    }

    /** Copies the master thermostat's program to the thermostats "id1-id2-...". */
    public void copyProgram(String token, String gatewayId, String masterId, String thermostatIds, NetworkMode mode) {
        // thermostatIds is passed whole, so the caller joins the ids with '-'. For example,
        // copying from master 1 to 2 and 3 sends 2D "1,2-3".
        sendCommand(token, gatewayId, COPY_PROGRAM, masterId + "," + thermostatIds, mode);
    }

    public void switchProgram(String token, String deviceId, String thermostatId, boolean on, NetworkMode mode) {
        // Sends 05 for a standalone device, or 45 with the thermostat id first.
        send(token, deviceId, thermostatId, PROGRAM, CHILD_PROGRAM, flag(on), mode);
    }

    public void readProgram(String token, String deviceId, String thermostatId, String days, int heatOrCold,
                            NetworkMode mode) {
        // For example, reading the Monday, Wednesday and Friday heating program of thermostat 4
        // sends 46 "4,1-3-5,1".
        send(token, deviceId, thermostatId, DAY_PROGRAM, CHILD_DAY_PROGRAM, days + "," + heatOrCold, mode);
    }

    public void writeProgram(String token, String deviceId, String thermostatId, String days, int heatOrCold,
                             String program, NetworkMode mode) {
        // The caller's pair string is appended as built, and nothing here counts the pairs.
        send(token, deviceId, thermostatId, DAY_PROGRAM, CHILD_DAY_PROGRAM, days + "," + heatOrCold + "," + program, mode);
    }

    public void queryTime(String token, String deviceId, NetworkMode mode) {
        // "-1" is the content used for a query that takes no argument.
        sendCommand(token, deviceId, QUERY_TIME, "-1", mode);
    }

    /** time: "yyyy,MM,dd,HH,mm" */
    public void setProgramTime(String token, String deviceId, ProgramTime time, NetworkMode mode) {
        // String.valueOf uses ProgramTime's toString for the content, and a null time would be
        // sent as "null".
        sendCommand(token, deviceId, SET_TIME, String.valueOf(time), mode);
    }

    public void setAway(String token, String deviceId, boolean away, NetworkMode mode) {
        // Overload without a thermostat id, so it always sends the plain 04.
        sendCommand(token, deviceId, AWAY, flag(away), mode);
    }

    public void setGatewayAway(String token, String deviceId, boolean away, NetworkMode mode) {
        // A gateway's whole-home away is the same 04 command, addressed to the gateway.
        setAway(token, deviceId, away, mode);
    }

    public void turnReceiverOn(String token, String gatewayId, String receiverId, NetworkMode mode) {
        // Receivers use the child power code 41, with the receiver id where a thermostat id would
        // go.
        sendCommand(token, gatewayId, CHILD_POWER, receiverId + ",1", mode);
    }

    public void turnReceiverOff(String token, String gatewayId, String receiverId, NetworkMode mode) {
        // Same as turnReceiverOn, with "0" in place of "1".
        sendCommand(token, gatewayId, CHILD_POWER, receiverId + ",0", mode);
    }
}

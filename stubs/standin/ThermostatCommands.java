// Part of the device stand-in (Devices): a thermostat's control commands. Devices answers them
// itself: 00 with the status (S00); 01, 02, 04, 05, 07 and 08 set a field of it (THERMOSTAT_FIELDS)
// and answer S00; 2C keeps the time set ("yyyy,MM,dd,HH,mm"), which 2B reads back (S11, ListCommands).
package standin;

import java.util.List;

final class ThermostatCommands {

    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        return false;
    }
}

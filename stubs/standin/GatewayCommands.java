// Part of the device stand-in (Devices): a gateway's settings, ventilators, heat pumps, fan programs, factory modules and alarms.
package standin;

import java.util.List;

final class GatewayCommands {

    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        return false;
    }
}

// Part of the device stand-in (Devices): the device list's commands (gateway rows, receivers, time, program copy, pairing).
package standin;

import java.util.List;

final class ListCommands {

    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        return false;
    }
}

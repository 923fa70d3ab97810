// Part of the device stand-in (Devices): the week programs, history and energy data.
// Kept in Device.values: "program <day>,<heatOrCold>" -> "hh:mm,temp,..." (4 or 6 pairs; until
// written, 6 pairs, or 4 on a device of type 9), "programMode" -> 1 (5+2 days), 2 (5+1+1) or 3 (7,
// the default), "history <period>" -> three series "indoor-set point-bars", "energy <period>" ->
// "v1,v2,...". Until set, history and energy are made up from the period's length.
package standin;

import java.util.List;

final class ProgramCommands {

    private static final int[] LENGTHS = {24, 7, 30, 12};

    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        if (device.isGateway()) {
            return false;
        }
        String prefix = "/" + device.id + "/S";
        switch (code) {
            case "06": {
                // "<days>,<heatOrCold>" reads, "<days>,<heatOrCold>,<pairs>" writes; one S06 per day
                String[] parts = content.split(",", 3);
                String on = device.status[5];
                String mode = device.values.getOrDefault("programMode", "3");
                for (String day : parts[0].split("-")) {
                    String key = "program " + day + "," + parts[1];
                    if (parts.length > 2) {
                        device.values.put(key, parts[2]);
                    }
                    String pairs = device.values.getOrDefault(key, device.deviceType == 9
                            ? "08:00,21,12:00,16,18:00,21,22:00,16"
                            : "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
                    replies.add(prefix + "06/1/" + mode + "," + on + "," + parts[1] + "," + day + "," + pairs);
                }
                return true;
            }
            case "0H": {
                // one S05 per series: "<id>,<period>,<series>,<values>"
                String[] series = device.values.getOrDefault("history " + content, madeUp(content, 20) + "-"
                        + madeUp(content, 21) + "-" + madeUp(content, 5)).split("-");
                for (int i = 0; i < series.length; i++) {
                    replies.add(prefix + "05/1/" + device.id + "," + content + "," + i + "," + series[i]);
                }
                return true;
            }
            case "0E":
                replies.add(prefix + "0E/1/" + content + ","
                        + device.values.getOrDefault("energy " + content, madeUp(content, 1)));
                return true;
            default:
                return false;
        }
    }

    /** base, base+1, base+2, base, ... for each step of the period. */
    private static String madeUp(String period, int base) {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < LENGTHS[Integer.parseInt(period)]; i++) {
            values.append(i > 0 ? "," : "").append(base + i % 3);
        }
        return values.toString();
    }
}

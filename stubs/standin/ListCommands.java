// Part of the device stand-in (Devices): the device list's commands (gateway rows, receivers, time, program copy, pairing).
package standin;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ListCommands {


    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        String prefix = "/" + device.id + "/S";
        if ("2B".equals(code)) {
            // the time as the list shows it: the year in two parts, "20-24-05-06-12-30"
            // the time the app set (2C), else the device's clock runs right
            String time = device.values.containsKey("2C") ? device.values.get("2C")
                    : new SimpleDateFormat("yyyy,MM,dd,HH,mm").format(new Date());
            replies.add(prefix + "11/1/" + time.substring(0, 2) + "-" + time.substring(2).replace(',', '-'));
            return true;
        }
        if (content == null || !device.isGateway()) {
            return false;
        }
        if ("04".equals(code)) {
            // away for the whole home: every thermostat of the gateway
            for (int i = 0; i < device.groups.size(); i++) {
                String[] group = device.groups.get(i).split("-");
                int at = group.length == 3 ? -1 : Arrays.asList(CloudServer.fields(device.deviceType, group)).indexOf("away");
                if (at >= 0 && at < group.length) {
                    group[at] = content;
                    device.groups.set(i, String.join("-", group));
                }
            }
        } else if ("2D".equals(code)) {
            // "<master>,<id>-<id>...": the master's day programs (kept as "program <id> <day>,<heatOrCold>") to the others
            String[] ids = content.split(",");
            for (Map.Entry<String, String> program : new ArrayList<>(device.values.entrySet())) {
                for (String id : ids.length > 1 ? ids[1].split("-") : new String[0]) {
                    if (program.getKey().startsWith("program " + ids[0] + " ")) {
                        device.values.put("program " + id + program.getKey().substring(8 + ids[0].length()), program.getValue());
                    }
                }
            }
        } else if (!"126".equals(content.split(",")[0]) || !("41".equals(code) || "4D".equals(code))) {
            return false;
        } else {
            // a gateway's receivers ("126"): groups "on-output-power"; 41 switches them, 4D removes them
            boolean done = false;
            for (int i = device.groups.size() - 1; i >= 0 && device.accept; i--) {
                String[] group = device.groups.get(i).split("-");
                if (group.length == 3 && "41".equals(code)) {
                    device.groups.set(i, content.substring(4) + "-" + group[1] + "-" + group[2]);
                } else if (group.length == 3) {
                    device.groups.remove(i);
                    done = true;
                }
            }
            if ("4D".equals(code)) {
                replies.add(prefix + "4D/1/" + (done ? "OK" : "NO"));
                return true;
            }
        }
        device.values.put(code, content);
        replies.add(prefix + code + "/1/" + content);
        replies.add(prefix + "7F/1/" + device.statusText());
        return true;
    }
}

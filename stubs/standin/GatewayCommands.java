// Part of the device stand-in (Devices): a gateway's settings, ventilators, heat pumps, fan programs, factory modules and alarms.
// A gateway's children live in Device.groups, each in the S7F layout of its kind (the constants below; field names
// as the cloud lists them). A child's command answers S4F (its group; gateways of type 6 and 7) and S7F (all groups;
// types 1-5, and power, target and away); the fan's commands 11-15 ("1,<value>") and the mixed water's 03 name no
// child and go to the gateway's fan or mixed water; 12 with a mode alone (type 6) sets its rooms' mode and answers
// S7F. Kept in Device.values: "settings <id>" the S10 content "<id>,..."
// (1B/12 field 1, 1D/1G/13 field 2, 1E/14 field 3, 1F 4, 1H 5, 1I 6), "alarms" the SA4 ids, "pump <id>" the 21 S20
// values, "fan program <id>" "<on>,<hh:mm>,<level>" x3, "program <id> <day>,<heatOrCold>" the pairs,
// "program on <id>", "history <id> <period>" three series "a,b,..-..-..", "params <module>" (0 and 1 the gateway's
// own, "19" to the app; else a thermostat's id) the factory parameters
// "<key>:<level>:<title>:<value>[:<unit>:<option>/<option>...]" joined by ";".
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GatewayCommands {

    static final String ROOM = "thermostatId-online-unit-lowPowerWarning-power-away-targetTemperature-currentTemperature-minTemperature-maxTemperature-partNum";
    static final String VENTILATOR = "thermostatId-type-power-lockStatus-mode-coValue-vocValue-pmValue-warn-online-humidifierStatus-rooms-currentTemperature-curHumidifier-setHumidifier-setDehumidifier";
    static final String ROOM6 = "thermostatId-type-power-lockStatus-mode-away-currentTemperature-targetTemperature-humidifierStatus-minTemperature-maxTemperature-curHumidifier-setDehumidifier-setHumidifier";
    static final String FAN = "thermostatId-type-power-fanMode-mode-coValue-vocValue-pmValue-warn-online-away";
    static final String ROOM7 = "thermostatId-type-power-curHumidifier-mode-roomType-away-currentTemperature-targetTemperature-minTemperature-maxTemperature";
    static final String PUMP = "thermostatId-type-mode-online-x-x-x-x";
    static final String MIXED = "thermostatId-type-power-mode-waterPumpStatus-outputStatus-currentTemperature-targetTemperature-outWaterTemp-inWaterTemp-valveValue";

    /** Applies the command and adds the device's replies; false when the code is not one of these. */
    static boolean handle(Devices.Device device, String code, String content, List<String> replies) {
        if (!device.isGateway() || content == null) {
            return false;
        }
        String prefix = "/" + device.id + "/S";
        String[] args = content.split(",");
        String id = args[0];
        String value = args[args.length - 1];
        String field = null;
        int setting = -1;
        switch (code) {
            case "4F":
                if ("-1".equals(content) || device.deviceType < 6) {
                    return false;
                }
                break;
            case "41":
                if (pump(device, id) != null) {
                    return setPump(device, id, 0, value, replies);
                }
                field = "power";
                break;
            case "42": field = "targetTemperature"; break;
            case "44": field = "away"; break;
            // the fan's commands (11-15: "1,<value>") and the mixed water's mode (03) name no child: the gateway's
            case "11": field = "fanMode"; id = child(device, FAN); break;
            case "15": field = "away"; id = child(device, FAN); break;
            case "03": field = "mode"; id = child(device, MIXED); break;
            case "34": field = "waterPumpStatus"; break;
            case "35": break;
            case "43": field = "0".equals(args[1]) ? "setHumidifier" : "setDehumidifier"; break;
            case "19":
                for (String group : new ArrayList<>(device.groups)) {
                    String child = group.split("-")[0];
                    if (group.split("-").length < 8) {
                        continue;
                    }
                    set(device, child, "humidifierStatus", content);
                    replies.add(prefix + "4F/1/" + group(device, child));
                }
                return true;
            case "1C":
                set(device, id, "minTemperature", args[1]);
                field = "maxTemperature";
                break;
            case "1B": case "12": setting = 1; break;
            case "1D": case "1G": case "13": setting = 2; break;
            case "1E": case "14": setting = 3; break;
            case "1F": setting = 4; break;
            case "1H": setting = 5; break;
            case "1I": setting = 6; break;
            case "1A":
                replies.add(prefix + "10/1/" + settings(device, id));
                return true;
            case "48":
                // the settings' follow-up: the gateway's clock, as a time query (2B) answers
                return ListCommands.handle(device, "2B", content, replies);
            case "4A":
                replies.add(prefix + "A4/1/" + device.values.getOrDefault("alarms", "0"));
                return true;
            case "2A":
                if ("0".equals(content)) {
                    replies.add(prefix + "A2/1/0;" + params(device, "0"));
                    replies.add(prefix + "A2/1/1;" + params(device, "1"));
                    return true;
                }
                replies.add(prefix + "20/1/" + id + "," + String.join(",", pumpValues(device, id)));
                return true;
            case "23": return setPump(device, pumpId(device), 1, content, replies);
            case "21": return setPump(device, id, 2, value, replies);
            case "22": return setPump(device, id, 3, value, replies);
            case "3A":
                replies.add(prefix + "A3/1/" + id + ";" + params(device, id));
                return true;
            case "3B": {
                // the gateway's own modules ("19" in the app) or the thermostat's: the one holding the key
                String module = id;
                for (String m : new String[]{"0", "1"}) {
                    module = id.equals("19") && (";" + params(device, m)).contains(";" + args[1] + ":") ? m : module;
                }
                List<String> params = new ArrayList<>(Arrays.asList(params(device, module).split(";")));
                for (int i = 0; i < params.size(); i++) {
                    String[] p = params.get(i).split(":");
                    if (p[0].equals(args[1])) {
                        p[3] = args[2];
                        params.set(i, String.join(":", p));
                    }
                }
                device.values.put("params " + module, String.join(";", params));
                replies.add(prefix + (module.matches("[01]") ? "A2" : "A3") + "/1/" + module + ";" + params(device, module));
                return true;
            }
            case "16":
                if (args.length > 1) {
                    device.values.put("fan program " + id, content.substring(id.length() + 1));
                }
                replies.add(prefix + "06/1/" + id + "," + device.values.getOrDefault("fan program " + id,
                        "0,06:00,1,12:00,1,18:00,1"));
                return true;
            case "45":
                device.values.put("program on " + id, args[1]);
                replies.add(prefix + "45/1/" + content);
                return true;
            case "46":
                for (String day : args[1].split("-")) {
                    String key = "program " + id + " " + day + "," + args[2];
                    if (args.length > 3) {
                        device.values.put(key, content.split(",", 4)[3]);
                    }
                    replies.add(prefix + "06/1/" + id + ",3," + device.values.getOrDefault("program on " + id, "1") + ","
                            + args[2] + "," + day + "," + device.values.getOrDefault(key,
                            "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16"));
                }
                return true;
            case "4H":
                // one S05 per series: "<gatewayId>,<id>,<period>,<series>,<values>"
                int length = new int[]{24, 7, 30, 12}[Integer.parseInt(args[1])];
                String[] series = device.values.getOrDefault("history " + id + " " + args[1],
                        madeUp(length, 20) + "-" + madeUp(length, 21) + "-" + madeUp(length, 45)).split("-");
                for (int i = 0; i < series.length; i++) {
                    replies.add(prefix + "05/1/" + device.id + "," + id + "," + args[1] + "," + i + "," + series[i]);
                }
                return true;
            default:
                return false;
        }
        if (setting > 0 && args.length < 2 && code.equals("12") && device.deviceType == 6) {
            // the gateway's own mode (12 on a type 6): its rooms' mode, which the row shows
            for (String group : new ArrayList<>(device.groups)) {
                if (layout(device, group.split("-")).equals(ROOM6)) {
                    set(device, group.split("-")[0], "mode", value);
                }
            }
            replies.add(prefix + "7F/1/" + device.statusText());
            return true;
        }
        if (setting > 0 && args.length < 2) {
            // a setting sent without its value
            return false;
        }
        if (setting > 0) {
            id = code.matches("1[234]") ? child(device, FAN) : id;
            String[] s = settings(device, id).split(",");
            s[setting] = value;
            device.values.put("settings " + id, String.join(",", s));
            replies.add(prefix + "10/1/" + String.join(",", s));
            return true;
        }
        if (group(device, id) == null) {
            return false;
        }
        if (field != null) {
            set(device, id, field, value);
        }
        if (device.deviceType >= 6) {
            replies.add(prefix + "4F/1/" + group(device, id));
        }
        if (device.deviceType < 6 || code.matches("4[124]")) {
            replies.add(prefix + "7F/1/" + device.statusText());
        }
        return true;
    }

    private static String layout(Devices.Device device, String[] values) {
        if (device.deviceType == 6) {
            return "1".equals(values[1]) ? VENTILATOR : ROOM6;
        }
        if (device.deviceType == 7) {
            switch (values[1]) {
                case "1": return FAN;
                case "2": return ROOM7;
                case "3": return PUMP;
                default: return MIXED;
            }
        }
        return ROOM;
    }

    private static String group(Devices.Device device, String id) {
        for (String group : device.groups) {
            if (group.split("-")[0].equals(id)) {
                return group;
            }
        }
        return null;
    }

    private static void set(Devices.Device device, String id, String name, String value) {
        String group = group(device, id);
        if (group == null) {
            return;
        }
        String[] values = group.split("-");
        int at = Arrays.asList(layout(device, values).split("-")).indexOf(name);
        if (at >= 0 && at < values.length) {
            values[at] = value;
            device.groups.set(device.groups.indexOf(group), String.join("-", values));
        }
    }

    private static String settings(Devices.Device device, String id) {
        String group = group(device, id);
        String kind = group == null ? "" : layout(device, group.split("-"));
        return device.values.getOrDefault("settings " + id, id + (kind.equals(FAN) ? ",60,80,70"
                : kind.equals(ROOM7) ? ",0,0,1,0,1,5" : ",0,0,1,0"));
    }

    private static String pump(Devices.Device device, String id) {
        String group = group(device, id);
        return group != null && layout(device, group.split("-")).equals(PUMP) ? group : null;
    }

    private static String pumpId(Devices.Device device) {
        for (String group : device.groups) {
            if (pump(device, group.split("-")[0]) != null) {
                return group.split("-")[0];
            }
        }
        return "";
    }

    /** The id of the gateway's first child of that layout. */
    private static String child(Devices.Device device, String kind) {
        for (String group : device.groups) {
            if (layout(device, group.split("-")).equals(kind)) {
                return group.split("-")[0];
            }
        }
        return "";
    }

    private static String[] pumpValues(Devices.Device device, String id) {
        // A pump that was never set reports this fixed list of 21 values, and only the entries
        // that a command writes ever change.
        return device.values.getOrDefault("pump " + id, "1,1,45.0,50.0,0,0,0,0,12,40.0,45.0,48.0,10.0,8.0,5.0,50,60,18,12,30.0,32.0")
                .split(",");
    }

    private static boolean setPump(Devices.Device device, String id, int index, String value, List<String> replies) {
        String[] values = pumpValues(device, id);
        values[index] = value;
        device.values.put("pump " + id, String.join(",", values));
        replies.add("/" + device.id + "/S20/1/" + id + "," + String.join(",", values));
        return true;
    }

    private static String params(Devices.Device device, String module) {
        // Each module has a fixed default list of two factory parameters here. Command 3B changes
        // only their values, never their keys, titles or options.
        return device.values.getOrDefault("params " + module, module.equals("0") ? "1:0:Buzzer:1;2:1:Service mode:0"
                : module.equals("1") ? "3:0:Display:1;4:0:Fan speed:2:%:1/2/3" : "5:0:Valve:1;6:0:Offset:0::-1/0/1");
    }

    private static String madeUp(int length, int base) {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < length; i++) {
            values.append(i > 0 ? "," : "").append(base + i % 3);
        }
        return values.toString();
    }
}

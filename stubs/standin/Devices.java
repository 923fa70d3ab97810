// Stand-in for the devices themselves (thermostats and gateways), shared by the cloud and device
// stand-ins: each device's state in memory, and its answer to a command frame.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Devices {

    /** Thermostat commands: the code sets this field of the S00 status. */
    static final Map<String, Integer> THERMOSTAT_FIELDS = new LinkedHashMap<>();

    static {
        THERMOSTAT_FIELDS.put("01", 0); // power
        THERMOSTAT_FIELDS.put("02", 2); // target temperature
        THERMOSTAT_FIELDS.put("04", 4); // away
        THERMOSTAT_FIELDS.put("05", 5); // program on/off
        THERMOSTAT_FIELDS.put("07", 6); // fan mode
        THERMOSTAT_FIELDS.put("08", 8); // system mode
    }

    public static class Device {
        public final String id;
        public final int companyId;
        public final int deviceType;
        public String title;
        public String owner;
        public boolean online = true;
        /** What the device answers to 4C and 4D. */
        public boolean accept = true;
        /** The Wi-Fi the device was set up to join. */
        public String ssid;
        /** A gateway's child waiting to pair, a group as in its S7F frame: an accepted 4C adds it. */
        public String pairing;
        /** A thermostat: power,current,target,unit,away,isProgram,fanMode,runMode,systemMode */
        public String[] status;
        /** A gateway: one "-" separated group per receiver or thermostat, as in its S7F frame. */
        public final List<String> groups = new ArrayList<>();
        /** A gateway's thermostats' titles, by thermostat id. */
        public final Map<String, String> titles = new LinkedHashMap<>();
        /** The last content of each other command. */
        public final Map<String, String> values = new LinkedHashMap<>();

        Device(String id, int deviceType, String title) {
            this.id = id;
            this.companyId = Integer.parseInt(id.substring(0, 4));
            this.deviceType = deviceType;
            this.title = title;
        }

        public boolean isGateway() {
            return companyId == 1015;
        }

        public synchronized String statusText() {
            return isGateway() ? (groups.isEmpty() ? "0" : String.join(",", groups)) : String.join(",", status);
        }
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();

    public synchronized Device addThermostat(String id, int deviceType, String title, String... status) {
        Device device = new Device(id, deviceType, title);
        // A thermostat added without a status starts from these fixed values. Its current
        // temperature, field 1, never changes afterwards, because no command here writes that
        // field, while a real thermostat reports what its sensor reads.
        device.status = status.length > 0 ? status : new String[]{"1", "20", "21", "0", "0", "0", "1", "0", "1"};
        devices.put(id, device);
        return device;
    }

    public synchronized Device addGateway(String id, int deviceType, String title, String... groups) {
        Device device = new Device(id, deviceType, title);
        device.groups.addAll(Arrays.asList(groups));
        devices.put(id, device);
        return device;
    }

    public synchronized Device get(String id) {
        return devices.get(id);
    }

    public synchronized List<Device> ownedBy(String owner) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (owner.equals(device.owner)) {
                list.add(device);
            }
        }
        return list;
    }

    public synchronized List<Device> joinedTo(String ssid) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (ssid != null && ssid.equals(device.ssid)) {
                list.add(device);
            }
        }
        return list;
    }

    public synchronized void remove(String id) {
        devices.remove(id);
    }

    /**
     * Applies a command to the device and returns its reply frames "/<id>/S<code>/1/<payload>".
     */
    public List<String> handle(String deviceId, String code, String content) {
        Device device = get(deviceId);
        List<String> replies = new ArrayList<>();
        if (device == null) {
            return replies;
        }
        synchronized (device) {
            if (ListCommands.handle(device, code, content, replies)
                    || ProgramCommands.handle(device, code, content, replies)
                    || GatewayCommands.handle(device, code, content, replies)) {
                return replies;
            }
            String prefix = "/" + device.id + "/S";
            switch (code) {
                case "00":
                    replies.add(prefix + "00/1/" + device.statusText());
                    break;
                case "4F":
                    // the device's type follows, for an app that does not know the device yet
                    replies.add(prefix + "7F/1/" + device.statusText() + "/" + device.deviceType);
                    break;
                case "4C":
                    if (device.accept && device.pairing != null) {
                        device.groups.add(device.pairing);
                        device.pairing = null;
                    }
                    replies.add(prefix + "4C/1/" + (device.accept ? "OK" : "NO"));
                    break;
                case "4D":
                    boolean removed = device.accept && removeGroup(device, content);
                    replies.add(prefix + "4D/1/" + (removed ? "OK" : "NO"));
                    break;
                default:
                    Integer field = device.isGateway() ? null : THERMOSTAT_FIELDS.get(code);
                    if (field != null) {
                        // A command changes only its own field, and the reply comes at once. The
                        // run mode, field 7, and the current temperature do not follow the new
                        // setting as they would on a real thermostat.
                        device.status[field] = content;
                        replies.add(prefix + "00/1/" + device.statusText());
                    } else {
                        device.values.put(code, content);
                        replies.add(prefix + code + "/1/" + content);
                    }
            }
        }
        return replies;
    }

    private static boolean removeGroup(Device gateway, String childId) {
        for (int i = 0; i < gateway.groups.size(); i++) {
            if (gateway.groups.get(i).split("-")[0].equals(childId)) {
                gateway.groups.remove(i);
                return true;
            }
        }
        return false;
    }
}

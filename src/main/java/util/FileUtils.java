/*
 * Deletes files and builds the module list of a gateway's factory settings. createModuleList makes
 * the empty rows, and each gateway reply passed to updateList replaces one row's parameters in
 * that same list.
 */
package util;

import com.saswell.thermostat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bean.ParamItem;
import entity.ModuleItem;

public class FileUtils {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only a regular file is deleted; a directory or a missing path returns false.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the directory and everything in it.
     */
    public static boolean deleteDir(String path) {
        return deleteRecursively(new File(path));
    }

    /**
     * Children go first because a directory must be empty to be deleted; the result reports only
     * this file's own delete.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * The factory-settings modules of a gateway: its own two (rows 0 and 1) and one per thermostat,
     * each without parameters until the gateway sends them (see updateList).
     */
    public static List<ModuleItem> createModuleList(int thermostatCount, String permission) {
        List<ModuleItem> modules = new ArrayList<>();
        // Three thermostats yield five rows: gateway 1, gateway 2, then thermostat 1 to 3, since i
        // - 1 turns row 2 into thermostat 1.
        for (int i = 0; i < thermostatCount + 2; i++) {
            String name = i < 2 ? ResourceUtil.getString(R.string.factory_module_gateway) + " " + (i + 1)
                    : ResourceUtil.getString(R.string.factory_module_thermostat) + " " + (i - 1);
            modules.add(new ModuleItem(name, new ArrayList<ParamItem>()));
        }
        return modules;
    }

    /**
     * Fills one module's parameters, in place, from the gateway's answer
     * "/<gatewayId>/SA2/1/<module 0|1>;<param>;..." or "/<gatewayId>/SA3/1/<thermostatId>;<param>;...".
     * A parameter is "<key>:<level>:<title>:<value>[:<unit>:<option>/<option>/...]"; without options
     * it is a switch, "1" on and "0" off. One whose level is above the permission ("0" or "1") is
     * shown without its key, so it cannot be changed.
     */
    public static List<ModuleItem> updateList(List<ModuleItem> modules, String reply, String permission) {
        String[] frame = reply.split("/");
        // A reply with fewer than five slash-separated pieces leaves the list untouched.
        if (frame.length < 5) {
            return modules;
        }
        String[] parts = frame[4].split(";");
        int index = -1;
        for (int i = 0; i < modules.size(); i++) {
            // Rows 0 and 1 match an SA2 reply by index, and later rows match by thermostatId. If
            // several rows match, the last one wins.
            boolean gateway = "SA2".equals(frame[2]) && String.valueOf(i).equals(parts[0]);
            if (gateway || i >= 2 && parts[0].equals(modules.get(i).thermostatId)) {
                index = i;
            }
        }
        if (index < 0) {
            return modules;
        }
        List<ParamItem> params = modules.get(index).getParams();
        params.clear();
        for (int i = 1; i < parts.length; i++) {
            String[] field = parts[i].split(":");
            // Each parameter needs at least four fields, and level and permission must be
            // integers, or this throws. With permission 1, "t1:0:Temp:21:C" has five fields and no
            // options, so it becomes type 1 titled Temp, with key t1, value 21 and unit C.
            boolean allowed = Integer.parseInt(field[1]) <= Integer.parseInt(permission);
            List<String> options = field.length > 5 ? Arrays.asList(field[5].split("/")) : null;
            params.add(new ParamItem(options == null ? 1 : 2, field[2], allowed ? field[0] : null, field[3],
                    field.length > 4 ? field[4] : "", options));
        }
        return modules;
    }
}

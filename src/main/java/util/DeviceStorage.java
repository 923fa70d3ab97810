/*
 * Wraps one private SharedPreferences file in static getters and setters. The no-argument methods
 * reach it through ResourceUtil's context, so ResourceUtil.init must run first; the Context
 * overloads open the same file with the caller's context. Writes use apply, so they show at once
 * in memory and reach disk later.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values, in one SharedPreferences file: the login (user name, password and the
 * remember flag), the direct-mode SSID, stored histories and week programs.
 */
public class DeviceStorage {

    private static final String FILE = "device_storage";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBER = "remember_password";
    // The program presenters start with device type 2 until one is saved.
    private static final int DEFAULT_DEVICE_TYPE = 2;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(ResourceUtil.getContext());
    }

    /**
     * Saves a successful login. The password is kept only when remember is on.
     */
    public static void save(String userName, String password, boolean remember) {
        // When remember is off, any password saved earlier is overwritten, so it is no longer
        // kept.
        prefs().edit()
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_PASSWORD, remember ? password : "")
                .putBoolean(KEY_REMEMBER, remember)
                .apply();
    }

    public static boolean isRememberPassword() {
        return prefs().getBoolean(KEY_REMEMBER, false);
    }

    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static String getPassword() {
        return prefs().getString(KEY_PASSWORD, "");
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * saveString and put only call putString, so all three behave the same.
     */
    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Removing a key that was never set is allowed and changes nothing.
     */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Builds one key per label, device type and week; label A, type 2 and week 3 give
     * "program_A_2_3".
     */
    private static String programKey(String label, int deviceType, int week) {
        return "program_" + label + "_" + deviceType + "_" + week;
    }

    public static String getProgramStatus(String label, int deviceType, int week) {
        // Gives empty text when nothing is saved for that key.
        return prefs().getString(programKey(label, deviceType, week), "");
    }

    public static void saveProgramStatus(String label, int deviceType, int week, String status) {
        prefs().edit().putString(programKey(label, deviceType, week), status).apply();
    }

    public static void removeProgramStatus(String label, int deviceType, int week) {
        prefs().edit().remove(programKey(label, deviceType, week)).apply();
    }

    public static void saveDeviceType(String label, int deviceType) {
        // Stored per label under "device_type_" plus the label; getDeviceType reads it back and
        // falls back to 2 when absent.
        prefs().edit().putInt("device_type_" + label, deviceType).apply();
    }

    public static int getDeviceType(String label) {
        return prefs().getInt("device_type_" + label, DEFAULT_DEVICE_TYPE);
    }
}

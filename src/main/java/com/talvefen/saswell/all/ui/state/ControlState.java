/*
 * Static fields that every screen reads and writes directly, so a value set on one screen is seen
 * by the next without being passed along; no code here resets them.
 */
package com.talvefen.saswell.all.ui.state;

import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens share while the app runs.
 */
public class ControlState {
    /** The account that logged in. */
    public static String userName;
    /**
     * Lists start empty rather than null, so callers can iterate them before anything is stored.
     */
    public static List<String> roomNames = new ArrayList<>();
    public static boolean editing;
    public static List<String> items = new ArrayList<>();
    /** The Wi-Fi of the home, chosen before the set-up. */
    public static String currentSsid;
    public static boolean inSettings;
    public static Object cachedLoginView;
    public static Object cachedSession;
    public static int childThermostatCount;
    public static boolean groupChanged;
    public static boolean showRange;
    public static ThermostatInfo currentThermostat;
}

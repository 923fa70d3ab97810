/*
 * Holds the cloud service address and the device's local host and ports as mutable statics. Each
 * value is read from a system property with a fallback default.
 */
package api;

/**
 * Where the app finds the cloud service and a device on its own Wi-Fi. Each value comes from a
 * system property of the same name, else the default, and may be set at run time.
 */
public class ServerConfig {

    /**
     * volatile, so a value set at run time on one thread is seen by worker threads that read it
     * later.
     */
    public static volatile String cloudUrl = System.getProperty("cloud.url", "http://127.0.0.1:8080");
    public static volatile String deviceHost = System.getProperty("device.host", "10.10.100.254");
    /**
     * Integer.getInteger falls back to the default when the property is missing or not a valid
     * integer.
     */
    public static volatile int deviceSetupPort = Integer.getInteger("device.setup.port", 2000);
    public static volatile int deviceUdpPort = Integer.getInteger("device.udp.port", 8899);
    /** Where the update files are, in place of the folder the app names; unset: that folder. */
    public static volatile String updateUrl = System.getProperty("update.url");
}

/*
 * One method, called once with the whole reply as text.
 */
package manager.device.list;

/**
 * Receives the raw S7F frame a device answers to a direct connect.
 */
public interface DeviceListCallback {
    void onResult(String data);
}

/*
 * Receives the account's parsed device list, or an error code instead.
 */
package manager.device.list;

import java.util.List;

import model.DeviceInfo;

public interface DeviceListListener {
    void onList(List<DeviceInfo> list);

    void onError(int errorCode);
}

/*
 * Reports a command's outcome: success, or failure carrying an error code.
 */
package manager.device.control;

public interface ControlCallback {
    void onSuccess();

    void onError(int errorCode);
}

/*
 * Receives an add-device result: either success or an integer result code.
 */
package manager.adddevice;

public interface AddDeviceListener {

    void onSuccess();

    void onResultCode(int resultCode);
}

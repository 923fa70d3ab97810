/*
 * Reports whether adding a device succeeded, or gives the failure code.
 */
package manager.device.add;

public interface AddCallback {
    void onSuccess();

    void onFailure(int failedCode);
}

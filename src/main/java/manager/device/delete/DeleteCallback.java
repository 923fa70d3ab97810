/*
 * Reports whether deleting succeeded, or gives the error code on failure.
 */
package manager.device.delete;

public interface DeleteCallback {
    void onSuccess();

    void onError(int errorCode);
}

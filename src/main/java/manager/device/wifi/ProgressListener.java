/*
 * Follows a long operation: percentage updates, then success or a failure code.
 */
package manager.device.wifi;

public interface ProgressListener {
    void onProgress(int percent);

    void onSuccess();

    void onFailed(int errorCode);
}

/*
 * Receives a download's progress percentage and how the download ended.
 */
package manager.download;

public interface DownloadCallback {

    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCancelled();

    void onIncomplete();
}

/*
 * Follows a download: start, pause, resume, progress, then the APK path or failure.
 */
package manager.update;

public interface UpdateListener {
    void onStart();

    void onPause();

    void onResume();

    void onProgress(int progress);

    void onComplete(String apkPath);

    void onFailed();
}

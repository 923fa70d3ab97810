/*
 * Runs at most one DownloadTask at a time and records where its file goes. startDownload fills in
 * a default directory and a file name taken from the URL, stores them in savePath and fileName,
 * and starts the task. Its listener clears the task slot when the task finishes, and deletes the
 * file at getFilePath on a cancelled result or a length mismatch. cancel only asks the running
 * task to stop, and deleteDownloadDir removes the recorded directory.
 */
package manager.download;

import util.FileUtils;
import util.StringUtils;

public class DownloadManager {

    private volatile static DownloadManager instance;
    private DownloadTask task;

    /**
     * Starts as the default directory, so deleteDownloadDir has a target before any download. Each
     * started download replaces it with that download's directory.
     */
    private String savePath = DownloadPaths.getDownloadDirPath();
    private String fileName;


    private DownloadManager() {

    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * 删除下载的文件
     *
     * @param filePath 文件路径
     */
    public void deleteFile(String filePath) {

        if (StringUtils.isEmpty(filePath)) {
            return;
        }

        FileUtils.deleteFile(filePath);
    }

    /**
     * 开始下载，资源将存放至指定的目录和文件名
     *
     * @param resourceUrl 资源Url
     * @param saveDir    保存路径
     * @param fileName   文件名
     * @param callback   下载的回调
     */
    public void startDownload(String resourceUrl, String saveDir, String fileName, DownloadCallback callback) {

        //如果没有制定下载路径，默认执行在固定的文件夹中
        if (StringUtils.isEmpty(saveDir)) {
            saveDir = DownloadPaths.getDownloadDirPath();
        }

        if (StringUtils.isEmpty(fileName)) {
            fileName = DownloadPaths.getFileName(resourceUrl);
        }

        // A call made while a task is running is ignored, callback included. task is cleared only
        // in onFinished, so a new download can start only after the previous result has been
        // handled.
        if (task == null) {
            // getFilePath and deleteDownloadDir read these, so they describe the running (or
            // last) task's download.
            savePath = saveDir;
            this.fileName = fileName;
            task = new DownloadTask(callback);
            task.execute(resourceUrl, saveDir, fileName);

            task.setListener(new DownloadTask.DownloadListener() {
                @Override
                public void onFinished() {
                    task = null;
                }

                @Override
                public void onStopped() {
                    deleteFile(getFilePath());
                }

                @Override
                public void onError() {
                    deleteFile(getFilePath());
                }
            });
        }

    }

    /**
     * 开始下载，资源将存放至默认目录和指定的文件名
     *
     * @param resourceUrl 资源Url
     * @param fileName   文件名
     * @param callback   下载的回调
     */
    public void startDownload(String resourceUrl, String fileName, DownloadCallback callback) {
        startDownload(resourceUrl, DownloadPaths.getDownloadDirPath(), fileName, callback);
    }


    /**
     * 取消下载
     */
    public void cancel() {
        // stop makes the task end as paused at its next chunk. The partial file stays, so a later
        // download to the same path resumes from its length.
        if (task != null) {
            task.stop();
        }
    }


    /**
     * 删除保存目录.
     */
    public void deleteDownloadDir() {

        if (StringUtils.isEmpty(savePath)) {
            return;
        }

        FileUtils.deleteDir(savePath);
    }


    /**
     * 获取文件的路径
     */
    public String getFilePath() {
        // Returns null until a download has recorded a name; otherwise, for example, savePath "/x"
        // and fileName "a.apk" give "/x/a.apk".
        if (StringUtils.isEmpty(savePath) || StringUtils.isEmpty(fileName)) {
            return null;
        }
        return savePath + "/" + fileName;
    }

}

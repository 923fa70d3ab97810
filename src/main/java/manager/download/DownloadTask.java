/*
 * Downloads one URL into a file on an AsyncTask, resuming from the bytes already on disk.
 * doInBackground first asks the server for the total length, then requests the remaining range. It
 * writes chunks after the existing bytes, publishes percentages, and returns one of four status
 * codes. onPostExecute passes the status to handleResult, which checks the file length on success
 * and calls the matching DownloadCallback method. It also tells the owner's DownloadListener about
 * errors, cancellation and the end of the task. stop sets a flag that the copy loop checks between
 * chunks.
 */
package manager.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;
    /**
     * 自定义监听事件
     */
    private DownloadListener listener;
    /**
     * 没有结束下载标志
     */
    private volatile boolean cancelled = false;
    private volatile boolean stopped = false;
    private DownloadCallback callback;
    /**
     * Highest percentage sent so far; onProgressUpdate forwards only values above it.
     */
    private int lastProgress;
    /**
     * Length reported by the server, or -1 when the server gave none; handleResult skips its
     * length check for -1.
     */
    private long totalLength;
    private File outputFile = null;

    public DownloadTask(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 咨询服务器所请求的数据的大小.
     *
     * @param downloadUrl 资源URL
     * @return 返回内容的大小
     */
    private long getContentLength(String downloadUrl) throws IOException {
        // Makes a full GET only to read the body length, then closes the response. A failed status
        // returns 0, which doInBackground treats as a failed download.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).build();
        Response response = client.newCall(request).execute();
        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        }
        return 0;
    }

    @Override
    protected Integer doInBackground(String... params) {

        InputStream is = null;
        RandomAccessFile saveFile = null;
        long downloaded = 0; //standard for break continued

        try {
            String url = params[0];
            String saveDir = params[1];
            String fileName = params[2];
            outputFile = new File(saveDir, fileName);
            //check if the file exists.
            if (outputFile.exists()) {
                // An existing file's length becomes the resume offset: with 400 bytes on disk, the
                // request below asks for "bytes=400-".
                downloaded = outputFile.length();
            }
            //check content length is zero?
            totalLength = getContentLength(url);
            // Zero means the length request failed. A length equal to the file on disk means the
            // download is already complete, so nothing is fetched.
            if (totalLength == 0) {
                return TYPE_FAILED;
            }
            //downloaded is the a part of the content,then compare with content,continue or just success
            else if (totalLength == downloaded) {
                return TYPE_SUCCESS;
            }
            //download
            OkHttpClient client = new OkHttpClient();
            // The RANGE header asks only for the bytes from the offset onward, and seek places
            // them right after the bytes already in the file.
            Request request = new Request.Builder().header("RANGE", "bytes=" + downloaded + "-").url(url).build();

            Response response = client.newCall(request).execute();

            if (response != null && response.isSuccessful()) {

                is = response.body().byteStream();

                saveFile = new RandomAccessFile(outputFile, "rw");
                saveFile.seek(downloaded);

                byte[] bytes = new byte[1024];
                int length;

                int total = 0;
                int progress = 0;

                while ((length = is.read(bytes)) != -1) {
                    // The flags are checked after each read of up to 1024 bytes. A stop or cancel
                    // therefore takes effect at the next chunk, and the bytes written so far stay
                    // in the file.
                    if (cancelled) {
                        return TYPE_CANCELED;
                    } else if (stopped) {
                        return TYPE_PAUSED;
                    } else {

                        // Progress counts the resumed bytes too: with 400 on disk, 300 read now
                        // and 1000 in total, it is (300+400)*100/1000 = 70.
                        total += length;
                        saveFile.write(bytes, 0, length);

                        //publish
                        progress = (int) ((total + downloaded) * 100 / totalLength);
                        publishProgress(progress);
                    }
                }

                //finally stop then
                response.body().close();
                return TYPE_SUCCESS;
            } else if (response != null) {
                response.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (saveFile != null) {
                    saveFile.close();
                }

                // Only a cancellation deletes the file here; a pause keeps the partial file for a
                // later resume.
                if (cancelled && outputFile != null) {
                    outputFile.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after any exception, a null response or an error status.
        return TYPE_FAILED;
    }

    /**
     * 停止后台任务
     */
    public void stop() {
        // Ends the copy loop with TYPE_PAUSED at its next chunk. It only sets a flag, so neither
        // the length request nor a read that is already blocking is interrupted.
        stopped = true;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {

        int value = values[0];

        // Repeated or lower percentages are dropped, so each value reaches the callback at most
        // once.
        if (value > lastProgress) {
            callback.onProgress(values[0]);
            lastProgress = value;
        }

    }

    @Override
    protected void onPostExecute(Integer status) {
        handleResult(status);
    }

    /**
     * 根据后台任务状态更新UI状态.
     */
    protected void handleResult(Integer status) {


        switch (status) {
            case TYPE_SUCCESS:

                // A success whose file length differs from the server's (when it gave one, else
                // -1) becomes onIncomplete, and listener.onError lets the owner delete the file.
                if (totalLength != -1 && totalLength != outputFile.length()) {
                    if (callback != null) {
                        callback.onIncomplete();
                    }

                    if (listener != null) {
                        listener.onError();
                    }

                } else {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                break;
            case TYPE_FAILED:
                if (callback != null) {
                    callback.onFailed();
                }
                break;
            case TYPE_PAUSED:
                if (callback != null) {
                    callback.onPaused();
                }
                break;
            case TYPE_CANCELED:
                if (callback != null) {
                    callback.onCancelled();
                }

                // onStopped lets the owner delete the file left by the cancelled download.
                if (listener != null) {
                    listener.onStopped();
                }

            default:
                break;
        }

        // onFinished runs after every status, and that is what lets DownloadManager start a new
        // download.
        if (listener != null) {
            listener.onFinished();
        }


    }

    /**
     * 注册下载事件监听器.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义下载事件监听器.
     */
    public interface DownloadListener {

        void onFinished();

        void onStopped();

        void onError();
    }

}

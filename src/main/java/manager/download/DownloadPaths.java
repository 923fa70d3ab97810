/*
 * Supplies the default download directory, a "thermostat" folder under external storage, and
 * derives file names from resource URLs.
 */
package manager.download;

import android.os.Environment;

import java.io.File;

public class DownloadPaths {

    private static String folderName = "thermostat";

    /**
     * 获取App的固定下载目录
     */
    public static File getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * 获取资源的文件名,从资源的Url中获取
     *
     * @param resourceUrl 资源Url
     * @return 返回资源名称
     */

    public static String getFileName(String resourceUrl) {
        // Takes everything after the last "/", so "a/b/app.apk" gives "app.apk". A URL without a
        // slash is returned whole, since lastIndexOf gives -1.
        return resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1);
    }

    public static String getDownloadDirPath() {
        return getDownloadDir().getPath();
    }


}

/*
 * Downloads an image URL into the shared Pictures directory. It first asks for both storage
 * permissions, then enqueues a request with the system DownloadManager on a new thread. The
 * download and its completion notification are left to the system service, and nothing is returned
 * to the caller.
 */
package com.rm.kit.lib_carchat_media.picker.loadpicturesave;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

public class ImageDownloadUtils {

    /**
     * Saves the image at url into the public Pictures folder through the system DownloadManager
     * once both storage permissions are granted. Denial does nothing.
     */
    public void downloadPicByDownloadManager(final Context context, final String url) {
        // The permissions to request are the trailing varargs, and the listener runs once the user
        // answers.
        PermissionsUtil.requestPermission(context, null, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                // Only the enqueue call runs on this short-lived thread, while the transfer itself
                // runs inside the system download service.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        url.split("/");
                        // The file name is the current time in milliseconds followed by .jpg, and
                        // nothing from the URL is used.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, System.currentTimeMillis() + ".jpg");
                        request.setVisibleInDownloadsUi(true);
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadManager.enqueue(request);
                    }
                }).start();

            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}

/*
 * Copies a file into a per-conversation folder under external storage, keeping its file name. The
 * copy is then registered with the media scanner, and a success or failure toast is shown.
 */
package com.hyphenate.easeui.utils;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Resolved once when the class loads; every path below is built from it.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String CAR_CHAT_PATH = ROOT_PATH + File.separator + "carchat";
    private static final String CONVERSATION_FILE_PATH = CAR_CHAT_PATH + File.separator + "conversation";



    public static final String CONVERSATION_IMAGE = "image";
    public static final String CONVERSATION_VDEIO = "video";


    public static void copyFile(String sourcePath, String conversationId) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            String dest = null;
            // Keeps the part after the last "/"; for example, "/sdcard/DCIM/a.jpg" gives "a.jpg".
            if (!TextUtils.isEmpty(sourcePath)) {
                dest = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
            }

            File sourceFile = new File(sourcePath);
            // The target is <external storage>/carchat/conversation/<conversationId>/. The folder
            // is created before the source check, so it can exist even when nothing is copied.
            File destDir = new File(CONVERSATION_FILE_PATH + File.separator + conversationId + File.separator);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // A missing source returns without any toast. A null sourcePath instead makes new File
            // throw, which is caught below and reported as a failure.
            if (!sourceFile.exists()) {
                return;
            }
            File destFile = new File(destDir,dest);
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(destFile);
            byte bs[] = new byte[1444];
            int count;
            while((count = fis.read(bs)) != -1) {
                fos.write(bs,0,count);
            }

            MediaScannerConnection.scanFile(EaseUI.getInstance().getContext(),new String[]{destFile.getPath()},null,null);

            // Any exception during the copy, such as failing to open the target, ends in the
            // failure toast instead.
            CommonToast.showToast(EaseUI.getInstance().getContext(), R.string.ease_file_save_sucess);
        } catch (Exception e) {
            CommonToast.showToast(EaseUI.getInstance().getContext(), R.string.ease_file_save_fail);
        } finally {
            // Each stream is closed in its own try, so an error closing one still lets the other
            // close; close errors are ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }
}

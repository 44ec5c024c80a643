/*
 * Starts the camera and gallery apps, whose results come back to the activity's onActivityResult
 * under the request codes defined here. takePhoto makes a takePhoto folder under
 * VehicleBindSdCardUtils.getFileRoot, names the target file by the current millisecond timestamp,
 * and hands it to the camera as a FileProvider Uri. It returns that path so the caller can read
 * the file when TAKE_PHOTO_FLAG comes back.
 */
package com.welreria.benefits.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class PhotoUtils {

    public static final int TAKE_PHOTO_FLAG = 1001;
    public static final int SELECT_PHOTO_FLAG = 1002;
    public static final int CROP_PHOTO_FLAG = 1003;


    public static String takePhoto(Activity activity) {
        //指定照片保存路径，文件名为当前时间戳
        String photoRootPath = VehicleBindSdCardUtils.getFileRoot(activity).concat("/" + "takePhoto");
        File rootFile = new File(photoRootPath);
        if (!rootFile.exists()){
            // mkdir creates only one level; the root comes from getExternalCacheDir or
            // getFilesDir, which Android creates.
            rootFile.mkdir();
        }
        String photoPath = photoRootPath.concat(File.separator).concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(activity, "com.welreria.r.fileprovider", new File(photoPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, TAKE_PHOTO_FLAG);
        return photoPath;
    }

    /**
     * Returns a compress folder under the same file root and creates it first if it is missing.
     */
    public static String getLuBanCompressPath(Context context){
        String luBanRootPath = VehicleBindSdCardUtils.getFileRoot(context).concat(File.separator + "compress");
        File rootFile = new File(luBanRootPath);
        if (!rootFile.exists()){
            rootFile.mkdir();
        }
        return luBanRootPath;
    }

    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, SELECT_PHOTO_FLAG);
    }

}

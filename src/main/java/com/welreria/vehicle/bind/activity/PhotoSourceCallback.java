/*
 * Handles the photo-source dialog choices of the ID screen. The camera path asks for the
 * permission when it is missing. It then creates a new file, hands its path to the screen before
 * starting the capture, and grants the camera app read and write on a FileProvider URI. The
 * gallery path starts an image pick. Either path shows the file error toast when no app can handle
 * the intent.
 */
package com.welreria.vehicle.bind.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.dialog.PhotoSourceDialog;

import java.io.File;

/**
 * Starts the camera (result 1001, the photo written to a file in the app's cache whose path the
 * screen keeps) or the gallery (result 1002) for an ID photo.
 */
class PhotoSourceCallback implements PhotoSourceDialog.Callback {

    static final int REQUEST_CAMERA = 1001;
    static final int REQUEST_GALLERY = 1002;

    private final CardAuthenticationActivity activity;

    PhotoSourceCallback(CardAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        if (PermissionsUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            openCamera();
            return;
        }
        // On denial the camera never opens; only the permission toast is shown, and the user can
        // choose again.
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                openCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                activity.showToast(activity.getString(R.string.vehicle_bind_camera_permission_denied));
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera() {
        // getExternalCacheDir can return null when external storage is unavailable, so internal
        // files storage is used instead.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getFilesDir();
        // The millisecond timestamp gives each capture its own file name.
        File photo = new File(dir, "bind_" + System.currentTimeMillis() + ".jpg");
        // Set before the capture starts because, with EXTRA_OUTPUT, the camera writes into this
        // file and returns no image data. The screen then needs the stored path to find the photo.
        activity.setLocalPhotoPath(photo.getAbsolutePath());
        // The FileProvider's path configuration must cover both the external cache and the files
        // directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            activity.showToast(activity.getString(R.string.vehicle_bind_get_file_failed));
        }
    }

    @Override
    public void onPickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            activity.showToast(activity.getString(R.string.vehicle_bind_get_file_failed));
        }
    }
}

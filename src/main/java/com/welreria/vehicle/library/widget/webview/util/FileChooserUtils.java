package com.welreria.vehicle.library.widget.webview.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.library.widget.webview.ISupportWebViewContainer;

import java.io.File;

public class FileChooserUtils {

    /**
     * Request codes passed to startNewActivityForResult and matched in onActivityResult to tell
     * camera, gallery and video results apart.
     */
    private static final int REQUEST_CAMERA = 1;

    private static final int REQUEST_CHOOSE = 2;

    private static final int REQUEST_VIDEO = 3;

    private static final String H5_VIDEO_FLAG = "video/*";
    /**
     * Set by setValues and cleared once onActivityResult or release() delivers a value; receive()
     * delivers a value without clearing it.
     */
    private ValueCallback<Uri[]> uploadCallback;

    /**
     * Uri of the file the camera writes to. onActivityResult returns it for camera and video
     * results instead of reading the returned Intent.
     */
    private Uri cameraUri;

    private String[] acceptTypes;

    public void setValues(ValueCallback<Uri[]> uploadCallback, String[] acceptTypes) {
        this.uploadCallback = uploadCallback;
        this.acceptTypes = acceptTypes;
    }

    public boolean hasValue() {
        return uploadCallback != null;
    }

    public void receive(Uri[] datas) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(datas);
        }
    }

    public void openMedia(final ISupportWebViewContainer webViewContainer) {
        if (acceptTypes.length > 0 && H5_VIDEO_FLAG.equals(acceptTypes[0])) {
            openVideo(webViewContainer);
        } else {
            selectImage(webViewContainer);
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                case REQUEST_VIDEO:
                    // Camera and video results ignore the returned Intent and report the Uri
                    // chosen before launch.
                    Uri[] results = new Uri[]{cameraUri};
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                    break;
                case REQUEST_CHOOSE:
                    // Stays null when the picker returns no Intent or no data string, which the
                    // callback sees the same way as a cancel.
                    Uri[] result = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                    break;
                default:
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                    break;
            }
        } else {
            // Any result code other than RESULT_OK, such as a user cancel, reports null.
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    private void openVideo(final ISupportWebViewContainer webViewContainer) {
        PermissionsUtil.requestPermission(webViewContainer.getAppActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The file is named by the current millisecond time plus ".mp4".
                // createFileByDeleteOldFile removes any file with that name before creating the
                // new one.
                String dirPath = PathUtils.getExternalAppCachePath() + "/BigMoney/Videos/";
                String path = dirPath + System.currentTimeMillis() + ".mp4";
                FileUtils.createFileByDeleteOldFile(path);
                File file = new File(path);
                cameraUri = UriUtils.file2Uri(file);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                webViewContainer.startNewActivityForResult(intent, REQUEST_VIDEO);
            }

            @Override
            public void permissionDenied(String[] permission) {
                // Denial answers with null so the upload request does not stay pending.
                release();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    private void selectImage(final ISupportWebViewContainer webViewContainer) {
        PermissionsUtil.requestPermission(webViewContainer.getAppActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                showTakePhotoDialog(webViewContainer);
            }

            @Override
            public void permissionDenied(String[] permission) {
                release();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showTakePhotoDialog(ISupportWebViewContainer webViewContainer) {
        // When external storage is not enabled, the request ends with null before any dialog
        // appears.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            release();
            return;
        }
        String[] items = {"拍照", "图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(webViewContainer.getAppContext())
                //用户主动取消时，返回空结果
                .setOnCancelListener(dialog -> {
                    release();
                })
                .setItems(items, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    // which is the index into items: 0 launches the camera and 1 launches the
                    // gallery picker.
                    switch (which) {
                        case 0:
                            openCamera(webViewContainer);
                            break;
                        case 1:
                            choosePicture(webViewContainer);
                            break;
                        default:
                            release();
                            break;
                    }
                });
        AlertDialog dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);
        // Widens the dialog to 95% of the display width; for example, 1080 px becomes 1026 px
        // after the int cast.
        Display d = webViewContainer.getAppActivity().getWindowManager().getDefaultDisplay();
        Window w = dialog.getWindow();
        WindowManager.LayoutParams p = w.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        w.setAttributes(p);
    }

    /**
     * Ends a pending request with null and clears the callback; it does nothing when no request is
     * pending.
     */
    private void release() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    private void choosePicture(final ISupportWebViewContainer webViewContainer) {
        // The chooser wraps an image GET_CONTENT request, and its result arrives under
        // REQUEST_CHOOSE with the picked Uri as the Intent's data string.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        webViewContainer.startNewActivityForResult(wrapperIntent, REQUEST_CHOOSE);
    }

    private void openCamera(final ISupportWebViewContainer webViewContainer) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dirPath = PathUtils.getExternalAppCachePath() + "/BigMoney/Images/";
        String path = dirPath + System.currentTimeMillis() + ".jpg";
        FileUtils.createFileByDeleteOldFile(path);
        File file = new File(path);
        cameraUri = UriUtils.file2Uri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        webViewContainer.startNewActivityForResult(intent, REQUEST_CAMERA);
    }

}

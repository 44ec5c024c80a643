/*
 * Serves a WebView file-chooser request by capturing a video, taking a photo or picking an image,
 * then returning the chosen URI. setValues stores the page's callback and accepted types.
 * openMedia picks the video path or the photo/gallery path. Both paths ask for permission, then
 * launch an activity through the container with a request code. onActivityResult matches that code
 * and answers the callback. Denial, cancel and storage failure answer it with null via release().
 * cameraUri is shared state: it is set before a capture launches and is read back when that
 * capture returns.
 */
package com.alnetor.platform.basic.webview.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.alnetor.platform.basic.webview.ISupportWebViewContainer;

import java.io.File;

/**
 * @Desc:上传文件类
 */
public class FileChooserUtils {

    /**
     * Request codes passed to startNewActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final String H5_VIDEO_FLAG = "video/*";//视频文件类型
    /**
     * Target file URI prepared before a photo or video capture. It is returned as the result
     * because the capture result intent is never read.
     */
    private Uri cameraUri;
    /**
     * Pending page callback. Each delivery path in this class except receive() clears it, so one
     * chooser request is answered at most once.
     */
    private ValueCallback<Uri[]> uploadCallback;
    private String[] acceptTypes;

    public void setValues(ValueCallback<Uri[]> uploadCallback, String[] acceptTypes) {
        this.uploadCallback = uploadCallback;
        this.acceptTypes = acceptTypes;
    }

    public boolean hasValue() {
        return uploadCallback != null;
    }

    /**
     * Unlike the other delivery paths, this leaves the callback set.
     */
    public void receive(Uri[] uris) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uris);
        }
    }

    /**
     * Only the first accepted type is checked. An empty array falls through to the image path.
     * setValues must have supplied a non-null array first.
     */
    public void openMedia(ISupportWebViewContainer webViewContainer) {
        if (acceptTypes.length > 0 && H5_VIDEO_FLAG.equals(acceptTypes[0])) {
            openVideo(webViewContainer);
        } else {
            selectImage(webViewContainer);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // With no pending callback, a late or unrelated result is dropped.
        if (uploadCallback == null)
            return;

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                case REQUEST_VIDEO:
                    // The capture intent carries no data to read; the file URI chosen before
                    // launch is what the page gets.
                    uploadCallback.onReceiveValue(new Uri[]{cameraUri});
                    uploadCallback = null;
                    break;
                case REQUEST_CHOOSE:
                       /*上传图片或文件*/
                    String content;
                    // Stays null when the intent or its data string is missing, so the page then
                    // receives null.
                    Uri[] results = null;
                    if (intent != null) {
                        // Get the selected content uri from intent
                        content = intent.getDataString();
                        if (content != null) {
                            results = new Uri[]{Uri.parse(content)};
                        }
                    }
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                    break;
                default:
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                    break;
            }

        } else {
            // A cancelled or failed result still answers the callback, with null, so the page's
            // request does not stay pending.
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * 拍摄视频
     */
    private void openVideo(ISupportWebViewContainer webViewContainer) {
        Activity activity = webViewContainer.getAppActivity();
                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // The file is named by the current time in milliseconds under the app's
                        // external files directory.
                        String filePath = PathUtils.getExternalAppFilesPath() + "/BigMoney/Videos/" + System.currentTimeMillis() + ".mp4";
                        File videoFile = new File(filePath);
                        // Create missing parent folders, and delete any same-named file so the
                        // camera writes a new one.
                        if (!videoFile.exists())
                            videoFile.getParentFile().mkdirs();
                        if (videoFile.exists())
                            videoFile.delete();
                        cameraUri = UriUtils.file2Uri(videoFile);
                        //设置摄像头的参数 Intent.EXTRA_CAMERA_FACING 指要开启的摄像头
                        //CAMERA_FACING_BACK = 0是后置摄像头标记 CAMERA_FACING_FRONT = 1是前置摄像头标记
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        webViewContainer.startNewActivityForResult(intent, REQUEST_VIDEO);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        // Without permission the request ends with a null answer.
                        release();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    /**
     * 选择图片或拍照
     */
    private void selectImage(ISupportWebViewContainer webViewContainer) {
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

    /**
     * 选择拍照还是选择图库
     */
    private void showTakePhotoDialog(ISupportWebViewContainer webViewContainer) {
        // Without usable external storage, the request ends with a null answer before any dialog
        // appears.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            release();
            return;
        }
        // Item order fixes the click index: 0 opens the camera, 1 opens the gallery.
        String[] items = new String[]{"拍照", "图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(webViewContainer.getAppContext())
                .setOnCancelListener(dialog -> release())
                .setItems(items, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    switch (which) {
                        case 0: // 拍照
                            openCamera(webViewContainer);
                            break;
                        case 1: // 图库
                            choosePicture(webViewContainer);
                            break;
                        default:
                            release();
                            break;
                    }
                });
        // The dialog window is resized only after show(), because its attributes are adjusted on
        // the window the dialog is showing in.
        AlertDialog dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);

        Window dialogWindow = dialog.getWindow();
        Activity activity = webViewContainer.getAppActivity();
        Display display = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高

        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // 95% of the display width; for example, a 1080-pixel-wide display gives a 1026-pixel
        // dialog.
        params.width = (int) (display.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    /**
     * Common null answer for every abandoned path. It clears the callback so it cannot be answered
     * twice.
     */
    private void release() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * 选择图库
     */
    private void choosePicture(ISupportWebViewContainer webViewContainer) {
        // The chooser result comes back as REQUEST_CHOOSE, where only the intent's data string is
        // used.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");
        Intent intent = Intent.createChooser(getAlbum, null);
        webViewContainer.startNewActivityForResult(intent, REQUEST_CHOOSE);

    }

    /**
     * 打开相机
     */
    private void openCamera(ISupportWebViewContainer webViewContainer) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Unlike the video path, photos go under the external storage root rather than the app
        // files directory.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(filePath);
        if (!imageFile.exists())
            imageFile.getParentFile().mkdirs();
        if (imageFile.exists())
            imageFile.delete();
        cameraUri = UriUtils.file2Uri(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        webViewContainer.startNewActivityForResult(intent, REQUEST_CAMERA);
    }
}

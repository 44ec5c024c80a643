package com.rm.lib.webview.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.webview.ISupportWebViewContainer;

import java.io.File;

/**
 * description： webview文件选择
 */
public class FileChooserUtils {

    /**
     * 处理相机；
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * 处理选择图片；
     */
    private static final int REQUEST_CHOOSE = 2;

    /**
     * 处理视频
     */
    private static final int REQUEST_VIDEO = 3;

    /**
     * h5录制视频
     */
    private static final String H5_VIDEO_FLAG = "video/*";

    /**
     * webview接收file;
     */
    private ValueCallback<Uri[]> uploadCallback;
    /**
     * 可接收的文件类型；
     */
    private String[] acceptTypes;

    /**
     * 拍照的uri；
     */
    private Uri cameraUri;

    /**
     * 设置数值；
     *
     * @param uploadCallback:webview接收file
     * @param acceptTypes：可接收的文件类型；
     */
    public void setValues(ValueCallback<Uri[]> uploadCallback, String[] acceptTypes) {
        // Must run before openMedia. acceptTypes must be non-null because openMedia reads its
        // length.
        this.uploadCallback = uploadCallback;
        this.acceptTypes = acceptTypes;
    }

    /**
     * 获取数值
     * @return true：有值，false:没有值
     */
    public boolean hasValue() {
        // True while a request is waiting for an answer. It turns false once onActivityResult or
        // release() clears the callback.
        return uploadCallback != null;
    }

    /**
     * 传递结果；
     *
     * @param uris;结果
     */
    public void receive(Uri[] uris) {
        // Unlike onActivityResult and release(), this keeps uploadCallback set, so the same
        // callback can receive again.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uris);
        }
    }

    /**
     * 打开系统的文件选择页面；
     *
     * @param webViewContainer ：view容器
     */
    public void openMedia(ISupportWebViewContainer webViewContainer) {
        if (acceptTypes.length > 0 && H5_VIDEO_FLAG.equals(acceptTypes[0])) {
            openVideo(webViewContainer);
        } else {
            selectImage(webViewContainer);
        }
    }

    /**
     * Expects uploadCallback to be non-null. Any result other than RESULT_OK, including a user
     * cancel, answers null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
            case REQUEST_VIDEO:
                // Camera and video results return cameraUri, the Uri passed as EXTRA_OUTPUT,
                // rather than reading the result intent.
                Uri[] uris = {cameraUri};
                uploadCallback.onReceiveValue(uris);
                uploadCallback = null;
                break;
            case REQUEST_CHOOSE:
                // A gallery pick is read from the intent's data string. When there is no intent or
                // no data, the page receives null.
                uris = null;
                if (intent != null) {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                }
                uploadCallback.onReceiveValue(uris);
                uploadCallback = null;
                break;
            default:
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
        }
    }

    /**
     * 打开录像
     */
    private void openVideo(ISupportWebViewContainer webViewContainer) {
        PermissionsUtil.requestPermission(webViewContainer.getAppActivity(),
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        //启动录像,并保存到临时文件
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // The file lands in the app's external files directory, named by the
                        // current time in milliseconds.
                        String videoPath = PathUtils.getExternalAppFilesPath() + "/BigMoney/Videos/" + System.currentTimeMillis() + ".mp4";
                        File file = new File(videoPath);
                        // A new path gets its parent directories created. A file that already
                        // exists at the path is deleted so the capture writes a fresh one.
                        if (!file.exists()) file.getParentFile().mkdirs();
                        else if (file.exists()) file.delete();
                        cameraUri = file2Uri(file);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        webViewContainer.startNewActivityForResult(intent, REQUEST_VIDEO);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        // Denial answers null so the page's file input is not left waiting.
                        release();
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 选择图片；弹框选择拍照或图库；
     *
     * @param webViewContainer：总的view控制器
     */
    private void selectImage(ISupportWebViewContainer webViewContainer) {

        PermissionsUtil.requestPermission(webViewContainer.getAppActivity(),
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        showTakePhotoDialog(webViewContainer);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        release();
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 弹框
     *
     * @param webViewContainer：总的view控制器
     */
    private void showTakePhotoDialog(ISupportWebViewContainer webViewContainer) {
        // Without usable external storage the request is answered with null and no dialog is
        // shown.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            release();
            return;
        }
        String[] photoTypes = new String[]{"拍照", "图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(webViewContainer.getAppContext())
                .setOnCancelListener(dialog -> {
                    release();
                })
                .setItems(photoTypes, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    switch (which) {
                        case 0:
                            openCamera(webViewContainer);
                            break;
                        case 1:
                            choosePicture(webViewContainer);
                            break;
                        default:
                            release();
                    }
                });
        // The window is resized after show(), to 95% of the display width; a 1080-pixel-wide
        // display gives 1026.
        AlertDialog alertDialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, alertDialog);
        Window window = alertDialog.getWindow();
        Display display = webViewContainer.getAppActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void release() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * 从图库选择图片
     *
     * @param webViewContainer：总的view控制器
     */
    private void choosePicture(ISupportWebViewContainer webViewContainer) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        webViewContainer.startNewActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    /**
     * 启动拍照
     *
     * @param webViewContainer：总的view控制器
     */
    private void openCamera(ISupportWebViewContainer webViewContainer) {
        //启动拍照,并保存到临时文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go under the shared external storage root, while videos go under the app's own
        // files directory.
        String path = Environment.getExternalStorageDirectory().getPath() + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        if (!file.exists()) file.getParentFile().mkdirs();
        else if (file.exists()) file.delete();
        cameraUri = file2Uri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        webViewContainer.startNewActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 将文件转成uri,用于隐式传递图片
     *
     * @param file:文件
     * @return uri
     */
    public static Uri file2Uri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = Utils.getApp().getPackageName() + ".utilcode.provider";
            return FileProvider.getUriForFile(Utils.getApp(), authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}

/*
 * Photo capture state: take asks the surface view for a picture with this object as callback, and
 * onPictureTaken works out the rotation and starts a background task. That task decodes and
 * rotates the image (mirroring front camera shots), saves it as JPEG and registers it with
 * MediaStore. On completion the camera is closed and the path and bitmap go to the activity.
 */
package com.rm.kit.lib_carchat_media.camera.state;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.camera.mvp.presenter.ChatCameraPresenter;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

public class TakePhotoState extends BaseTakeState implements Camera.PictureCallback {
    /**
     * The running save task, or null; it is replaced on each picture and cancelled by release if
     * still unfinished.
     */
    private AsyncTask<Void, Void, Pair<String, Bitmap>> task;

    public TakePhotoState(CameraSurfaceView cameraSurfaceView, ChatCameraPresenter chatCameraPresenter, ChatCamera2Activity activity) {
        super(cameraSurfaceView, chatCameraPresenter, activity);
    }

    @Override
    public void switchMode() {
        activity.switchToPhotoView();
        activity.turnScrollerAndButton(CameraConstants.CAMERA_TYPE_CAPTURE);
    }

    @Override
    public void switchFaceCamera() {
        cameraSurfaceView.changeCameraFace();
        cameraSurfaceView.switchToPhoto();
    }

    @Override
    public void retryCamera() {
        activity.switchToPhotoView();
        cameraSurfaceView.switchToPhoto();
    }

    @Override
    public void take() {
        cameraSurfaceView.takePhoto(this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        float newAngle;
        int displayOrientation = cameraSurfaceView.getDisplayOrientation();

        // Merges the device rotation with the preview orientation. For orientation 90, degrees 300
        // gives (300 + 90) % 360 = 30. For 270, degrees 90 gives |270 − 90| = 180. Any other
        // orientation falls back to 90.
        if (displayOrientation == 90) {
            newAngle = Math.abs(degrees + displayOrientation) % 360.0f;
        } else if (displayOrientation == 270) {
            newAngle = Math.abs(displayOrientation - degrees);
        } else {
            newAngle = 90.0f;
        }

        // A new picture cancels an unfinished earlier save so its onPostExecute does not deliver
        // an older result.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        }
        float finalNewAngle = newAngle;
        task = new TakePhotoTask(data, degrees, finalNewAngle, cameraSurfaceView.getCurrentCameraFace(), activity.getContentResolver()) {
            @Override
            protected void onPostExecute(Pair<String, Bitmap> pair) {
                // The camera is closed whenever a result is posted; the photo is passed on only if
                // both the activity and the pair are non-null.
                cameraSurfaceView.closeCamera();
                if (activity != null && pair != null) {
                    activity.setPhoto(pair);
                }
            }
        }.execute();
    }

    @Override
    public void release() {
        super.release();
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Takes every input through its constructor, so the background work reads no field of the
     * enclosing state.
     */
    private static class TakePhotoTask extends AsyncTask<Void, Void, Pair<String, Bitmap>> {
        private byte[] data;
        private float degrees;
        private float newAngle;
        private int face;
        private ContentResolver contentResolver;

        public TakePhotoTask(byte[] data, float degrees, float newAngle, int face, ContentResolver contentResolver) {
            this.data = data;
            this.degrees = degrees;
            this.newAngle = newAngle;
            this.face = face;
            this.contentResolver = contentResolver;
        }

        @Override
        protected Pair<String, Bitmap> doInBackground(Void... voids) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();

            // Back camera: rotate by newAngle. Front camera: rotate by 360 − newAngle, then flip
            // horizontally, so newAngle 90 becomes a 270 rotation plus a mirror. Any other face
            // value leaves the matrix as identity.
            if (face == Camera.CameraInfo.CAMERA_FACING_BACK) {
                matrix.postRotate(newAngle);
            } else if (face == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // 前置摄像头需镜像翻转
                matrix.setRotate(360 - newAngle);
                matrix.postScale(-1, 1);
            }

            // 生成旋转后的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The path is null if saving failed, but the pair is still returned with the rotated
            // bitmap.
            String savePath = saveBitmap(bitmap, 100, Bitmap.CompressFormat.JPEG, contentResolver);
            return new Pair<>(savePath, bitmap);
        }

        private String saveBitmap(Bitmap bm, int quality, Bitmap.CompressFormat format, ContentResolver contentResolver) {
            // Files go to DCIM/CarChatImage on external storage and are named image_ plus the
            // current millisecond time, e.g. image_1000.jpg.
            File dirDCIMImages = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            File directory = new File(dirDCIMImages, "CarChatImage");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File f = new File(directory, "image_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(f)) {
                bm.compress(format, quality, fos);
                // The MediaStore row is inserted after compress, while the stream is still open;
                // any exception from writing or inserting is printed and yields null.
                insertMediaStoreImage(contentResolver, f.getAbsolutePath());
                return f.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private void insertMediaStoreImage(ContentResolver contentResolver, String path) {
            // The file name is the text after the last slash, e.g. /a/b/image_1.jpg gives
            // image_1.jpg, and it fills both TITLE and DISPLAY_NAME.
            String filename = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(path);
            long fileSize = file.length();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            // 图片名字
            values.put(MediaStore.MediaColumns.TITLE, filename);
            // 图片mime_type
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // 图片size
            values.put(MediaStore.Files.FileColumns.SIZE, fileSize);
            // 图片文件名
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}

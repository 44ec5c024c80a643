/*
 * Decodes camera preview frames with ZXing on the thread whose looper this handler is bound to,
 * and reports each outcome to the capture fragment's handler. A decode message carries the frame
 * bytes, with the width in arg1 and the height in arg2. The frame is turned a quarter turn and
 * decoded with a reader reused across frames. The reply is a success message holding the result
 * and a greyscale crop, or a failure message. A quit message stops the looper, and a separate
 * routine averages recent preview brightness to report whether the scene is dark.
 */
package com.alnetor.module.scanqrcode.biz.scan.decoding;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.alnetor.module.scanqrcode.biz.scan.view.CaptureFragment;
import com.uuzuche.lib_zxing.R;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

/**
 * 描述：解码过程
 */
final class DecodeHandler extends Handler {
    private static final String TAG = "DecodeHandler";

    private final MultiFormatReader multiFormatReader;
    private final CaptureFragment fragment;

    /**
     * Time of the last brightness sample; readings less than 150 ms apart are dropped.
     */
    private long mLastAmbientBrightnessRecordTime = System.currentTimeMillis();
    /**
     * Ring of the last four average brightness values. It starts at 255, so four dark readings are
     * needed before the dark flag turns true. Being static, it is shared by every instance.
     */
    private final static long[] AMBIENT_BRIGHTNESS_DARK_LIST = {255, 255, 255, 255};
    private int mAmbientBrightnessDarkIndex;
    private final static int AMBIENT_BRIGHTNESS_WAIT_SCAN_TIME = 150;
    private final static int AMBIENT_BRIGHTNESS_DARK = 20;

    /**
     * The hints are set once here and used by every later decodeWithState call.
     */
    DecodeHandler(CaptureFragment fragment, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Any exception is printed and swallowed, so the looper keeps running. If decode throws
        // before replying, the fragment gets no message for that frame.
        try {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decode the data within the viewfinder rectangle, and time how long it
     * took. For efficiency, reuse the same reader objects from one decode to
     * the next.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {


        long start = System.currentTimeMillis();
        Result rawResult = null;
        // 将预览帧旋转90度
        byte[] rotatedData = new byte[data.length];
        // Rotates the luma plane clockwise. For a 4x2 frame, pixel x=0,y=0 lands at index 1 and
        // x=3,y=1 at index 6. Only width*height bytes are copied, so any bytes after them stay
        // zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int tmp = width; // 旋转后宽高互换
        width = height;
        height = tmp;

        //图像框数据操作
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Reset runs whether or not decoding succeeded, so the next frame starts from a fresh
            // reader state.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Message message = Message.obtain(fragment.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The fragment can read a cropped greyscale image of the decoded source under the key
            // barcode_bitmap.
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);

            message.sendToTarget();
        } else {
            // A ReaderException ends here too, so every decode that completes sends exactly one
            // reply.
            Message message = Message.obtain(fragment.getHandler(), R.id.decode_failed);
            message.sendToTarget();

        }

    }


    /**
     * 更新环境光传感器状态
     *
     * @param data   数据
     * @param camera camera
     */
    private void handleAmbientBrightness(byte[] data, Camera camera) {
        try {
            // 防止camera没有关闭时异步而发生异常
            if (!CameraManager.get().isPreviewing()) {
                return;
            }

            long current = System.currentTimeMillis();
            if (current - mLastAmbientBrightnessRecordTime < AMBIENT_BRIGHTNESS_WAIT_SCAN_TIME) {
                return;
            }
            mLastAmbientBrightnessRecordTime = current;
            // 先转化YUV数据，计算灰度之和/数据长度得到灰度对应值来判断环境传感器 的开和灭
            int width = camera.getParameters().getPreviewSize().width;
            int height = camera.getParameters().getPreviewSize().height;
            long grayTotal = 0;

            long len = width * height;
            // Samples only frames of exactly 1.5 bytes per pixel, the size of a 4:2:0 YUV frame,
            // whose first width*height bytes are luma. For 640x480 the frame is 460800 bytes;
            // every tenth of the 307200 luma bytes is summed, and the sum is divided by 30720 to
            // get the mean.
            if (Math.abs(data.length - len * 1.5f) < 0.00001f) {
                for (int i = 0; i < len; i = i + 10) {
                    grayTotal += 0xff & data[i];
                }
                grayTotal = grayTotal / (len / 10);
                int size = AMBIENT_BRIGHTNESS_DARK_LIST.length;
                // The index wraps modulo four, so each new reading overwrites the oldest.
                mAmbientBrightnessDarkIndex = mAmbientBrightnessDarkIndex % size;
                AMBIENT_BRIGHTNESS_DARK_LIST[mAmbientBrightnessDarkIndex] = grayTotal;
                mAmbientBrightnessDarkIndex++;
                // The scene counts as dark only when all four stored averages are 20 or below.
                boolean isDark = true;
                for (long lightSize : AMBIENT_BRIGHTNESS_DARK_LIST) {
                    if (lightSize > AMBIENT_BRIGHTNESS_DARK) {
                        isDark = false;
                        break;

                    }
                }

                //更新UI
                Message message = Message.obtain(fragment.getHandler(), 110119120);
                message.obj = isDark;
                message.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

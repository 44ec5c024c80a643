/*
 * Runs on its own thread and pulls every frame through one MediaMetadataRetriever, which is
 * released however the loop ends. A caller starts the thread, handles the messages on the
 * handler's thread and may call stopExtract from any thread to end the loop early.
 */
package com.rm.kit.video.videoeditor.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.rm.kit.video.videoeditor.model.VideoEditInfo;

/**
 * Extracts {@code count} evenly spaced frames between startPosition and endPosition (ms), scales
 * them to width x height, keeps them in the memory and disk caches and posts each one to the
 * handler as message 0 with a VideoEditInfo whose path is the cache key.
 */
public class ExtractFrameWorkThread extends Thread {
    public static final int MSG_SAVE_SUCCESS = 0;

    private final int width;
    private final int height;
    private final Handler handler;
    private final String videoPath;
    private final long startPosition;
    private final long endPosition;
    private final int count;
    /**
     * Volatile, so a stop set from another thread is seen by the loop without locking.
     */
    private volatile boolean stop;

    public ExtractFrameWorkThread(int width, int height, Handler handler, String videoPath,
                                  long startPosition, long endPosition, int count) {
        super("ExtractFrameWorkThread");
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.count = count;
    }

    @Override
    public void run() {
        // With no frames asked for, no retriever is created, and the division below never sees a
        // zero count.
        if (count <= 0) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Integer division: from 0 to 10000 ms with 4 frames the interval is 2500 and the
            // sample times are 0, 2500, 5000 and 7500, so the end time itself is never sampled.
            long interval = (endPosition - startPosition) / count;
            for (int i = 0; i < count && !stop; i++) {
                long time = startPosition + i * interval;
                // getFrameAtTime takes microseconds, hence the factor 1000. OPTION_CLOSEST_SYNC
                // picks the nearest key frame, which may lie away from time.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A frame that cannot be decoded is skipped, so fewer than count messages may
                // arrive.
                if (frame == null) {
                    continue;
                }
                // Math.max keeps a zero or negative size from making createScaledBitmap throw.
                Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(width, 1), Math.max(height, 1), false);
                // createScaledBitmap can return the same bitmap when the size already matches, and
                // recycling it then would free the bitmap that goes into the caches.
                if (scaled != frame) {
                    frame.recycle();
                }
                String key = videoPath + "_frame_" + time;
                CacheMemoryUtils.getInstance().put(key, scaled);
                CacheDiskUtils.getInstance().put(key, scaled);
                // A stop that arrives while the frame is being cached sends no further message.
                if (stop) {
                    break;
                }
                Message message = handler.obtainMessage(MSG_SAVE_SUCCESS, new VideoEditInfo(key, time));
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in its own try, so a failure there does not escape run.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopExtract() {
        stop = true;
    }
}

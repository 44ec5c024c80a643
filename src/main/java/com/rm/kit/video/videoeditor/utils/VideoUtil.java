/*
 * Cuts a time range out of a local video by copying its compressed audio and video samples into a
 * new MP4, with no decoding or re-encoding. cutVideo wraps the blocking trim in an Observable.
 * trim reads samples through MediaExtractor in stream order, stops past the end time and hands
 * each sample to MediaMuxer with its time shifted to start at zero. The folder and file-name
 * helpers do not depend on the cut and can build its output path beforehand.
 */
package com.rm.kit.video.videoeditor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Trimming of local videos without re-encoding, and the folders the trimmed files go to.
 */
public class VideoUtil {

    /**
     * Copies the part between startSecond and endSecond of every audio and video track into
     * outputPath. The cut starts at the key frame at or before startSecond. Runs on an io thread
     * and delivers the output path on the main thread.
     */
    public static Observable<String> cutVideo(final String srcPath, final String outputPath,
                                              final float startSecond, final float endSecond) {
        return Observable.fromCallable(() -> {
            // Seconds become microseconds, the unit MediaExtractor uses: 1.5 s gives 1_500_000 us
            // and 4.25 s gives 4_250_000 us.
            trim(srcPath, outputPath, (long) (startSecond * 1000_000L), (long) (endSecond * 1000_000L));
            return outputPath;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("WrongConstant")
    private static void trim(String srcPath, String outputPath, long startUs, long endUs) throws Exception {
        // The range is checked before any file is opened, so an empty or reversed range creates no
        // output file; the exception reaches the subscriber through onError.
        if (endUs <= startUs) {
            throw new IllegalArgumentException("end must be after start");
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> trackMap = new HashMap<>();
            int bufferSize = 1024 * 1024;
            // Only audio and video tracks are selected and added to the muxer. trackMap maps each
            // extractor track index to its muxer track index. The buffer grows from the 1 MiB
            // default to the largest declared KEY_MAX_INPUT_SIZE, so a sample of that size fits.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                trackMap.put(i, muxer.addTrack(format));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            if (trackMap.isEmpty()) {
                throw new IllegalStateException("no audio or video track in " + srcPath);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The source's rotation metadata is passed to the muxer, which must receive it
                // before start().
                retriever.setDataSource(srcPath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextUtils.isEmpty(rotation)) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            muxer.start();
            // Seeks to the key frame at or before startUs, because video decodes only from a key
            // frame; the cut may therefore begin slightly before the time asked for.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstSampleUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleTime = extractor.getSampleTime();
                // Samples from all selected tracks come through one stream, so the first sample
                // past endUs ends the copy for every track.
                if (sampleTime > endUs) {
                    break;
                }
                if (firstSampleUs < 0) {
                    firstSampleUs = sampleTime;
                }
                Integer muxerTrack = trackMap.get(extractor.getSampleTrackIndex());
                if (muxerTrack != null) {
                    // Times are shifted so the first written sample is at zero: if the seek lands
                    // on 1_200_000 us, a sample at 1_700_000 us is written at 500_000 us.
                    info.presentationTimeUs = sampleTime - firstSampleUs;
                    // Key-frame marks are carried over so the MP4 records which samples are sync
                    // samples.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(muxerTrack, buffer, info);
                }
                extractor.advance();
            }
            // stop() is reached only after the loop finishes normally; on any exception the
            // finally block still releases both the extractor and the muxer.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    /**
     * The folder for trimmed files under the app's cache, created when missing; "" if none.
     */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        // External cache is preferred, with internal cache as the fallback. An empty string means
        // there is no usable folder, either because neither cache exists or because mkdirs failed.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (cache == null) {
            return "";
        }
        File dir = new File(cache, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new file path in dirName: prefix + time + ".mp4".
     */
    public static String getTrimmedVideoPath(Context context, String dirName, String fileNamePrefix) {
        String dir = getTrimmedVideoDir(context, dirName);
        return dir + File.separator + fileNamePrefix + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed depth first, because a folder can be deleted only once it is empty.
        // A null listing is skipped, and the final delete is still attempted.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}

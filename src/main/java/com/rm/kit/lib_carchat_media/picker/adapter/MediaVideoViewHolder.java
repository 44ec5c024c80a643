/*
 * Binds a video cell in the media picker grid and shows the video's duration as text. When the
 * Media entry has no positive duration, an AsyncTask works it out in the background. That task
 * reads the length with the holder's own MediaMetadataRetriever and MediaPlayer, stores it in the
 * Media and in MediaStore, and writes it to the label only if the cell still shows the same
 * position. The holder observes the hosting context's lifecycle so that ON_DESTROY frees both
 * players, deferring that to the task's cancel callback while a lookup is still running.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;

public class MediaVideoViewHolder extends MediaViewHolder implements LifecycleObserver {

    /**
     * Created once per holder, shared by every duration lookup it starts, and freed in
     * releasePlayers.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    private MediaPlayer mediaPlayer;
    private final ContentResolver contentResolver;
    private AsyncTask<Void, Void, Long> task;
    /**
     * Set by release so that a task cancelled afterwards knows to free the players in onCancelled.
     */
    private boolean released;

    private LifecycleOwner lifecycleOwner;

    public MediaVideoViewHolder(View view, ViewGroup parent, MediaPickGridAdapterStrategy strategy) {
        super(view, parent, strategy);
        mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaPlayer = new MediaPlayer();
        Context apply = mTvTime.getContext();
        contentResolver = apply.getContentResolver();
        // Only a context that is a LifecycleOwner gets release called on ON_DESTROY; otherwise
        // release runs only when called directly.
        if (apply instanceof LifecycleOwner) {
            lifecycleOwner = ((LifecycleOwner) apply);
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        released = true;
        // A running task may still be using the retriever and player on its worker thread, so it
        // is cancelled and onCancelled frees them after doInBackground returns; with no live task
        // they are freed at once.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        } else {
            releasePlayers();
        }
    }

    private void releasePlayers() {
        // A failure while releasing the retriever is swallowed so that the player is still
        // released.
        try {
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        mediaPlayer.release();
    }

    @Override
    protected void onBindData(final Media media) {
        LibCarChatMediaUtils.hide(mLGifInfo);
        LibCarChatMediaUtils.show(mLVideoInfo);
        final long duration = media.duration;
        // Zero or negative means the length is unknown and has to be looked up; a positive value
        // is formatted straight away.
        if (duration <= 0) {
            // Records this bind's position under the label's own id so the background result can
            // be matched against it when it arrives.
            mTvTime.setTag(mTvTime.getId(), getLayoutPosition());
            // A lookup left over from an earlier bind of this reused holder is cancelled before a
            // new one starts.
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
                task = null;
            }
            task = new AsyncTask<Void, Void, Long>() {

                @Override
                protected Long doInBackground(Void... params) {
                    long videoDuration = LibCarChatMediaUtils.getVideoDuration(media.path,
                            mediaMetadataRetriever, mediaPlayer);
                    // Written into the Media so that a later bind of the same item takes the fast
                    // path.
                    media.duration = videoDuration;
                    ContentValues updata = new ContentValues();
                    updata.put(MediaStore.MediaColumns.DURATION, videoDuration);
                    // Saves the length into MediaStore rows whose media type is video and whose
                    // data column equals this path.
                    contentResolver.update(MediaStore.Files.getContentUri("external"), updata,
                            MediaStore.Files.FileColumns.MEDIA_TYPE
                                    + " = "
                                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                                    + " AND "
                                    + MediaStore.MediaColumns.DATA
                                    + " = ? "
                            , new String[]{media.path});
                    return videoDuration;
                }

                @Override
                protected void onPostExecute(Long aLong) {
                    super.onPostExecute(aLong);
                    //避免复用view的时候cancel了两次用tag保存position来做别名
                    Object tag = mTvTime.getTag(mTvTime.getId());
                    // Leaves the label alone when the holder has since been bound to another
                    // position.
                    if (tag != null && (Integer) tag == getLayoutPosition()) {
                        // Example: a result of 61553 ms becomes 61500, which rounds to 62 s and is
                        // shown as 01:02.
                        mTvTime.setText(formatDuration(aLong - 53));
                    }
                }

                @Override
                protected void onCancelled(Long aLong) {
                    super.onCancelled(aLong);
                    // Frees the players only when the cancel came from release; a cancel from
                    // rebinding leaves them for the next task.
                    if (released) {
                        releasePlayers();
                    }
                }

            }.execute();
        } else {
            mTvTime.setText(formatDuration(duration - 53));
        }
    }


    @Override
    protected void onBindMask(int selectedIndex, MediaPickGridAdapterStrategy strategy) {
        // Only the background is swapped; the index text keeps whatever it already holds.
        mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_rdo_label_selected);
    }

    /**
     * Rounds milliseconds to whole seconds and splits them, taking minutes modulo 60 because hours
     * are shown separately. For example, 3725400 ms is 3725 s, giving "1:02:05", and 65000 ms
     * gives "01:05".
     */
    private String formatDuration(final long duration) {
        int seconds = Math.round((float) duration / 1000);
        int sec = seconds % 60;
        int min = seconds / 60 % 60;
        int hour = seconds / (60 * 60);
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, min, sec);
        } else {
            return String.format("%02d:%02d", min, sec);
        }
    }
}

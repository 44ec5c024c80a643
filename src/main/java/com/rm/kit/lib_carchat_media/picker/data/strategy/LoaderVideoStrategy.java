/*
 * Describes a MediaStore query for videos only. The inherited processData walks the rows and calls
 * createMedia for each one with a non-empty DATA path.
 */
package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.database.Cursor;
import android.provider.MediaStore;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class LoaderVideoStrategy extends BaseLoaderMediaStrategy {

    @Override
    public String[] getProjection() {
        // DURATION is listed so createMedia can read each video's length from the cursor.
        String[] projection = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DURATION,
        };
        return projection;
    }

    @Override
    protected Media createMedia(String path, Cursor data) {
        // Builds Media from path, display name, date added, media type, size, id read as an int,
        // and duration, in that order.
        return new Media(path,
                data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)),
                data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)),
                data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                data.getInt(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DURATION)));
    }

    @Override
    public String getSelection() {
        // Keeps only rows whose media type is video.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }
}

/*
 * Describes a MediaStore query for both images and videos and turns each row into a Media.
 * getProjection and getSelection shape the query, and the inherited processData calls createMedia
 * for each row whose DATA path is not empty.
 */
package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.database.Cursor;
import android.provider.MediaStore;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class LoaderMediaStrategy extends BaseLoaderMediaStrategy {

    @Override
    public String[] getProjection() {
        // DATA must stay in this list because the inherited processData reads it for every row.
        // DURATION is listed so createMedia can read a video's length.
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
        // Columns go to Media in this order: path, display name, date added, media type, size, id
        // read as an int, then duration.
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
        // Matches rows whose media type is image or video, so every other type is left out.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }
}

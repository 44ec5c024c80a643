/*
 * Describes a MediaStore query for images only and turns each row into a Media through the
 * inherited processData, which calls createMedia for each row with a non-empty DATA path.
 */
package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.database.Cursor;
import android.provider.MediaStore;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class LoaderPhotoStrategy extends BaseLoaderMediaStrategy {

    @Override
    public String[] getProjection() {
        // No DURATION column is requested, so createMedia takes no duration from the cursor.
        String[] projection = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns._ID,
        };
        return projection;
    }

    @Override
    protected Media createMedia(String path, Cursor data) {
        // Uses the same column order as the mixed image and video strategy, with duration fixed at
        // 0L because this projection has no length column.
        return new Media(path,
                data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)),
                data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)),
                data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                data.getInt(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                0L);
    }

    @Override
    public String getSelection() {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }
}

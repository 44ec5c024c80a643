package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoaderMediaStrategy implements LoaderStrategy{

    /**
     * Builds one Media per row in cursor order, reading from the first row; the cursor stays open
     * for its owner to close.
     */
    @Override
    public List<Media> processData(Cursor data) {
        List<Media> albumList = new ArrayList<>();
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            // Rows with a null or empty DATA path are skipped.
            if (TextUtils.isEmpty(path)) continue;
            Media media = createMedia(path,data);
            albumList.add(media);
        }
        return albumList;
    }

    protected abstract Media createMedia(String path,Cursor data);
}

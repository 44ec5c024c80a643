package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.database.Cursor;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.List;

/**
 * What the media loader queries (projection, selection) and how it turns the rows into Media.
 */
public interface LoaderStrategy {

    String[] getProjection();

    String getSelection();

    List<Media> processData(Cursor data);
}

package com.welreria.vehicle.module.radio.contract;

import android.content.DialogInterface;

import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.List;

/**
 * The online radio page (audio books and stations) as RadioMainPresenter sees it.
 */
public interface RadioMainView {

    void showToast(String message);

    void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener);

    void hideLoading();

    /** Nothing plays and nothing can be played. */
    void setEmptyState(boolean isEmpty);

    void setTitle(String title);

    void setChapterName(String name);

    void setArtistName(String name);

    void loadCover(String coverUrl);

    void setPlayState(boolean isPlaying);

    void updateProgress(int position, int duration);

    void updatePlayListIcon(boolean hasUrl);

    /** The play list is (or is no longer) being loaded. */
    void setLoading(boolean loading);

    /** The play list was loaded anew. */
    void showAlbumList(List<RadioItem> list);

    /** A further page of the play list arrived (possibly empty). */
    void onMoreDataLoaded(List<RadioItem> list);

    /** The playing row may have moved. */
    void refreshPlayList();

    void finishLoadMore();
}

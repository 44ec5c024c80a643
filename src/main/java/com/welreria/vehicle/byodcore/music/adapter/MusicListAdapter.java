package com.welreria.vehicle.byodcore.music.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.valberio.connectkit.music.bean.Song;

/**
 * Song rows of the BYOD music pages (search results and the play list dialog). The row of the
 * song the car is on is highlighted, with a playing marker while it plays.
 */
public class MusicListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    private long currentSongId = -1;
    private boolean playing;

    public MusicListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /** Marks the song with this id as current; -1 marks none. */
    public void setCurrentSong(long songId, boolean playing) {
        if (this.currentSongId == songId && this.playing == playing) {
            return;
        }
        this.currentSongId = songId;
        this.playing = playing;
        notifyDataSetChanged();
    }

    public long getCurrentSongId() {
        return currentSongId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        boolean current = item.Id == currentSongId && currentSongId != -1;
        helper.setText(R.id.tv_song_name, item.Name);
        helper.setText(R.id.tv_song_singer, TextUtils.isEmpty(item.Singer)
                ? mContext.getString(R.string.vehicle_byod_music_singer_default) : item.Singer);
        helper.setGone(R.id.tv_song_vip, item.needVIP);
        helper.setVisible(R.id.iv_song_playing, current && playing);
        helper.getView(R.id.tv_song_name).setSelected(current);
        helper.getView(R.id.tv_song_singer).setSelected(current);
        // Songs the car can't play stay in the list, dimmed.
        View root = helper.itemView;
        root.setAlpha(item.is_available ? 1f : 0.4f);
    }
}

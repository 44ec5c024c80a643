package com.welreria.vehicle.module.radio.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.radio.contract.RadioMainPresenter;
import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.List;

/**
 * The radio page's play list: chapters or stations, the playing row marked.
 */
public class RadioChapterAdapter extends BaseQuickAdapter<RadioItem, BaseViewHolder> {

    /** When the playing row is this close to the end, the next page should be loaded. */
    private static final int LOAD_AHEAD = 3;

    public RadioChapterAdapter(@Nullable List<RadioItem> data) {
        super(R.layout.vehicle_byod_item_radio_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioItem item) {
        helper.setText(R.id.tv_radio_item_title, item.getTitle());
        helper.setVisible(R.id.iv_radio_item_playing, item.playState == 1);
        helper.getView(R.id.tv_radio_item_title).setSelected(item.playState > 0);
    }

    /**
     * Marks the row of what plays now.
     *
     * @return true when that row is among the last few loaded, so more should be loaded
     */
    public boolean updatePlayingItem(RadioMainPresenter.PlayInfo playInfo) {
        List<RadioItem> items = getData();
        int playing = -1;
        for (int i = 0; i < items.size(); i++) {
            RadioItem item = items.get(i);
            boolean current;
            if (playInfo.isAlbum()) {
                current = item.chapter != null && playInfo.getChapter() != null && item.chapterId == playInfo.getChapter().chapterId;
            } else {
                current = item.channel != null && playInfo.getChannel() != null
                        && TextUtils.equals(item.channel.channelIdStr, playInfo.getChannel().channelIdStr);
            }
            int state = current ? (playInfo.isPlaying() ? 1 : 2) : -1;
            if (item.playState != state) {
                item.playState = state;
                notifyItemChanged(i + getHeaderLayoutCount());
            }
            if (current) {
                playing = i;
            }
        }
        return playing >= 0 && playing >= items.size() - LOAD_AHEAD;
    }
}

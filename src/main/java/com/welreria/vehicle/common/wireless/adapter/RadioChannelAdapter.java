package com.welreria.vehicle.common.wireless.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The stations the head unit found on the current band: frequency, band, name and whether the
 * station is a favourite.
 */
public class RadioChannelAdapter extends BaseQuickAdapter<FmRadio, BaseViewHolder> {

    public RadioChannelAdapter(@Nullable List<FmRadio> data) {
        super(R.layout.vehicle_byod_item_radio_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FmRadio item) {
        helper.setText(R.id.tv_channel_freq, item.getFreq());
        helper.setText(R.id.tv_channel_band, item.getBand());
        helper.setText(R.id.tv_channel_name, item.getRadioName() == null ? "" : item.getRadioName());
        helper.setVisible(R.id.iv_channel_favorite, item.getFavoriteStatus());
    }
}

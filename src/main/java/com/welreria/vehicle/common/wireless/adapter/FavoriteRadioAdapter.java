/*
 * Binds each favourite FmRadio to one chip of the item layout; the list goes to the
 * BaseQuickAdapter base, which calls convert to fill a chip's frequency and name.
 */
package com.welreria.vehicle.common.wireless.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The favourite stations as chips: the frequency with its band and the station's name.
 */
public class FavoriteRadioAdapter extends BaseQuickAdapter<FmRadio, BaseViewHolder> {

    public FavoriteRadioAdapter(@Nullable List<FmRadio> data) {
        super(R.layout.vehicle_byod_item_favorite_radio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FmRadio item) {
        // The two values are joined with a space, so frequency "98.1" and band "FM" show as "98.1
        // FM".
        helper.setText(R.id.tv_favorite_freq, item.getFreq() + " " + item.getBand());
        // A station without a name gets an empty label.
        helper.setText(R.id.tv_favorite_name, item.getRadioName() == null ? "" : item.getRadioName());
    }
}

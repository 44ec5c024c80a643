/*
 * Lists dealers with name, address, opening hours, an optional distance and a selection marker.
 * setNeedShowDistance turns the distance on or off for all rows and rebinds them. Taps on the
 * marker go to the adapter's child click callback.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainDealerListAdapter extends BaseQuickAdapter<PreferredBranchViewData, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to true, and it only affects rows that have a usable distance.
     */
    private boolean blNeedShowDistance = true;

    public MaintainDealerListAdapter(Context mContext, List<PreferredBranchViewData> data) {
        super(R.layout.maintain_item_dealer_list, data);
        this.mContext = mContext;
    }


    public void setNeedShowDistance(boolean blNeedShowDistance) {
        this.blNeedShowDistance = blNeedShowDistance;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferredBranchViewData item) {
        String dealerHour;
        // When there are no hours, the alternate string is used as is, with no arguments.
        if (!TextUtils.isEmpty(item.getBusinessHour())) {
            dealerHour = String.format(mContext.getString(R.string.maintain_operate_time), item.getBusinessHour());
        } else {
            dealerHour = String.format(mContext.getString(R.string.maintain_nooperate_time));
        }

        // The distance is hidden when either stored coordinate is 0, or when the distance divided
        // by 1000 formats to 0.0. Example: a distance of 2350 becomes 2.35, is formatted to one
        // decimal and shown, while a distance of 0 gives 0.0 and is hidden. setVisible(false)
        // keeps the view's space in the layout.
        if ("0.0".equals(String.valueOf(Utils.formatOneDecimal(item.getDistance() / 1000.0))) || item.getPreLat() == 0 || item.getPreLng() == 0) {
            helper.setVisible(R.id.tv_dealer_distance, false);
        } else {
            helper.setVisible(R.id.tv_dealer_distance, blNeedShowDistance);
            helper.setText(R.id.tv_dealer_distance, String.format(mContext.getString(R.string.maintain_item_distance), Utils.formatOneDecimal(item.getDistance() / 1000.0)));
        }

        // setGone shows the marker only when isLast is 1 and removes it from the layout otherwise.
        helper.setText(R.id.tv_name, item.getBranchName())
                .setText(R.id.tv_dealer_address, item.getBranchAddress())
                .setText(R.id.tv_dealer_hour, dealerHour)
                .setGone(R.id.iv_islast, item.getIsLast() == 1);

        // The selected state follows isBlS, so the marker drawable can show which dealer is
        // chosen.
        helper.getView(R.id.iv_dealer).setSelected(item.isBlS());

        helper.addOnClickListener(R.id.iv_dealer);
    }
}

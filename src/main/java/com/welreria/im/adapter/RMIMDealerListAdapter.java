/*
 * Binds branch entries to rows of a fixed dealer layout: business hours, an optional distance, the
 * address, a total count, a display name and the selected state of the dealer icon.
 * setNeedShowDistance switches the distance on or off and rebinds every row.
 */
package com.welreria.im.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.im.R;
import com.welreria.im.bean.vo.SearchBranchInfoListResponseBean;

import java.text.DecimalFormat;
import java.util.List;

public class RMIMDealerListAdapter extends BaseQuickAdapter<SearchBranchInfoListResponseBean.BranchInfosBean, BaseViewHolder> {
    /**
     * Keeps at most one decimal digit and drops a trailing zero, so 1.234 formats as "1.2" and 3.0
     * as "3".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");


    private OnItemSelectListener onItemSelectListener;
    private boolean blNeedShowDistance = true;

    public RMIMDealerListAdapter(Context context, List<SearchBranchInfoListResponseBean.BranchInfosBean> list) {
        super(R.layout.im_item_dealer_list, list);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * notifyDataSetChanged rebinds existing rows, so the new flag takes effect at once.
     */
    public void setNeedShowDistance(boolean blNeedShowDistance) {
        this.blNeedShowDistance = blNeedShowDistance;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBranchInfoListResponseBean.BranchInfosBean item) {
        String businessHour = null;
        // Both hours must be non-empty to fill the operating-time template; otherwise the fixed
        // no-hours string is used.
        if (!TextUtils.isEmpty(item.getBusinessStartHour()) && !TextUtils.isEmpty(item.getBusinessEndHour())) {
            businessHour = String.format(mContext.getString(R.string.im_operate_time), item.getBusinessStartHour(), item.getBusinessEndHour());
        }else{
            businessHour=String.format(mContext.getString(R.string.im_nooperate_time));
        }
        String distance = null;
        // Distance shows only if value/1000 does not format to "0" and both coordinates are
        // non-zero: 40 gives 0.04, formatted "0", so the view is hidden, while 1234 shows "1.2".
        if (!String.valueOf(DECIMAL_FORMAT.format(item.getDistance()/1000)).equals("0") && item.getPreLat()!=0 && item.getPreLng()!=0) {
            double distanceKm = item.getDistance() / 1000;
            // Results above 100, such as 150000 giving 150, become ">100"; exactly 100 still shows
            // "100".
            if (distanceKm > 100) {
                distance = ">100";
            } else {
                distance = DECIMAL_FORMAT.format(distanceKm);
            }
            helper.setVisible(R.id.tv_dealer_distance, blNeedShowDistance)
                    .setText(R.id.tv_dealer_distance,String.format(mContext.getString(R.string.im_item_distance), distance));
        } else {
            helper.setVisible(R.id.tv_dealer_distance, false);
        }
        helper.setText(R.id.tv_dealer_address, item.getPreAddress())
                .setText(R.id.tv_dealer_hour, businessHour)
                .setGone(R.id.tv_islast, false);
        helper.setText(R.id.tv_allNum, String.format(mContext.getString(R.string.im_all_num), item.getAllNum()));
        String title;
        // An empty rName falls back to getPreAscFullname.
        if (!TextUtils.isEmpty(item.getrName())) {
            title = item.getrName();
        } else {
            title = item.getPreAscFullname();
        }
        helper.setText(R.id.tv_name, title);

        helper.getView(R.id.iv_dealer).setSelected(item.isSelect());
    }



    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}

/*
 * Binds service entries to grid cells showing an icon and a name. A tap is forwarded to the
 * registered listener only when the entry is open.
 */
package com.welreria.supervipservice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.bean.vo.SupPkgServeDetailViewData;

import java.util.List;

public class ServiceItemAdapter
        extends BaseQuickAdapter<SupPkgServeDetailViewData, BaseViewHolder> {

    private OnItemListClickListener itemListClickListener;

    private int imageError = R.drawable.service_icon_item_default;

    public ServiceItemAdapter(
            List<SupPkgServeDetailViewData> data) {
        super(R.layout.service_item_fragment_item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder,
            SupPkgServeDetailViewData item) {
        if (item != null) {
            // The default icon is shown both while loading and when the icon fails to load.
            GlideManager.get(mContext).load(item.getIcon()).error(imageError).placeholder(imageError).into((ImageView) holder.getView(R.id.service_icon));
        }
        holder.setText(R.id.title, item.getName());
        // Row taps go through RxUtils.clicks with 2000 as its interval. An entry counts as open
        // when iconType is non-empty and detailStatus is not "0"; for example, iconType set with
        // detailStatus "0" shows the not-yet-open toast instead. Without a listener, a tap does
        // nothing at all.
        RxUtils.clicks(holder.getView(R.id.cl_item_layout), 2000, aVoid -> {
            if (itemListClickListener != null) {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getIconType()) && !"0"
                            .equals(item.getDetailStatus())) {
                        itemListClickListener.onItemClick(item);
                    } else {
                        MGToast.showShortToast(mContext,
                                R.string.service_is_not_yet_open_so_stay_tuned);
                    }
                }
            }
        });
    }

    public void setOnItemListClickListener(
            OnItemListClickListener itemListClickListener) {
        this.itemListClickListener = itemListClickListener;
    }

    /**
     * Receives the tapped entry, but only for entries that pass the open check.
     */
    public interface OnItemListClickListener {

        void onItemClick(SupPkgServeDetailViewData item);
    }
}

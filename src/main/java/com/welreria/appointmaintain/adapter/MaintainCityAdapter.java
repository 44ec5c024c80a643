/*
 * Binds a city list split into sections. Header rows show the entity's header text in R.id.tag,
 * and normal rows show the wrapped item's name in R.id.name. The caller passes in the layouts for
 * both kinds of row.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;

import java.util.List;

public class MaintainCityAdapter extends BaseSectionQuickAdapter<MaintainDealerCityEntity, BaseViewHolder> {

    private Context mContext;

    public MaintainCityAdapter(Context mContext, int layoutResId, int sectionHeadResId, List<MaintainDealerCityEntity> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, final MaintainDealerCityEntity item) {
        helper.setText(R.id.tag, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDealerCityEntity item) {
        // Only non-header rows reach this method, so item.t holds the wrapped city.
        helper.setText(R.id.name, item.t.getName());
    }
}

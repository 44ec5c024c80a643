/*
 * Binds selectable maintenance items as rows that show the project name, with the check icon's
 * selected state set from isS() on each item.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintianAllItemViewData;

import java.util.List;

public class MaintainRecordEditAdapter extends BaseQuickAdapter<MaintianAllItemViewData, BaseViewHolder> {

    public MaintainRecordEditAdapter(Context context, List<MaintianAllItemViewData> list) {
        super(R.layout.maintain_item_record_service, list);
        // The given context is stored at construction, so mContext is set before any row is
        // created.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianAllItemViewData item) {
        helper.setText(R.id.tv_name, item.getProjectName());
        helper.getView(R.id.iv_checked).setSelected(item.isS());
    }
}

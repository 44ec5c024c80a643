/*
 * Shows a row of selectable visit dates. Each cell has the weekday text and a short date, and the
 * selected cell gets an underline drawable below the weekday.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.MaintainDateEntity;

import java.util.List;

public class MaintainDateAdapter extends BaseQuickAdapter<MaintainDateEntity, BaseViewHolder> {


    public MaintainDateAdapter(Context mContext, List<MaintainDateEntity> data) {
        super(R.layout.maintain_item_toshop_tab_time, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDateEntity item) {
        String weekDate = item.getWeekDate();
        String ymdDate = item.getYmdDate();

        helper.setText(R.id.tv_day, weekDate);

        // Keeps only the last five characters of ymdDate, which must be at least that long or
        // substring throws.
        helper.setText(R.id.tv_to_shop_date, ymdDate.substring(ymdDate.length() - 5));

        // The selected state lets the text colour selectors switch colour.
        helper.getView(R.id.tv_day).setSelected(item.isBlS());    //字体颜色
        helper.getView(R.id.tv_to_shop_date).setSelected(item.isBlS());   //字体颜色

        // setCompoundDrawablesWithIntrinsicBounds sizes the underline from the drawable itself.
        // The else branch removes it, so recycled cells lose a previous selection's underline.
        if (item.isBlS()) {
            ((TextView) helper.getView(R.id.tv_day)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.drawable.maintain_shape_date_text_underline));
        } else {
            ((TextView) helper.getView(R.id.tv_day)).setCompoundDrawables(null, null, null, null);

        }

    }

}

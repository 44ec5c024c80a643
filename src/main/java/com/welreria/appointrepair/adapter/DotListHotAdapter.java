/*
 * Displays the hot-city list as grid cells, one per hot-city bean, each showing the bean's name in
 * the city grid-item layout. Cells are recycled through a holder stored in the view tag, the same
 * way as the other city adapters.
 */
package com.welreria.appointrepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.dto.CityDotListInfoRequestBean;

import java.util.List;

public class DotListHotAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean> hotCityBeans;


    public DotListHotAdapter(Context mContext,
            List<CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean> hotCityBeans) {
        this.mContext = mContext;
        // A null or empty list returns early and leaves the field null. getCount then reports
        // zero, so the widget requests no cells and the null field is never read.
        if (hotCityBeans == null || hotCityBeans.size() == 0) {
            return;
        }
        this.hotCityBeans = hotCityBeans;
    }

    @Override
    public int getCount() {
        if (hotCityBeans != null && hotCityBeans.size() != 0) {
            return hotCityBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return hotCityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Inflate and tag only when there is no view to reuse. A recycled cell already carries its
        // holder.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_gridview_item_city, null);
            //城市
            mViewHolder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the bean's name is bound. Other fields of the hot-city bean are not shown.
        mViewHolder.tv_city_name.setText(hotCityBeans.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView tv_city_name;
    }
}

/*
 * Shows a list of plain strings as city cells in the grid-item layout, setting each cell's text
 * view straight from the string at its position. Cells are reused through a holder kept in the
 * view's tag, so only freshly inflated cells do a view lookup.
 */
package com.welreria.appointrepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.appointrepair.R;

import java.util.List;

public class DotListHistoricaAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> historicalCityBeans;


    public DotListHistoricaAdapter(Context mContext, List<String> historicalCityBeans) {
        this.mContext = mContext;
        this.historicalCityBeans = historicalCityBeans;
    }

    @Override
    public int getCount() {
        // Null or empty input yields zero cells, so no other method reads the list.
        if (historicalCityBeans != null && historicalCityBeans.size() != 0) {
            return historicalCityBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return historicalCityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Only a fresh cell is inflated and tagged. The cast in the else branch relies on every
        // recycled view having come from this method with its holder attached.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_gridview_item_city, null);
            //城市
            mViewHolder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The string is shown as given, with no formatting or lookup.
        mViewHolder.tv_city_name.setText(historicalCityBeans.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView tv_city_name;
    }
}

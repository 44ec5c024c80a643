/*
 * Supplies a list of city names, one row per city bean, each row inflated from the dot-list item
 * layout with its single text view showing that bean's name. Rows are recycled through a holder
 * stored in the view's tag, so the view lookup runs once per inflated row rather than on every
 * bind.
 */
package com.welreria.appointrepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.CtiyNameAndLetters;

import java.util.List;

public class DotListExpandChildAdapter extends BaseAdapter {

    private Context mContext;
    private List<CtiyNameAndLetters.CityTitleTagBean.CityBean> cityBeans;

    public DotListExpandChildAdapter(Context mContext, List<CtiyNameAndLetters.CityTitleTagBean.CityBean> cityBeans) {
        this.mContext = mContext;
        this.cityBeans = cityBeans;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the list widget never asks getItem or getView
        // for a position and the null field is never dereferenced.
        if (cityBeans != null && cityBeans.size() != 0) {
            return cityBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return cityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable if the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A null convertView means a brand-new row; otherwise a scrolled-off row is being reused
        // and its holder is read back from the tag set here.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_dotlist_item_list, null);
            //文本
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tv_name.setText(cityBeans.get(position).getName());

        return convertView;
    }

    /**
     * Caches the looked-up text view for one row so rebinding only sets text.
     */
    class ViewHolder {
        private TextView tv_name;
    }
}

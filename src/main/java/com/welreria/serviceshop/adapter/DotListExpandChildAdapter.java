/*
 * Lists one group's cities with one row per city bean, showing its name in tv_name. The expandable
 * city adapter uses it for lettered groups and reads tv_name back from the tapped row. Row views
 * are recycled through a holder stored in the view's tag.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CtiyNameAndLettersBean;

import java.util.List;

/**
 * 城市列表内容适配器
 */

public class DotListExpandChildAdapter extends BaseAdapter {
    private List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityBeans;
    private Context mContext;
    //构造方法设置上下文

    public DotListExpandChildAdapter(Context mContext, List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityBeans) {
        this.mContext = mContext;
        this.cityBeans = cityBeans;//动态的城市数据
    }

    //获取现在的子目录的数量
    @Override
    public int getCount() {
        // A null or empty list reports 0 rows, so getItem and getView are not called for it.
        if (cityBeans != null && cityBeans.size() != 0) {
            return cityBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return cityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up views only when there is no recycled view; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //加载item_list布局
            convertView = View.inflate(mContext, R.layout.serviceshop_dotlist_item_list, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);//获取名字
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String nameText=cityBeans.get(position).getName();
        viewHolder.tv_name.setText(nameText);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
    }

}

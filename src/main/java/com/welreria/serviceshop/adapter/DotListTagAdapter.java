/*
 * Renders section title tags for a list-backed view, one per CityTitleTagBean, using the
 * serviceshop_list_item_tag layout. The two fixed titles "历史记录" and "热门" are shown as empty text,
 * and every other title is shown as written. Rows are recycled through a ViewHolder stored in the
 * row tag.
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

public class DotListTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<CtiyNameAndLettersBean.CityTitleTagBean> listTags;

    public DotListTagAdapter(Context context, List<CtiyNameAndLettersBean.CityTitleTagBean> listTags) {
        this.mContext = context;
        // A null list is not stored, so listTags stays null and getCount reports 0 rows.
        if(listTags == null){
            return;
        }
        this.listTags = listTags;
    }

    @Override
    public int getCount() {
        if (listTags == null || listTags.size() == 0) {
            return 0;
        }
        return listTags.size();
    }

    @Override
    public Object getItem(int position) {
        return listTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            //实例化viewholder
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.serviceshop_list_item_tag, null);

            holder.tvTag = (TextView) view.findViewById(R.id.tv_tag);

            //把holder关联到view
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //1.历史记录   /   2.热门

        if (listTags.get(position).getTitleTag().equals("历史记录")) {

            holder.tvTag.setText("");
        } else if (listTags.get(position).getTitleTag().equals("热门")) {

            holder.tvTag.setText("");
        } else {
            holder.tvTag.setText(listTags.get(position).getTitleTag());
        }

        return view;
    }

    class ViewHolder {
        TextView tvTag;
    }
}

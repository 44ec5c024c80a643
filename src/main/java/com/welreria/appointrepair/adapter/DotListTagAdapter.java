/*
 * Feeds the tag column beside the city list with one row per title-tag group, each normally
 * showing the group's letter. The history and hot groups keep their rows but show empty text, so
 * the column stays aligned with the groups. Rows are recycled through a holder kept in the view
 * tag.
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

public class DotListTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<CtiyNameAndLetters.CityTitleTagBean> listTags;

    public DotListTagAdapter(Context mContext, List<CtiyNameAndLetters.CityTitleTagBean> listTags) {
        this.mContext = mContext;
        // A null list leaves the field null and getCount returns zero. An empty list is stored and
        // also counts as zero.
        if (listTags == null) {
            return;
        }
        this.listTags = listTags;
    }

    @Override
    public int getCount() {
        if (this.listTags != null && this.listTags.size() != 0) {
            return this.listTags.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return listTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is the id, so ids are not stable if groups change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Only a fresh row is inflated and tagged. A reused row's holder comes back from its tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_list_item_tag, null);
            //标签
            mViewHolder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        //历史记录和热门标签不显示文字，其他的显示字母
        if (listTags.get(position).getTitleTag().equals("历史记录")) {

            // The text is cleared in each special branch, not just skipped, because a recycled row
            // may still show the letter of the group it displayed before. The titles are matched
            // by exact string equality on the title tag.
            mViewHolder.tvTag.setText("");
        } else if (listTags.get(position).getTitleTag().equals("热门")) {
            mViewHolder.tvTag.setText("");
        } else {
            mViewHolder.tvTag.setText(listTags.get(position).getTitleTag());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTag;
    }
}

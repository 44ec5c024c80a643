/*
 * Binds an area entry to a row in the area-selection list: the name, a label shown only for the
 * selected area, and a state icon whose visibility depends on the areaType given at construction.
 * Views absent from the layout are skipped, and refreshPartial does nothing.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCityInfoData;

/**
 * 社区区域选择列表
 */
public class SocialCityListItemDelegate extends ItemViewDelegate<SocialCityInfoData> {

    /**
     * Compared as a string: only "3" hides the icon, and a null value leaves it visible.
     */
    private String areaType;

    public SocialCityListItemDelegate(String areaType) {
        this.areaType = areaType;
    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.social_item_city_list_item_layout;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCityInfoData data) {

        TextView textView = holder.getView(R.id.city_list_item_value_tv);
        if (null != textView) {
            textView.setText(data.getName());
        }

        TextView stateTextView = holder.getView(R.id.city_list_item_state_tv);
        if (null != stateTextView) {
            //是否已选地区
            if(data.isSelected()){
                // The else branch clears the label, which matters when a recycled row last showed
                // a selected area.
                stateTextView.setText("已选地区");
            }else{
                stateTextView.setText("");
            }
        }

        ImageView iv = holder.getView(R.id.city_list_item_state_iv);
        if (null != iv) {
            //areaType为3时隐藏状态图标
            if ("3".equals(areaType)) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected SocialCityInfoData convert(Object item) {
        if (item instanceof SocialCityInfoData) {
            return (SocialCityInfoData) item;
        }
        return super.convert(item);
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCityInfoData data) {

    }

}

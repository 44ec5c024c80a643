/*
 * Fills empty slots in the recommendation list with a layout picked by a placeholder type fixed at
 * construction. convert claims only "placeholder" rows whose first component carries the same type
 * string, so each instance matches exactly one placeholder type. Binding only hides the browse
 * text, and partial refresh does nothing.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendPlaceHolderItemData;

/**
 * 用于填充空白
 * <p>
 */
public class RwSocialRecommendPlaceHolderComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendPlaceHolderItemData> {
    /**
     * Set once by the constructor; it drives both the layout choice and which rows convert
     * accepts.
     */
    private String placeHolderType;

    public RwSocialRecommendPlaceHolderComponent(String placeHolderType) {
        this.placeHolderType = placeHolderType;
    }

    @Override
    public int getItemViewLayoutId() {
        // Any type other than the four listed, such as "video", falls back to the plain small
        // layout.
        switch (placeHolderType) {
            case "smallContent":
                return R.layout.rw_social_recommend_component_common_small_shadow_widget;
            case "bigContent":
                return R.layout.rw_social_recommend_component_common_opaque_shadow_widget;
            case "ads":
                return R.layout.rw_social_recommend_component_banner_shadow_widget;
            case "notice":
                return R.layout.rw_social_recommend_component_common_notice_widget;
            default:
                return R.layout.rw_social_recommend_component_common_small_widget;
        }
    }

    @Override
    public void recyclerConvert(final BaseViewHolder holder, final RwSocialRecommendPlaceHolderItemData data) {
        TextView browserTextView = holder.getView(R.id.bbs_component_browser_desc);
        if (browserTextView != null) {
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            browserTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected RwSocialRecommendPlaceHolderItemData convert(Object data) {
        if (data instanceof RwSocialRecommendData) {
            RwSocialRecommendData itemData = ((RwSocialRecommendData) data);
            if ("placeholder".equals(itemData.getItemType())) {
                RwSocialRecommendPlaceHolderItemData place_holder_data = (RwSocialRecommendPlaceHolderItemData) itemData.getCompnentDatas().get(0);

                // A row whose placeholder type differs from this instance's returns null, so this
                // delegate does not claim it.
                return place_holder_data.getPlaceHolderType().equals(placeHolderType) ? place_holder_data : null;
            }
        }
        return null;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendPlaceHolderItemData data) {

    }
}

/*
 * Shows a trends item with uiStyle 2 in the multiple-image layout. The single-layout base first
 * binds the header, text, counts and clicks. Then the base showTrendsPhoto places the item's image
 * list.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;

/**
 * 个人动态列表数据-多张图片布局
 *
 */
public class SocialPersonalSpaceTrendsMultipleImgDelegate extends SocialPersonalSpaceTrendsSingleLayoutDelegate {

  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_trends_multiple_img;
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData trendsModel) {
    super.recyclerConvert(holder, trendsModel);
    showTrendsPhoto(holder, trendsModel.getTrendsImgList());
  }

  @Override
  protected SocialPersonalSpaceTrendsViewData convert(Object item) {
    if (item instanceof SocialPersonalSpaceTrendsViewData) {
      SocialPersonalSpaceTrendsViewData trendsModel = (SocialPersonalSpaceTrendsViewData) item;
      if (2 == trendsModel.getUiStyle()) {
        return trendsModel;
      }
    }
    return null;
  }
}

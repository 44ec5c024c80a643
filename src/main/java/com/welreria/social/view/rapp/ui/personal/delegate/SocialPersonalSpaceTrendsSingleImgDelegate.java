/*
 * Shows a trends item with uiStyle 1 in the single-image layout. The single-layout base binds the
 * header, text, counts and clicks, then the base showTrendsPhoto places the image list. These are
 * the same steps as the multiple-image delegate, with a different layout.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;

/**
 * 个人动态列表数据-单张图片布局
 *
 */
public class SocialPersonalSpaceTrendsSingleImgDelegate extends SocialPersonalSpaceTrendsSingleLayoutDelegate {

  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_trends_single_img;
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
      if (1 == trendsModel.getUiStyle()) {
        return trendsModel;
      }
    }
    return null;
  }
}

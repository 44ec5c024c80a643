/*
 * Supplies the divider row for the personal space follow and fans list. It returns a value only
 * for fans-or-follow items whose type is 2, and it binds nothing, so the layout alone draws the
 * row.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;

/**
 * 个人空间-关注-粉丝列表分割线代理类
 *
 */
public class SocialPersonalSpaceDividerDelegate extends ItemViewDelegate<String> {

  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_divider;
  }

  @Override
  protected String convert(Object item) {

    // Matching items give an empty string, which is not null. Every other item gives null,
    // including fans-or-follow data of any other type.
    if (item instanceof SocialPersonalSpaceFansOrFollowViewData) {
      SocialPersonalSpaceFansOrFollowViewData data = (SocialPersonalSpaceFansOrFollowViewData) item;
      if (data.getType() == 2 ) {
        return "";
      }
    }

    return null;
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, String data) {

  }

  @Override
  public void refreshPartial(BaseViewHolder holder, String data) {

  }

}

/*
 * Binds search-suggestion rows for shop items of type 10001, showing the shop name with the search
 * keyword highlighted. Nothing is written when the search key or full name is empty, or when
 * ARouter finds no SwitcherService.
 */
package com.welreria.serviceshop.adapter.delegate;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

public class ServiceShopSearchListDelegate extends ItemViewDelegate<ShopInfoViewData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.serviceshop_item_search_list;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ShopInfoViewData info) {
        //搜索关键词替换
        String ascFullName = info.getPreAscFullname();
        //华晨名称
        String rName=info.getR_name();
        if (!TextUtils.isEmpty(info.getSearchKey())) {
            if (!TextUtils.isEmpty(ascFullName)) {


                // Both names get every keyword occurrence wrapped in a black font tag for
                // Html.fromHtml.
                if (ascFullName.contains(info.getSearchKey())) {
                    ascFullName = ascFullName.replace(info.getSearchKey(), "<font color='#000000'>" + info.getSearchKey() + "</font>");
                }
                if (!TextUtils.isEmpty(rName)) {
                    if (rName.contains(info.getSearchKey())) {
                        rName = rName.replace(info.getSearchKey(), "<font color='#000000'>" + info.getSearchKey() + "</font>");
                    }
                }
                // Brand "4" with a non-empty r_name shows the highlighted r_name; otherwise the
                // highlighted full name.
                TextView  tv_name= holder.getView(R.id.tv_name);
                SwitcherService switcherService =
                        ARouter.getInstance().navigation(SwitcherService.class);
                // Returns early, leaving the recycled name text unchanged.
                if (null==switcherService)return;
                //只有当选择的是4品牌的时候并且有华晨名称的时候才展示华晨名称
                tv_name.setText(Html.fromHtml("4".equals(switcherService.getBrandCode())&&!TextUtils.isEmpty(info.getR_name())?rName:ascFullName));
            }
        }
    }

    @Override
    protected ShopInfoViewData convert(Object o) {
        if (o instanceof ShopInfoViewData) {
            ShopInfoViewData itemInfo = (ShopInfoViewData) o;
            // Yields the item only for item type 10001; anything else gives null.
            if (itemInfo.getItemType() == 10001) {
                return itemInfo;
            }
        }
        return null;
    }
    @Override
    public void refreshPartial(BaseViewHolder holder, ShopInfoViewData data) {

    }
}

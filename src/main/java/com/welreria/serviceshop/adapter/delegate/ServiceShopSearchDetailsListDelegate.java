/*
 * Binds search-result detail rows for shop items of type 10002: a half-star rating or a no-review
 * label with a comment count, the shop name with the search keyword highlighted, the address and a
 * GPS-based distance. Name, address and distance are written only when the item carries a
 * non-empty search key, and the name also needs a full name and a SwitcherService found through
 * ARouter.
 */
package com.welreria.serviceshop.adapter.delegate;

import android.Manifest;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.weight.DimessionRatingView;

public class ServiceShopSearchDetailsListDelegate extends ItemViewDelegate<ShopInfoViewData> {
    private Context mContext;
    private final static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public ServiceShopSearchDetailsListDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.serviceshop_item_search_details_list;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ShopInfoViewData info) {
        if ("2".equals(info.getAscType())) {
            holder.setGone(R.id.new_energy_exhibition_hall, false);
        } else {
            holder.setGone(R.id.new_energy_exhibition_hall, false);
        }
        DimessionRatingView ratingBar = holder.getView(R.id.dotlist_bar);
        TextView textView_no=holder.getView(R.id.text_no);
        // An empty average score hides the stars and shows the no-review label instead.
        if (TextUtils.isEmpty(info.getAvgScore())){
            ratingBar.setVisibility(View.GONE);
            textView_no.setText("暂无评价");
            textView_no.setVisibility(View.VISIBLE);
        }else {
            ratingBar.setStarNumber(calculateScore(info.getAvgScore()));
            ratingBar.setVisibility(View.VISIBLE);
            int comment=0;
            // allNum is parsed as a float and truncated, e.g. "12.0" gives 12; text that fails to
            // parse hides the count label.
            try {
                comment = (int) Float.parseFloat(info.getAllNum());
                textView_no.setVisibility(View.VISIBLE);
            }catch (Exception e){
                textView_no.setVisibility(View.GONE);
            }
                textView_no.setText(String.format(mContext.getString(R.string.serviceshop_comment_count), comment));
        }

        //搜索关键词替换
        String ascFullName = info.getPreAscFullname();
        //华晨名称
        String rName=info.getR_name();

        // Name, address and distance are written only inside this branch.
        if (!TextUtils.isEmpty(info.getSearchKey())) {
            if (!TextUtils.isEmpty(ascFullName)) {
                if (ascFullName.contains(info.getSearchKey())) {
                    // Every occurrence of the keyword is wrapped in a black font tag that
                    // Html.fromHtml renders below.
                    ascFullName = ascFullName.replace(info.getSearchKey(), "<font color='#000000'>" + info.getSearchKey() + "</font>");
                }
                TextView  tv_dot_name= holder.getView(R.id.tv_dot_name);
                SwitcherService switcherService =
                        ARouter.getInstance().navigation(SwitcherService.class);
                // Brand "4" with a non-empty r_name shows r_name without keyword markup; any other
                // case shows the highlighted full name.
                if (null!=switcherService) {
                    //只有当选择的是4品牌的时候并且有华晨名称的时候才展示华晨名称
                    tv_dot_name.setText(Html.fromHtml("4".equals(switcherService.getBrandCode())&&!TextUtils.isEmpty(info.getR_name())?rName:ascFullName));
                }
            }
            holder.setText(R.id.tv_detail_address, TextUtils.isEmpty(info.getPreAddress()) ? "" : info.getPreAddress());
            //设置距离
            //检查是否有GPS权限
                if (PermissionsUtil.isGPSEnabled(mContext)){
                    // Shown in kilometres with one decimal, e.g. 1500 gives "1.5KM", only when GPS
                    // is on and a location permission is granted; otherwise the row is removed
                    // from layout.
                    if (PermissionsUtil.hasPermission(mContext,LOCATION_PERMISSIONS)){
                        holder.setText(R.id.tv_dot_distance, String.format("%.1f",(info.getDistance()/1000d)) + "KM");
                        holder.setGone(R.id.rl_dot_distance,true);
                    }else {
                        holder.setGone(R.id.rl_dot_distance, false);
                    }
                }else {
                    holder.setGone(R.id.rl_dot_distance, false);
                }
            // The distance row is a child-click target whether shown or not.
            holder.addOnClickListener(R.id.rl_dot_distance);
        }
    }

    @Override
    protected ShopInfoViewData convert(Object o) {
        if (o instanceof ShopInfoViewData) {
            ShopInfoViewData itemInfo = (ShopInfoViewData) o;
            // Yields the item only for item type 10002; other objects and types give null.
            if (itemInfo.getItemType() == 10002) {
                return itemInfo;
            }
        }
        return null;
    }
    @Override
    public void refreshPartial(BaseViewHolder holder, ShopInfoViewData data) {

    }
    /**
     * Rounds a score string to the nearest half star: a fraction under 0.25 rounds down, 0.25 up
     * to 0.75 gives .5, 0.75 and above rounds up. E.g. "3.3" gives 3.5, "3.8" gives 4.0, "3.1"
     * gives 3. A string that does not parse gives 0, and so does a negative score with a non-zero
     * fraction, since its fraction is negative and matches no branch.
     */
    private float calculateScore(String newScore) {


        float rounded = 0f;
        try {
            float score = Float.parseFloat(newScore);
            int whole = (int) score;
            float fraction = score % 1;

            if (fraction >= 0f && fraction < 0.25) {
                rounded = whole;
            } else if (fraction >= 0.25d && fraction < 0.75){
                rounded = whole + 0.5f;
            } else if (fraction >= 0.75){
                rounded = whole + 1f;
            }
            return rounded;
        }catch (Exception e){
            return 0;
        }

    }
}

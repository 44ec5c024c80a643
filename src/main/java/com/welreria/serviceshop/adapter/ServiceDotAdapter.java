/*
 * Binds service outlet beans into BaseQuickAdapter rows showing the outlet name, address,
 * distance, star rating and an exclusive-store icon. Every bind sets or clears each part, apart
 * from the name when no SwitcherService is found, because recycled rows would otherwise keep the
 * previous outlet's state. The distance area is shown and made clickable only when GPS is on and
 * the location permissions are held. The star count comes from calculateScore.
 */
package com.welreria.serviceshop.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.weight.DimessionRatingView;

import java.util.List;

public class ServiceDotAdapter extends BaseQuickAdapter<ShopInfoListResponseBean.BranchInfosBean, BaseViewHolder> {

    private Context mContext;

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public ServiceDotAdapter(int layoutResId, List<ShopInfoListResponseBean.BranchInfosBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoListResponseBean.BranchInfosBean item) {

        if ("2".equals(item.getAscType())) {
            helper.setGone(R.id.new_energy_exhibition_hall, false);
        } else {
            helper.setGone(R.id.new_energy_exhibition_hall, false);
        }

        // The SwitcherService is looked up through ARouter on every bind. If none is found, the
        // name view is not written, so a recycled row keeps its earlier name. With brand code "4"
        // and a non-empty R_name, R_name is shown; otherwise getPreAscFullname() is shown.
        SwitcherService switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        if (switcherService != null) {
            if ("4".equals(switcherService.getBrandCode()) && !TextUtils.isEmpty(item.getR_name())) {
                helper.setText(R.id.tv_dot_name, item.getR_name());
            } else {
                helper.setText(R.id.tv_dot_name, item.getPreAscFullname());
            }
        }
        helper.setText(R.id.tv_detail_address, TextUtils.isEmpty(item.getPreAddress()) ? "" : item.getPreAddress());
        // 判断GPS位置是否开启
        if (PermissionsUtil.isGPSEnabled(mContext)) {
            if (PermissionsUtil.hasPermission(mContext, LOCATION_PERMISSIONS)) {
                // Only the outer distance area depends on coordinates. If latitude or longitude is
                // exactly 0, the area becomes invisible but keeps its space, while the icon and
                // text inside it are still set visible.
                if (item.getPreLat() != 0 && item.getPreLng() != 0) {
                    helper.setVisible(R.id.rl_dot_distance, true);
                } else {

                    helper.setVisible(R.id.rl_dot_distance, false);
                }
                helper.setVisible(R.id.iv_dot_distance, true);
                helper.setVisible(R.id.tv_dot_distance, true);

                // The distance is divided by 1000 and printed with one decimal, so 1234 becomes
                // "1.2km". String.format uses the default locale, so the decimal separator can
                // differ between locales.
                helper.setText(R.id.tv_dot_distance, String.format("%.1f", item.getDistance() / 1000.0) + "km");

                // Registers the area as a child click target, so the adapter's item-child click
                // listener receives taps on it.
                helper.addOnClickListener(R.id.rl_dot_distance);
            } else {
                // The whole distance area is hidden with GONE and its click listener is cleared,
                // since a recycled row may still carry the listener registered while location was
                // available.
                helper.setGone(R.id.rl_dot_distance, false);
                helper.setGone(R.id.iv_dot_distance, false);
                helper.setGone(R.id.tv_dot_distance, false);
                ((RelativeLayout) helper.getView(R.id.rl_dot_distance)).setOnClickListener(null);

            }
        } else {

            helper.setGone(R.id.rl_dot_distance, false);
            helper.setGone(R.id.iv_dot_distance, false);
            helper.setGone(R.id.tv_dot_distance, false);
            ((RelativeLayout) helper.getView(R.id.rl_dot_distance)).setOnClickListener(null);
        }

        DimessionRatingView serviceshop_list_item_evaluate = helper.getView(R.id.dotlist_bar);

        // 评分
        if (TextUtils.isEmpty(item.getAvgScore())) {
            // A null or empty score hides the rating view; each visibility change here is also
            // reported to VdsAgent.
            serviceshop_list_item_evaluate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(serviceshop_list_item_evaluate, View.GONE);
        } else {
            serviceshop_list_item_evaluate.setStarNumber(calculateScore(item.getAvgScore()));
            serviceshop_list_item_evaluate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(serviceshop_list_item_evaluate, View.VISIBLE);
        }


        TextView serviceshop_tv_dot_name = helper.getView(R.id.tv_dot_name);
        // 专营店
        if (item.isExclusiveStore()) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // 16dp by 16dp and placed right of the name; the else branch removes it from recycled
            // rows.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.serviceshop_icon_card_exclusive_store);
            drawable.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));
            serviceshop_tv_dot_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            serviceshop_tv_dot_name.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * 评分解析
     */
    private float calculateScore(String avgScore) {

        // Rounds a score to the nearest half star. A fraction below 0.25 is dropped, 0.25 up to
        // 0.75 becomes .5, and 0.75 or more rounds up, so "3.6" gives 3.5 and "4.8" gives 5. Text
        // that does not parse returns 0, and so does a negative score, whose negative remainder
        // matches no range.
        try {


            // 取得分的整数部分
            float score = Float.parseFloat(avgScore);
            int integerScore = (int) score;

            // 取得小数部分
            float floatScore = score % 1;

            // 根据分数信息进行判断
            if ((floatScore >= 0) && (floatScore < 0.25)) {
                return integerScore;
            } else if ((floatScore >= 0.25) && (floatScore < 0.75)) {
                return (float) (integerScore + 0.5);
            } else if ((floatScore >= 0.75)) {
                return (integerScore + 1);
            } else {
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Pages a banner of VIP grades, one page per list entry, styling each page by its index and
 * comparing that index with the current grade position to choose progress display, status text and
 * corner tag. Pages are inflated once per position and kept in a SparseArray, so curGradePos is
 * read only when a page is first built; setCurrentGrade has to run before the pager instantiates
 * pages for the right state to appear. Tapping the background of the current grade's page opens
 * the value detail route and logs an analytics event.
 */
package com.alnetor.module.mine.biz.vip.view.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.CollectionUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.util.TextViewUtil;
import com.alnetor.module.mine.widget.MineProgressBar;
import com.alnetor.platform.basic.image.ImageLoader;
import com.alnetor.platform.basic.route.RouterManager;

import java.util.List;

public class MineVipLevelBannerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Cache of inflated pages by position; destroyItem detaches a page from the container but the
     * cache keeps it, so returning to a position re-adds the same view instead of rebuilding it.
     */
    private final SparseArray<View> views;
    private List<RValueResponse.RValueGrade> datas;
    /**
     * Index of the user's grade within datas; stays 0 until setCurrentGrade is called.
     */
    private int curGradePos;

    public MineVipLevelBannerPagerAdapter(List<RValueResponse.RValueGrade> datas) {
        this.datas = datas;
        this.views = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager rather than failing.
        return datas == null ? 0 : datas.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Page keys are the views themselves, because instantiateItem returns the view it added.
        return view == o;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Only stores the index; pages already cached keep the state they were built with, though
     * click handling reads the new value.
     */
    public void setCurrentGrade(int curPos) {
        this.curGradePos = curPos;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = views.get(position);
        if (view == null) {
            // Entry data is read only on first build, so later changes to a list entry do not
            // reach a cached page.
            final RValueResponse.RValueGrade data = datas.get(position);
            // Inflated with no parent, so the root's layout params are not applied and the
            // container gives the view its defaults when adding it below.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.mine_item_vip_level_banner, null);

            ImageView ivBg = view.findViewById(R.id.iv_bg);
            ImageView ivBadge = view.findViewById(R.id.iv_badge);
            TextView curLevel = view.findViewById(R.id.tv_level_current);
            TextView tvLevel = view.findViewById(R.id.tv_level);
            TextView tvRequire = view.findViewById(R.id.tv_level_require);
            TextView tvStill = view.findViewById(R.id.tv_level_still);
            TextView tvProgres = view.findViewById(R.id.tv_progres);
            TextView tvMaxProgres = view.findViewById(R.id.tv_maxprogres);
            MineProgressBar progresBar = view.findViewById(R.id.progresBar);


            //按等级选择背景、角标和文字颜色
            int bgRes;
            int badgeRes;
            int mColorRes;
            // Indexes 0 to 5 each get their own background, badge and text color; any other index
            // falls through to the default, which shares the style of index 0.
            switch (position) {
                case 0:
                default:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v1;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v1;
                    mColorRes = R.color.mine_color_7E4C27;
                    break;
                case 1:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v2;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v2;
                    mColorRes = R.color.mine_color_455873;
                    break;
                case 2:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v3;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v3;
                    mColorRes = R.color.mine_color_7A5238;
                    break;
                case 3:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v4;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v4;
                    mColorRes = R.color.mine_color_42707D;
                    break;
                case 4:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v5;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v5;
                    mColorRes = R.color.mine_color_3D5675;
                    break;
                case 5:
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v6;
                    badgeRes = R.drawable.mine_ic_vip_level_badge_v6;
                    mColorRes = R.color.mine_color_65447B;
                    break;
            }
            ImageLoader.get(container.getContext()).load(bgRes).into(ivBg);
            ivBadge.setBackgroundResource(badgeRes);
            int mColor = ContextCompat.getColor(container.getContext(), mColorRes);

            TextViewUtil.setTextViewFontMediumSize(tvLevel);
            tvLevel.setTextColor(mColor);
            tvRequire.setTextColor(mColor);
            tvStill.setTextColor(mColor);
            tvProgres.setTextColor(mColor);
            tvMaxProgres.setTextColor(mColor);

            tvLevel.setText(data.getGradeName());

            // The progress bar and both progress labels show only on the current grade's page;
            // other pages hide them with GONE.
            int visibility = position == curGradePos ? View.VISIBLE : View.GONE;
            progresBar.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(progresBar, visibility);
            tvProgres.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(tvProgres, visibility);
            tvMaxProgres.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(tvMaxProgres, visibility);

            // At index 4 the bar shows a fixed 95% fill of topValue+1, e.g. topValue 999 gives max
            // 1000 and progress 950, and the labels read "R值:" followed by the raw value in normal
            // weight.
            if (position == 4) {
                progresBar.setProgress(data.getTopValue() + 1, (data.getTopValue() + 1) * 0.95f, mColor);
                tvProgres.setText("R值:");
                tvMaxProgres.setText(String.valueOf(data.getBrandValue()));

                tvProgres.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgres.getPaint().setFakeBoldText(false);
            } else {
                // Elsewhere the bar fills brandValue out of topValue+1, e.g. brandValue 300 and
                // topValue 499 show "300" and "/500", with the value in fake bold.
                progresBar.setProgress(data.getTopValue() + 1, data.getBrandValue(), mColor);
                tvProgres.setText(String.valueOf(data.getBrandValue()));
                tvMaxProgres.setText("/" + (data.getTopValue() + 1));

                tvProgres.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgres.getPaint().setFakeBoldText(true);
            }

            //1 低于当前等级，显示“您已超越该等级”
            if(position < curGradePos){
                tvStill.setText("您已超越该等级");
                tvStill.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvStill, View.VISIBLE);
                //同时隐藏右上角标签
                curLevel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(curLevel, View.GONE);
                // 2 等于当前等级，右上角显示“当前等级”
            } else if (position == curGradePos) {
                curLevel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(curLevel, View.VISIBLE);
                curLevel.setText("当前等级");
                curLevel.setBackgroundResource(R.drawable.mine_shape_level_bg);
                curLevel.setTextColor(ContextCompat.getColor(curLevel.getContext(), R.color._333333));
                //2.1 第5级：R值达到 TOP30 可升级
                if (position == 4) {
                    // Reads the next entry's name, so this branch needs at least six entries in
                    // datas or get throws.
                    tvStill.setText("R值达到TOP30可升级为" + datas.get(position + 1).getGradeName());
                    //2.2 最高等级
                } else if (position == 5) {
                    tvStill.setText("已达成最高等级");
                    // 2.3 其他等级：还需 YYR值，可升级到 XXXX（（topValue+1）-数值）
                } else if (position < datas.size() - 1) {
                    // The remaining amount is topValue+1 minus brandValue, e.g. 499+1-300 = 200;
                    // for the last entry, when it is not index 4 or 5, no text is set here and
                    // tvStill keeps the inflated text.
                    tvStill.setText("还需" + (data.getTopValue() + 1 - data.getBrandValue()) + "R值，可升级到" + datas.get(position + 1).getGradeName());
                }
                // tvStill is shown in every case of the current grade, including when none of the
                // texts above was set.
                tvStill.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvStill, View.VISIBLE);
                //3 高于当前等级，右上角显示“待升级”
            } else {
                // The text is assigned but the view is hidden, so higher grades show only the gray
                // pending tag.
                tvStill.setText("继续加油升到该等级");
                tvStill.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvStill, View.GONE);
                curLevel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(curLevel, View.VISIBLE);
                curLevel.setText("待升级");
                curLevel.setBackgroundResource(R.drawable.mine_shape_level_bg_gray);
                curLevel.setTextColor(ContextCompat.getColor(curLevel.getContext(), R.color.mine_color_868E9A));
            }

            // Index 5 shows a fixed ranking requirement instead of baseValue.
            if (position == 5){
                tvRequire.setText("R值需达到TOP30");
            }else {
                tvRequire.setText("R值需达到" + data.getBaseValue());
            }


            // The lambda captures this page's position and data, while curGradePos is read at tap
            // time, so only the page matching the current grade at that moment reacts.
            ivBg.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (position == curGradePos) {
                    Bundle bundle = new Bundle();
                    // The value is passed as a string under "vipRecord".
                    bundle.putString("vipRecord", "" + data.getBrandValue());
                    RouterManager.getInstance().navigation("/RMemberCenter/MainPage/Detail", bundle);

                    // The grade name sent is guarded against an empty list and a null entry,
                    // falling back to null.
                    MineGioUtils.onMineVipEventGio(
                            "member_detailed_click",
                            "【会员中心】R值明细入口点击",
                            CollectionUtils.isNotEmpty(datas) && datas.get(curGradePos) != null ? datas.get(curGradePos).getGradeName() : null
                    );
                }
            });
            views.put(position, view);
        }
        // Runs for cached and new pages alike, re-attaching a view that destroyItem removed
        // earlier.
        container.addView(view);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Reports the click to both instrumentation SDKs, with enter and exit calls wrapped around
        // the handling.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only a view with id iv_bg leads anywhere; clicks from other ids only pass through the
        // instrumentation calls.
        if (v.getId() == R.id.iv_bg) {
            gotoH5();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void gotoH5() {
        // Builds a fixed page address and hands it in the bundle to the web view route.
        Bundle bundle = new Bundle();
        String url = "https://shop.example/wap/content-info.html?aid=48";
        String innerKey = "key_ds_url";
        bundle.putString(innerKey, url);
        RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);

    }
}

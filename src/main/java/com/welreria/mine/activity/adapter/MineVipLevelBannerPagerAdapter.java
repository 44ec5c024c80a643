/*
 * Pager adapter for membership grade cards. Each page is built once per position and cached in
 * views. A page's colours and badge come from its position, and its progress, labels and click
 * behaviour come from comparing that position with curGradePos. setCurrentGrade must therefore be
 * called before the pages are first built, because cached pages are re-added as they are and never
 * refreshed.
 */
package com.welreria.mine.activity.adapter;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.mine.R;
import com.welreria.mine.bean.bo.RValueResponse;
import com.welreria.mine.util.TextViewUtil;
import com.welreria.mine.widget.MineProgressBar;

import java.util.List;

/**
 * banner adapter
 */
public class MineVipLevelBannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Caches the built page for each position. destroyItem only detaches a page from the
     * container, so instantiateItem reuses the same view later.
     */
    private final SparseArray<View> views;
    /**
     * Index of the user's current grade in datas. It decides which page shows progress and the
     * "current" badge.
     */
    private int curGradePos;

    private List<RValueResponse.RValueGrade> datas;

    public MineVipLevelBannerPagerAdapter(List<RValueResponse.RValueGrade> datas) {
        this.datas = datas;
        views = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Only pages instantiated after this call see the new value.
     */
    public void setCurrentGrade(int curGradePos) {
        this.curGradePos = curGradePos;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cached view is reused when present, so all the binding below runs once per position.
        View v = views.get(position);
        if (v == null) {
            RValueResponse.RValueGrade data = datas.get(position);
            v = LayoutInflater.from(container.getContext()).inflate(R.layout.mine_item_vip_level_banner, null);
            ImageView ivBg = v.findViewById(R.id.iv_bg);
            ImageView ivBadge = v.findViewById(R.id.iv_badge);
            TextView tvCurrentLevel = v.findViewById(R.id.tv_level_current);
            TextView tvLevel = v.findViewById(R.id.tv_level);
            TextView tvDesc = v.findViewById(R.id.tv_level_require);
            TextView tvInfo = v.findViewById(R.id.tv_level_still);
            TextView tvProgress = v.findViewById(R.id.tv_progres);
            TextView tvMaxProgress = v.findViewById(R.id.tv_maxprogres);
            MineProgressBar progressBar = v.findViewById(R.id.progresBar);
            int bgRes = R.drawable.mine_ic_vip_level_banner_bg_v1;
            int iconRes = R.drawable.mine_ic_vip_level_badge_v1;
            int textColorRes = R.color.mine_color_7E4C27;
            // Position 0, and any position above 5, keeps the first badge, background and text
            // colour.
            switch (position) {
                case 1:
                    iconRes = R.drawable.mine_ic_vip_level_badge_v2;
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v2;
                    textColorRes = R.color.mine_color_455873;
                    break;
                case 2:
                    iconRes = R.drawable.mine_ic_vip_level_badge_v3;
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v3;
                    textColorRes = R.color.mine_color_7A5238;
                    break;
                case 3:
                    iconRes = R.drawable.mine_ic_vip_level_badge_v4;
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v4;
                    textColorRes = R.color.mine_color_42707D;
                    break;
                case 4:
                    iconRes = R.drawable.mine_ic_vip_level_badge_v5;
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v5;
                    textColorRes = R.color.mine_color_3D5675;
                    break;
                case 5:
                    iconRes = R.drawable.mine_ic_vip_level_badge_v6;
                    bgRes = R.drawable.mine_ic_vip_level_banner_bg_v6;
                    textColorRes = R.color.mine_color_65447B;
                    break;
            }

            GlideManager.get(container.getContext()).load(bgRes).into(ivBg);

            ivBadge.setBackgroundResource(iconRes);
            int textColor = ContextCompat.getColor(container.getContext(), textColorRes);
            TextViewUtil.setTextViewFontMediumSize(tvLevel);
            tvLevel.setTextColor(textColor);
            tvDesc.setTextColor(textColor);
            tvInfo.setTextColor(textColor);
            tvProgress.setTextColor(textColor);
            tvMaxProgress.setTextColor(textColor);
            tvLevel.setText(data.getGradeName());
            // The progress bar and both progress texts show only on the current grade's page.
            progressBar.setVisibility(position == curGradePos ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, position == curGradePos ? View.VISIBLE : View.GONE);
            tvProgress.setVisibility(position == curGradePos ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(tvProgress, position == curGradePos ? View.VISIBLE : View.GONE);
            tvMaxProgress.setVisibility(position == curGradePos ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(tvMaxProgress, position == curGradePos ? View.VISIBLE : View.GONE);
            // At position 4 the bar is drawn at 95% of its maximum, and the brand value is shown
            // as plain text after an "R值:" label.
            if (position == 4) {
                progressBar.setProgress(data.getTopValue() + 1, (data.getTopValue() + 1) * 0.95f, textColor);
                tvProgress.setText("R值:");
                tvMaxProgress.setText(String.valueOf(data.getBrandValue()));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.getPaint().setFakeBoldText(false);
            } else {
                // Otherwise the bar's maximum is topValue + 1. With topValue 999 and brandValue
                // 600, the bar shows 600 of 1000 and the text reads "600" and "/1000".
                progressBar.setProgress(data.getTopValue() + 1, data.getBrandValue(), textColor);
                tvProgress.setText(String.valueOf(data.getBrandValue()));
                tvMaxProgress.setText("/" + (data.getTopValue() + 1));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.getPaint().setFakeBoldText(true);
            }
            if (position < curGradePos) {//已达成
                tvInfo.setText("您已超越该等级");
                tvInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvInfo, View.VISIBLE);
                tvCurrentLevel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCurrentLevel, View.GONE);
            } else if (position == curGradePos) {//当前等级
                tvCurrentLevel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCurrentLevel, View.VISIBLE);
                tvCurrentLevel.setText("当前等级");
                tvCurrentLevel.setBackgroundResource(R.drawable.mine_shape_level_bg);
                tvCurrentLevel.setTextColor(ContextCompat.getColor(tvCurrentLevel.getContext(), R.color._333333));
                // Position 4 reads the next grade's name, so at least six grades must be present.
                if (position == 4) {
                    tvInfo.setText("R值达到TOP30可升级为" + datas.get(position + 1).getGradeName());
                } else if (position == 5) {
                    tvInfo.setText("已达成最高等级");
                } else {
                    // Guarding on the next index means the last grade (if it isn't position 4 or
                    // 5) gets no remaining-value text. With the numbers above, the text says 400
                    // more is needed.
                    if (position < datas.size() - 1) {
                        String gradeName = datas.get(position + 1).getGradeName();
                        tvInfo.setText("还需" + (data.getTopValue() + 1 - data.getBrandValue()) + "R值，可升级到" + gradeName);
                    }
                }
                tvInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvInfo, View.VISIBLE);
            } else {//待升级
                tvInfo.setText("继续加油升到该等级");
                tvInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvInfo, View.GONE);
                tvCurrentLevel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCurrentLevel, View.VISIBLE);
                tvCurrentLevel.setText("待升级");
                tvCurrentLevel.setBackgroundResource(R.drawable.mine_shape_level_bg_gray);
                tvCurrentLevel.setTextColor(ContextCompat.getColor(tvCurrentLevel.getContext(), R.color.mine_color_868E9A));
            }

            // Position 5 shows a fixed requirement text. Other positions show the grade's base
            // value.
            if (position == 5) {
                tvDesc.setText("R值需达到TOP30");
            } else {
                tvDesc.setText("R值需达到" + data.getBaseValue());
            }
            // A tap opens the detail page only on the current grade's card, passing the brand
            // value as a string under "vipRecord".
            ivBg.setOnClickListener(v1 -> {
                VdsAgent.lambdaOnClick(v1);
                if (position == curGradePos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vipRecord", data.getBrandValue() + "");
                    RouterManager.getInstance().navigation("/RMemberCenter/MainPage/Detail", bundle);
                }
            });
            views.put(position, v);
        }
        container.addView(v);
        return v;
    }

    /**
     * Opens a fixed content page through the browser route, putting the page address under the
     * provider's own extra key. It does nothing when no browser provider is registered.
     */
    private void gotoH5() {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (provider != null) {
            String routePath = provider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putString(provider.getBrowserExtra().keyDSUrl(), "https://shop.example/wap/content-info.html?aid=48");
            RouterManager.getInstance().navigation(routePath, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_bg) {
            gotoH5();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

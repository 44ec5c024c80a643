/*
 * Builds one card page per branch for a ViewPager, showing name, address, business hours, a
 * half-star rounded rating, a review count and a hotline button. The hotline button and the whole
 * card both carry the branch bean as their tag. A hotline click goes to the listener passed in. A
 * card click opens ServiceShopDetailActivity with the bean, its average score and the vehicle
 * model as extras. notifyDataSetChanged and getItemPosition share mChildCount so that existing
 * pages are rebuilt after a data change instead of being kept.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.weight.DimessionRatingView;

import java.util.List;

public class DotCardPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private View.OnClickListener onClickListener;
    private String mPreVehicleModel;
    private List<ShopInfoListResponseBean.BranchInfosBean> mData;
    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE, and is reset to
     * getCount() on every notify.
     */
    private int mChildCount;

    public DotCardPagerAdapter(Context context, List<ShopInfoListResponseBean.BranchInfosBean> list, String preVehicleModel, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mData = list;
        this.mPreVehicleModel = preVehicleModel;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    /**
     * ViewPager asks this for each live page after a notify, and POSITION_NONE makes it destroy
     * and re-instantiate that page. With 3 items, the next three calls return POSITION_NONE and
     * later calls fall back to the default. The counter drops once per call, not once per distinct
     * page.
     */
    @Override
    public int getItemPosition(Object object) {
        // Force the pages to be recreated after notifyDataSetChanged()
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Must be set before super, because super notifies the ViewPager, which then calls
        // getItemPosition.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the card is added to the container explicitly further
        // down.
        View card = inflater.inflate(R.layout.serviceshop_item_dot_pager, view, false);
        DotCardPagerAdapter.DotCardPagerHolder dotCardPagerHolder = new DotCardPagerAdapter.DotCardPagerHolder(card);
        final ShopInfoListResponseBean.BranchInfosBean branchInfosBean = mData.get(position);

        // The hotline button is hidden only when both the pre-sale and the after-sale hotline are
        // empty.
        if (TextUtils.isEmpty(branchInfosBean.getPreServiceHotline()) && TextUtils.isEmpty(branchInfosBean.getAfterServiceHotline())) {
            dotCardPagerHolder.tvHallCallServicePhone.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.tvHallCallServicePhone, View.GONE);
        } else {
            dotCardPagerHolder.tvHallCallServicePhone.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.tvHallCallServicePhone, View.VISIBLE);
        }

        // When the service lookup returns null, no name is set and the view keeps its layout text.
        SwitcherService switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        if (switcherService != null) {
            // Brand code "4" with a non-empty R_name shows R_name; every other case shows the full
            // outlet name.
            if ("4".equals(switcherService.getBrandCode()) && !TextUtils.isEmpty(branchInfosBean.getR_name())) {
                dotCardPagerHolder.tvDotName.setText(branchInfosBean.getR_name());
            } else {
                dotCardPagerHolder.tvDotName.setText(branchInfosBean.getPreAscFullname());
            }
        }


        // A null or empty address is shown as an empty string.
        String ascAddress = TextUtils.isEmpty(branchInfosBean.getPreAddress()) ? "" : branchInfosBean.getPreAddress();
        dotCardPagerHolder.tvDotOperateLocation.setText(ascAddress);
        // Both hours are needed; for example "08:30" and "17:30" become "08:30-17:30" and are
        // formatted into the operating-time string.
        if (!TextUtils.isEmpty(branchInfosBean.getBusinessStartHour()) && !TextUtils.isEmpty(branchInfosBean.getBusinessEndHour())) {
            String time = branchInfosBean.getBusinessStartHour() + "-" + branchInfosBean.getBusinessEndHour();
            String operateTime = String.format(mContext.getString(R.string.serviceshop_perate_time), time);
            dotCardPagerHolder.tvDotOperateTime.setText(operateTime);
        } else {
            dotCardPagerHolder.tvDotOperateTime.setText(mContext.getString(R.string.serviceshop_detail_no_business_time));
        }
        // Round the average score to the nearest half star
        float i = 0;
        try {
            float k = 0;
            float v = Float.parseFloat(branchInfosBean.getAvgScore());
            int m = (int) v;
            k = v % 1;
            if (k >= 0 && k < 0.25) {
                i = m;

            } else if (k >= 0.25 && k < 0.75) {
                i = m + 0.5f;
            } else if (k >= 0.75) {
                i = m + 1;
            }
        } catch (Exception e) {//数据类型转换异常
        }
        // With no score, the fixed placeholder text shows and the rating bar is hidden.
        if (TextUtils.isEmpty(branchInfosBean.getAvgScore())) {
            dotCardPagerHolder.mTextNo.setText("暂无评价");
            dotCardPagerHolder.mTextNo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mTextNo, View.VISIBLE);
            dotCardPagerHolder.mRatingBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mRatingBar, View.GONE);
        } else {
            // The review count is parsed as a float and truncated, so "12.0" gives 12. If parsing
            // fails, the count view is hidden but 0 is still formatted into it.
            int k = 0;
            try {
                float v = Float.parseFloat(branchInfosBean.getAllNum());
                k = (int) v;
                dotCardPagerHolder.mTextNo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(dotCardPagerHolder.mTextNo, View.VISIBLE);
            } catch (Exception e) {  //数据类型转换异常
                dotCardPagerHolder.mTextNo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dotCardPagerHolder.mTextNo, View.GONE);
                k = 0;
            }
            dotCardPagerHolder.mTextNo.setText(String.format(mContext.getString(R.string.serviceshop_comment_count), k));
            dotCardPagerHolder.mRatingBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mRatingBar, View.VISIBLE);
            dotCardPagerHolder.mRatingBar.setStarNumber(i);
        }
        // Whatever the asc type, the new-energy badge ends INVISIBLE, so it keeps its space, and
        // the 4S badge ends GONE.
        if ("2".equals(branchInfosBean.getAscType())) {
            //新能源展厅
            dotCardPagerHolder.mNewEnergyExhibitionHall.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mNewEnergyExhibitionHall, View.INVISIBLE);
            //授权4S
            dotCardPagerHolder.mAuthority4S.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mAuthority4S, View.GONE);
        } else {
            dotCardPagerHolder.mNewEnergyExhibitionHall.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mNewEnergyExhibitionHall, View.INVISIBLE);
            //授权4S
            dotCardPagerHolder.mAuthority4S.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dotCardPagerHolder.mAuthority4S, View.GONE);
        }
        // The tag lets the shared click listener find which branch's hotline was tapped.
        dotCardPagerHolder.tvHallCallServicePhone.setTag(branchInfosBean);
        dotCardPagerHolder.tvHallCallServicePhone.setOnClickListener(onClickListener);
        view.addView(card);
        card.setTag(branchInfosBean);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The tag read here is the card's own bean, set just above.
                ShopInfoListResponseBean.BranchInfosBean bean = (ShopInfoListResponseBean.BranchInfosBean) view.getTag();
                Intent intent = new Intent(mContext, ServiceShopDetailActivity.class);
                intent.putExtra("branchInfosBean", bean);
                intent.putExtra("avgScore", bean.getAvgScore());
                intent.putExtra("vinType", mPreVehicleModel);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return card;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the card view itself, so identity is the right
        // test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    /**
     * Built fresh for each page only to cache view lookups; it is not stored anywhere.
     */
    static class DotCardPagerHolder {

        TextView tvDotName;

        TextView tvDotOperateLocation;
        TextView tvDotOperateTime;

        ImageView ivHallCallServicePhoneLeftLine;

        TextView tvHallCallServicePhone;
        RelativeLayout rlInfo;
        DimessionRatingView mRatingBar;
        FrameLayout cvDotDetail;
        TextView mNewEnergyExhibitionHall;
        TextView mAuthority4S;
        TextView mTextNo;


        DotCardPagerHolder(View itemView) {
            tvDotName = itemView.findViewById(R.id.tv_dot_name);
            tvDotOperateLocation = itemView.findViewById(R.id.tv_dot_operate_location);
            tvDotOperateTime = itemView.findViewById(R.id.tv_dot_operate_time);

            ivHallCallServicePhoneLeftLine = itemView.findViewById(R.id.iv_hall_call_service_phone_left_line);
            tvHallCallServicePhone = itemView.findViewById(R.id.tv_hall_call_service_phone);
            rlInfo = itemView.findViewById(R.id.rl_info);
            mRatingBar = itemView.findViewById(R.id.dotlist_bar);
            cvDotDetail = itemView.findViewById(R.id.cv_dot_detail);
            mNewEnergyExhibitionHall = itemView.findViewById(R.id.new_energy_exhibition_hall);
            mAuthority4S = itemView.findViewById(R.id.authority_4s);
            mTextNo = itemView.findViewById(R.id.text_no);
        }
    }
}

/*
 * Binds the banner row of the vehicle main list. On each refreshData it takes the pager and
 * indicator from the row holder, installs a horizontal layout manager and a new
 * VehicleTopBannerAdapter over the banner list, and fills the finance strip for the first entry.
 * The instance registers itself under key 0 in VehicleHolderViewFactory when constructed. A
 * listener set through setOnBannerChangeListener receives onBannerDefault when the head banner
 * changes, and onBannerChange when the pager comes to rest on a page. The listener must be set
 * before the first refresh with data, because onBannerDefault is called on it without a null
 * check.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.adapt.VehicleTopBannerAdapter;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.utils.AnimateUtils;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.carcontrol.utils.VehicleGioUtils;
import com.welreria.carcontrol.widget.VehicleBannerIndicatorView;
import com.welreria.carcontrol.widget.VehicleBannerViewPager;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc 推荐栏的ViewHolder
 */
public class VehicleRecommendHolderView implements BaseHolderView {

    private VehicleBannerViewPager autoSlidePager;
    private VehicleBannerIndicatorView bannerIndicator;
    private VehicleTopBannerAdapter topBannerAdapter;
    /**
     * Together with firstData, decides when onBannerDefault fires: on the first refresh with a
     * non-empty list, and after that only when the head item's id differs from the stored one.
     */
    private boolean first = true;
    private VehicleBannerViewData.VehicleBannerData firstData = null;
    private OnBannerChangeListener onBannerChangeListener;
    private Context               mContext;

    @Inject
    public VehicleRecommendHolderView() {
        VehicleHolderViewFactory.register(0, this);
    }

    /**
     * Callbacks for the screen that shows the currently featured vehicle. onBannerDefault carries
     * the head item, and onBannerChange carries the wrapped index of the page the pager settled
     * on.
     */
    public interface OnBannerChangeListener {
        void onBannerChange(int position);

        void onBannerDefault(VehicleBannerViewData.VehicleBannerData data);
    }

    /**
     * Runs on every bind. The views are looked up again from the holder, and the layout manager
     * and adapter are replaced rather than reused. Data that is not VehicleBannerViewData, or an
     * empty list, leaves only the three child click registrations in place.
     */
    @Override
    public void refreshData(Context context, BaseViewHolder viewHodler, IVehicleMainViewData data) {

        mContext = context;
        autoSlidePager = viewHodler.getView(R.id.al_banner);
        bannerIndicator = viewHodler.getView(R.id.vb_indicator);
        // These child views report clicks through the list adapter's item-child click listener
        // instead of being handled here.
        viewHodler.addOnClickListener(R.id.iv_top_change);

        viewHodler.addOnClickListener(R.id.iv_top_scan);

        viewHodler.addOnClickListener(R.id.rl_financial);

        if (null != data && data instanceof VehicleBannerViewData) {

            List<VehicleBannerViewData.VehicleBannerData> vehicleBannerLists = ((VehicleBannerViewData) data).getVehicleBannerLists();
            if (null == vehicleBannerLists || vehicleBannerLists.size() == 0) {
                return;
            }
            int           listSize = vehicleBannerLists.size();

            if (bannerIndicator != null) {
                //指示器
                bannerIndicator.setCount(listSize);
                bannerIndicator.setCurrentIndicator(0);
                bannerIndicator.requestLayout();
            }

            // Adds 14dp of horizontal padding on each side, converted to pixels by SizeUtils.
            autoSlidePager.setPadding(SizeUtils.dp2px(14), 0, SizeUtils.dp2px(14), 0);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            autoSlidePager.setLayoutManager(layoutManager);

            topBannerAdapter = new VehicleTopBannerAdapter(vehicleBannerLists);
            autoSlidePager.setAdapter(topBannerAdapter);

            setFinancialLayout(viewHodler, 0, vehicleBannerLists);

            //初始化数据
            if (first || firstData == null || vehicleBannerLists.get(0).getId() != firstData.getId()) {
                //默认轮播第一个推荐车
                first = false;
                // Keeps the head item, so a later refresh with the same head id does not announce
                // it again.
                firstData = vehicleBannerLists.get(0);
                onBannerChangeListener.onBannerDefault(firstData);
            }

            // The idle listener is attached only when there is more than one banner. A single
            // banner sets the indicator to INVISIBLE, which still keeps its layout space.
            if (listSize > 1) {
                bannerIndicator.setVisibility(View.VISIBLE);
                autoSlidePager.setOnPageIdleListener((position, positionOffset) -> {

                    // Wraps the pager offset into the list range. With 3 banners, an offset of 4
                    // gives 4 % 3 = 1, and -5 gives abs 5 % 3 = 2. The same index drives the
                    // indicator, the listener and the finance strip.
                    int realPosition = Math.abs(positionOffset) % listSize;

                    if (bannerIndicator != null) {
                        bannerIndicator.setCurrentIndicator(realPosition);
                    }

                    // 当车图片轮播变化时通知相关界面
                    if (null != onBannerChangeListener) {
                        onBannerChangeListener.onBannerChange(realPosition);
                    }
                    // Uses the holder and list captured from this refresh.
                    setFinancialLayout(viewHodler, realPosition, vehicleBannerLists);
                });
            } else {
                bannerIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnBannerChangeListener(OnBannerChangeListener listener) {
        onBannerChangeListener = listener;
    }

    /**
     * Fills the finance strip for one banner item. An empty link URL hides the strip with an
     * animation. An empty solutionName shows the item's finance image with the "check now" label;
     * otherwise it shows the plan name and a summary with the "more plans" label.
     */
    private void setFinancialLayout(BaseViewHolder holder, int position, List<VehicleBannerViewData.VehicleBannerData> list) {
        VehicleBannerViewData.VehicleBannerData itemData = list.get(position);
        String financeImgUrl = itemData.getFinanceImgUrl();
        String financeLinkUrl = itemData.getFinanceLinkUrl();
        String solutionName = itemData.getSolutionName();
        String finaceUrl = itemData.getFinanceLinkUrl();
        //如果地址是空的，则不展示内容
        if (TextUtils.isEmpty(financeLinkUrl)) {
            AnimateUtils.hideViewAnimate(holder.getView(R.id.rl_financial));
        } else {
            AnimateUtils.showViewAnimate(holder.getView(R.id.rl_financial));
        }

        if (TextUtils.isEmpty(solutionName)) {
            holder.setGone(R.id.iv_financial, true);
            holder.setGone(R.id.ll_interest_content, false);
            GlideManager.get(mContext).load(financeImgUrl).setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(5).into(holder.getView(R.id.iv_financial));
            holder.setText(R.id.tv_check, StringUtils.getString(R.string.vehicle_now_check));

        } else {
            holder.setGone(R.id.iv_financial, false);
            holder.setGone(R.id.ll_interest_content, true);
            holder.setText(R.id.tv_interest_plan, itemData.getSolutionName());
            holder.setText(R.id.tv_check, StringUtils.getString(R.string.vehicle_more_plan));

            // The down payment is divided by 10000.0 before it is passed to formatTwoDigits, so
            // 123456 becomes 12.3456. The monthly payment and the term count are shown as raw
            // integers.
            String downPayment = "" + InternalUtils.formatTwoDigits(itemData.getDownPayment() / 10000.0);
            int mothPay = itemData.getMonthlyPayment();
            int nper = itemData.getNper();

            holder.setText(R.id.tv_interest_detail, StringUtils.getString(R.string.vehicle_financial_plan, downPayment, mothPay + "", nper + ""));

        }

        // Binds the strip click through RxUtils.clicks with a 1000 ms interval, using this item's
        // data. A tap stores this item's link under key_finance_link_url, which
        // VehicleSelectedHolderView reads back when its own finance info has no link. It then
        // opens the link and reports the item's component description for tracking.
        RxUtils.clicks(holder.getView(R.id.rl_financial), 1000L, o -> {
            SPUtils.getInstance().put("key_finance_link_url", finaceUrl);
            InternalUtils.goWebViewPage(financeLinkUrl, false, "金融试算器");
            VehicleGioUtils.gioFinancialserviceClick(itemData.getComponentDescription());

        });
    }

}

/*
 * Binds the news banner row. refreshData looks up the banner pager and indicator, then, for
 * VehicleNewsViewData, wires the "more" link and sizes the indicator to the banner list. It then
 * installs a fresh horizontal adapter and, when there is more than one banner, keeps the indicator
 * in step with the page that comes to rest. Construction registers the instance under key 5.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.adapt.VehicleNewsBannerAdapter;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.VehicleNewsViewData;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.carcontrol.utils.VehicleGioUtils;
import com.welreria.carcontrol.widget.VehicleBannerIndicatorView;
import com.welreria.carcontrol.widget.VehicleBannerViewPager;

import javax.inject.Inject;

public class VehicleNewsHolderView implements BaseHolderView {

    private VehicleBannerViewPager autoSlidePager;
    private VehicleBannerIndicatorView bannerIndicator;

    private Context mContext;

    @Inject
    public VehicleNewsHolderView() {
        VehicleHolderViewFactory.register(5, this);
    }

    @Override
    public void refreshData(Context context, BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        mContext = context;
        // Views are fetched before the type check, so they update even when initView returns
        // early.
        autoSlidePager = baseViewHolder.getView(R.id.information_banner);
        bannerIndicator = baseViewHolder.getView(R.id.information_indicator);
        initView(baseViewHolder, iVehicleMainViewData);
    }

    private void initView(BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        if (!(iVehicleMainViewData instanceof VehicleNewsViewData)) {
            return;
        }
        VehicleNewsViewData vehicleNewsViewData = (VehicleNewsViewData) iVehicleMainViewData;
        // The tag id is read at tap time, then the news page route opens and the click is logged.
        RxUtils.clicks(baseViewHolder.getView(R.id.tv_information_more), 1000, tag -> {
            Bundle routerBundle = new Bundle();
            routerBundle.putString("tagId", InternalUtils.getTagId());
            RouterManager.getInstance().navigation("/RCommunityNews/showNewsMainPage/", routerBundle);
            VehicleGioUtils.gioBrandInfoMoreInfoClick();
        });

        // Calling size() makes a null banner list throw here. The value is captured by the page
        // listener below.
        final int DATA_SIZE = vehicleNewsViewData.getBannerDatas().size();

        // 设置小圆点的个数
        if(bannerIndicator != null){
            bannerIndicator.setCount(DATA_SIZE);
            // Each bind restarts the selection at the first dot.
            bannerIndicator.setCurrentIndicator(0); //初始化指示器选中第一个
            bannerIndicator.requestLayout();                    //刷新重新绘制
        }

        //ViewPager的适配器
        autoSlidePager.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        VehicleNewsBannerAdapter vehicleNewsBannerAdapter = new VehicleNewsBannerAdapter(vehicleNewsViewData.getBannerDatas());
        autoSlidePager.setAdapter(vehicleNewsBannerAdapter);
        if (DATA_SIZE > 1) {
            bannerIndicator.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bannerIndicator, View.VISIBLE);
            autoSlidePager.setOnPageIdleListener((lastIndex, index) -> {
                // Maps the idle page index onto a dot. With 3 banners, index 7 selects dot 1, and
                // index -4 also selects dot 1.
                int position = Math.abs(index) % DATA_SIZE;
                if (bannerIndicator != null) {
                    bannerIndicator.setCurrentIndicator(position);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout when there are
            // zero or one banners.
            bannerIndicator.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(bannerIndicator, View.INVISIBLE);
        }
    }
}

/*
 * Binds the home-page module list, a multi-type list in which each item's type number picks a
 * layout. Rendering for that item is handed to VehicleHolderViewFactory under the same number. The
 * constructor fills the holder-view fields through DaggerVehicleShowRoomComponent before it
 * registers the layouts.
 */
package com.welreria.carcontrol.adapt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.di.component.DaggerVehicleShowRoomComponent;
import com.welreria.carcontrol.view.VehicleExpCenterHolderView;
import com.welreria.carcontrol.view.VehicleHolderViewFactory;
import com.welreria.carcontrol.view.VehicleNewsHolderView;
import com.welreria.carcontrol.view.VehiclePartnerPlanHolderView;
import com.welreria.carcontrol.view.VehiclePlaceOrderHolderView;
import com.welreria.carcontrol.view.VehicleRecommendHolderView;
import com.welreria.carcontrol.view.VehicleSelectedHolderView;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc   : 首页商城模块图文信息展示列表
 */
public class VehicleMainModuleAdapter extends BaseMultiItemQuickAdapter<IVehicleMainViewData, BaseViewHolder> {

    @Inject
    VehicleRecommendHolderView recommendHolderView;
    @Inject
    VehicleSelectedHolderView selectedHolderView;

    /**
     * 立即预订 Item
     */
    @Inject
    VehiclePlaceOrderHolderView placeOrderHolderView;
    /**
     * 品牌体验中心 Item
     */
    @Inject
    VehicleExpCenterHolderView mExpCenterHolderView;
    @Inject
    VehiclePartnerPlanHolderView mPartnerPlanHolderView;
    /**
     * 品牌新闻
     */
    @Inject
    VehicleNewsHolderView mNewsHolderView;

    /**
     * Types 0 to 5 are registered. Types 1 and 2 share the already-selected layout, so any
     * difference between them comes from the holder view the factory returns for each type.
     */
    public VehicleMainModuleAdapter(List<IVehicleMainViewData> data) {
        super(data);
        DaggerVehicleShowRoomComponent.create().inject(this);
        addItemType(0, R.layout.vehicle_item_recommended_purchase_view);
        addItemType(1, R.layout.vehicle_item_already_selected_view);
        addItemType(2, R.layout.vehicle_item_already_selected_view);
        addItemType(3, R.layout.vehicle_item_experience_center);
        addItemType(4, R.layout.vehicle_item_partner_plan_view);
        addItemType(5, R.layout.vehicle_item_stepin_news_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, IVehicleMainViewData item) {
        // The holder view is looked up by item view type, not taken from the injected fields. It
        // receives the adapter context, the holder and the item so it can fill the row.
        VehicleHolderViewFactory.getHolderView(holder.getItemViewType()).refreshData(mContext, holder, item);
    }
}

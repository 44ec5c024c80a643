/*
 * Shows the user's vehicles in a RecyclerView as the starting point for resetting a PIN. setUpView
 * builds the list, shows the hud and asks CarListPresenter to load. The presenter reports back
 * through onCarListLoaded, which hides the hud and gives the adapter the converted list together
 * with the cached selected VIN. onDestroy detaches the presenter before the base class tears down.
 */
package com.welreria.vehicle.bind.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bindmodule.adapter.CarListAdapter;
import com.welreria.vehicle.bindmodule.presenter.CarListPresenter;
import com.welreria.vehicle.bindmodule.view.ICarListView;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.helper.CarInfoUtil;

import java.util.List;

/**
 * 重置PIN码，车辆列表
 *
 */
public class ResetPinCarListActivity extends BindBaseActivity implements ICarListView {

    //车辆列表适配器
    private final CarListAdapter carAdapter = new CarListAdapter();
    /**
     * 18dp converted to pixels once, when the activity is constructed.
     */
    private final int itemSpacing = ConvertUtils.dp2px(18);
    private CarListPresenter presenter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.vehicle_bind_set_pin_code);
        mToolBarTitle.setTextColor(Color.BLACK);
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_reset_pin_car_list;
    }

    @Override
    protected void setUpView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(carAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets side and bottom spacing, but only the first item gets top
                // spacing, so gaps are never doubled. With two items the spacing runs 18dp top,
                // 18dp between them, and 18dp bottom.
                outRect.right = itemSpacing;
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
                // getChildAdapterPosition is the adapter position, not the position among
                // attached child views.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = itemSpacing;
                }
            }
        });

        // The presenter is given this activity as its view. The hud shown next is hidden in
        // onCarListLoaded.
        presenter = new CarListPresenter(this);
        showHud();
        presenter.loadCarList();
    }

    @Override
    public void onCarListLoaded(List<CarListInfoResponseBean.CarInfoDetail> carList) {
        hideHud();
        // The list is converted with CarInfoUtil before it reaches the adapter, and the selected
        // VIN comes from the business cache.
        carAdapter.setData(CarInfoUtil.convertCarList(carList), VehicleBusinessCacheManager.getSelectVin());
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before setUpView has created the presenter.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}

/*
 * Lists the user's favourite charging stations and supports an edit mode for selecting and
 * deleting several of them. Favourites load on every onStart and again when the detail screen,
 * request 1001, returns. The first showFavorites call builds the adapter and wires it up, and
 * later calls only swap in new data. The adapter's editMode LiveData drives the edit/cancel label
 * and the delete button, its selection listener drives the delete count, and a data observer hides
 * the edit button and leaves edit mode once the list is empty. A row tap outside edit mode asks
 * the presenter for station detail, which returns through openStationDetail.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.core.utils.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.ChargeFavoriteAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.ChargeFavoriteView;
import com.welreria.vehicle.charge.presenter.ChargeFavoritePresenter;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChargeFavoriteListActivity extends BaseMvpActivity<ChargeFavoritePresenter> implements
        ChargeFavoriteView {

    private RecyclerView favoriteList;
    private TextView editText;
    private Button deleteButton;
    private ChargeFavoriteAdapter adapter;

    /**
     * Created in showFavorites and kept here so that onDestroy can unregister it.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    @Override
    protected BasePresenter2 createPresenter() {
        return new ChargeFavoritePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in openStationDetail, so favourites reload after the
        // detail screen closes.
        if (requestCode == 1001) {
            presenter.loadFavorites();
        }
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null until the first showFavorites call, which may never happen if
        // loading fails.
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadFavorites();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_favorite;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ImageView backButton = findViewById(R.id.iv_back);
        editText = findViewById(R.id.tv_edit);
        deleteButton = findViewById(R.id.btn_delete);
        favoriteList = findViewById(R.id.rv_favorite);

        // throttleFirst lets the first click through and drops any more clicks within the next
        // second, which stops double taps from repeating an action.
        RxView.clicks(backButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick);
        RxView.clicks(editText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onEditClick);
        RxView.clicks(deleteButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onDeleteClick);
    }

    private void onBackClick(Unit it) {
        finish();
    }

    private void onEditClick(Unit it) {
        if (adapter != null) {
            adapter.toggleEditMode();
        }
    }

    private void onDeleteClick(Unit it) {
        if (adapter != null) {
            // Sends the adapter's current selection to the presenter for deletion.
            presenter.deleteFavorites(adapter.selectedItems);
        }
    }

    /**
     * Runs on the first showFavorites and on every onChanged of the adapter; listData must not be
     * null because its size is logged.
     */
    private void updateEmptyState(List<ChargeSpBean> listData) {
        LogUtils.d("checkFavoriteAdapterIsEmpty" + listData.size());
        if (listData.isEmpty()) {
            // 如果当前为编辑态，更新为非编辑态
            if (adapter.isEditMode()) {
                // setValue notifies the editMode observer registered in showFavorites, so
                // updateEditMode hides the delete button and resets the label.
                adapter.editMode.setValue(false);
                // This fires the registered data observer, so the method runs again; the repeat
                // stops once isEditMode reports false after the setValue above.
                adapter.notifyDataSetChanged();
            }
            editText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(editText, View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(editText, View.VISIBLE);
        }
    }

    /**
     * Observer of the adapter's editMode: true shows the delete button and the cancel label, and
     * false hides the button and shows the edit label.
     */
    private void updateEditMode(boolean hasEdit) {
        if (hasEdit) {
            deleteButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deleteButton, View.VISIBLE);
            editText.setText(R.string.vehicle_chargemap_cancel);
        } else {
            deleteButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deleteButton, View.GONE);
            editText.setText(R.string.vehicle_chargemap_edit);
        }
    }

    private void updateDeleteButton(List<?> listData) {
        // A null selection counts as empty; for example, 3 selected items fill the delete_count
        // format with 3, while 0 selected shows the plain delete label.
        int listSize = listData == null ? 0 : listData.size();
        if (listSize == 0) {
            deleteButton.setText(R.string.vehicle_chargemap_delete);
        } else {
            deleteButton.setText(String.format(getString(R.string.vehicle_chargemap_delete_count), listSize));
        }
    }

    @Override
    public void showFavorites(List<ChargeSpBean> data) {
        // Only the first call registers listeners and the observer, which keeps later reloads from
        // stacking duplicate callbacks.
        if (adapter == null) {
            adapter = new ChargeFavoriteAdapter(data);
            favoriteList.setAdapter(adapter);
            adapter.setEmptyView(R.layout.vehicle_chargemap_empty_layout, favoriteList);
            // Called directly because the data observer is registered only afterwards, so the
            // initial data would not trigger onChanged.
            updateEmptyState(data);
            adapter.editMode.observe(this, this::updateEditMode);
            adapter.setOnItemClickListener((quickAdapter, itemView, position) ->
                    ChargeFavoriteListActivity.this.onItemClick(
                            quickAdapter,
                            itemView,
                            position
                    ));
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyState(adapter.getData());
                }
            };
            adapter.setOnSelectChangedListener(this::updateDeleteButton);
            adapter.registerAdapterDataObserver(adapterObserver);
        } else {
            // Later loads replace the data in place, and the registered observer refreshes the
            // empty state when the adapter reports the change.
            adapter.setNewData(data);
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In edit mode a tap is handled by the adapter's selection, so navigation is skipped.
        if (!this.adapter.isEditMode()) {
            ChargeSpBean spData = this.adapter.getItem(position);
            presenter.loadStationDetail(spData);
        }
    }

    @Override
    public void openStationDetail(ChargeSpBean spData, ChargeSpLbsDetailBean spDetailData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_charge_sp_address", spData.getAddress());
        bundle.putSerializable("key_charge_sp_lat", spData.getLat());
        bundle.putSerializable("key_charge_sp_lng", spData.getLng());
        bundle.putSerializable("key_charge_sp_poi_idc", spData.getPoiIdC());
        bundle.putSerializable("key_charge_sp_detail", spDetailData);

        Intent intent = new Intent(this, ChargeStationDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    public BaseMvpActivity<ChargeFavoritePresenter> getView() {
        return this;
    }
}

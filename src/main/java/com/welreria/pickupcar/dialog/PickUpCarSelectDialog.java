/*
 * Shows a bottom sheet of saved addresses for picking up or delivering a car, where one row can be
 * checked at a time. The inner adapter owns the checked position, with -1 meaning none, and
 * reports each change back so that the confirm button is enabled only while a row is checked. The
 * check can come from showDefaultPosition or showDefaultPositionView, from setSelectedItem
 * matching an item in the list, or from row taps; setPoiItems and onViewCreated re-run that item
 * match. Confirm posts the checked PoiItem on the default EventBus, a delete icon removes a row
 * and reports it through OnCallbackListener, and the add button opens the address search page for
 * a result.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickUpCarSelectDialog extends BaseBottomDialog implements BaseQuickAdapter.OnItemClickListener,
                            BaseQuickAdapter.OnItemChildClickListener {
    private TextView mCancel;
    private TextView mConfirm;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter mAdapter;
    private TextView mTitle;

    private List<PoiItem> mPoiItems = new ArrayList<>();
    private OnCallbackListener onCallbackListener;
    /**
     * -2 means no default position was given; -1 is left free because it means no row is checked.
     */
    private int mDefaultPosition = -2;
    /**
     * Read only in onViewCreated to choose between the delivery and pick-up title, so later
     * changes do not update a title already set.
     */
    private boolean send;
    private PoiItem selectedItem;

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public interface OnCallbackListener {

        /**
         * 点击删除某一个地址后，回调方法
         * @param poiId
         * @param poiItemList
         */
        void deleteHistoryAddress(String poiId, List<PoiItem> poiItemList);
    }

    public PickUpCarSelectDialog(Context context) {
        super(context);
    }

    public void setSelectedItem(PoiItem poiItem) {
        this.selectedItem = poiItem;
        setSelectedStatus();
    }

    /**
     * Checks the first row whose item equals selectedItem. When no row matches, or there are no
     * rows yet, the current check is left unchanged.
     */
    private void setSelectedStatus() {
        // 设置上次选择的地址状态为默认选中
        if (selectedItem != null) {
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if ((selectedItem).equals(mAdapter.getData().get(i))) {
                        mAdapter.setItemChecked(i);
                        return;
                    }
                }
            }
        }
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.pickupcar_r_dialog_select_address, null);
        mCancel = view.findViewById(R.id.cancel);
        mConfirm = view.findViewById(R.id.confirm);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mTitle = view.findViewById(R.id.title);
        return view;
    }

    @Override
    public void onViewCreated() {
        if (mTitle != null) {
            mTitle.setText(send ? "送车地址" : "取车地址");
        }
        mAdapter = new RecyclerAdapter(mPoiItems);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
        // The confirm button starts disabled; the callback below enables it for any checked
        // position other than -1.
        mConfirm.setTextColor(Color.parseColor("#FF666666"));
        mConfirm.setEnabled(false);
        mAdapter.setOnCallBackListener(new RecyclerAdapter.OnCallBackListener() {
            @Override
            public void onCallBackChecked(int checkedPosition) {
                if (checkedPosition == -1){
                    mConfirm.setTextColor(Color.parseColor("#FF666666"));
                    mConfirm.setEnabled(false);
                }else {
                    mConfirm.setTextColor(Color.parseColor("#FF08A8D0"));
                    mConfirm.setEnabled(true);
                }
            }
        });
        // Applied after the callback is set, so the confirm button state follows this default.
        if (mDefaultPosition != -2) {
            mAdapter.setItemChecked(mDefaultPosition);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects -1 and any position past the end of the list before reading the item.
                if (mPoiItems != null && mPoiItems.size() > mAdapter.getCheckedPosition() && mAdapter.getCheckedPosition() > -1) {
                    PoiItem poiItem = mPoiItems.get(mAdapter.getCheckedPosition());
                    // Subscribers to PoiItem events on the default bus receive the chosen address.
                    EventBus.getDefault().post(poiItem);
                    dismiss();
                } else {
                    MGToast.showShortToast(getContext(), "请选择地址");
                }
            }
        });

        // Opens the address search page through the router for a result, using the top activity
        // and the pick-up address request code.
        RxUtils.clicks(findViewById(R.id.view_add_address), 2000, (object) -> {
                RouterManager.getInstance().navigationForResult(ActivityUtils.getTopActivity(),
                        "/RServicePickupCar/showAddressSearchPage",
                        Constant.SELECT_PICKUP_ADDRES_REQUEST_CODE);
        });

        // Runs last, so a selectedItem found in the list overrides the default position applied
        // above.
        setSelectedStatus();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row checks it, or clears the check if that row was already checked.
        mAdapter.setItemClickChecked(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.delete) {
            deletePoItem(position);
        }
    }

    /**
     * Refills the shared list in place, scrolls to the top and re-applies selectedItem. The
     * checked position is not reset, so it stays on the same index unless selectedItem matches
     * another row.
     */
    public void setPoiItems(List<PoiItem> poiItems) {
        // 显示之前，先把之前的数据清除
        if (this.mPoiItems != null && this.mPoiItems.size() > 0) {
            this.mPoiItems.clear();
        }
        if (poiItems != null && poiItems.size() > 0) {
            this.mPoiItems.addAll(poiItems);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (this.mPoiItems.size() > 0 && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        // 每次设置地址后都要设置上次选择的地址状态为默认选中
        setSelectedStatus();
    }

    private static class RecyclerAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        /**
         * Index of the checked row, or -1 for none. Every change goes through setItemChecked or
         * setItemClickChecked, and both notify the listener and redraw all rows.
         */
        private int mCheckedPosition = -1;
        private OnCallBackListener onCallBackListener;

        public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
            this.onCallBackListener = onCallBackListener;
        }

        public interface OnCallBackListener {

            void onCallBackChecked(int checkedPosition);
        }

        public RecyclerAdapter(List<PoiItem> poiItems) {
            super(R.layout.pickupcar_r_item_apply_select_address, poiItems);
        }
        public int getCheckedPosition() {
            return mCheckedPosition;
        }

        @Override
        protected void convert(BaseViewHolder holder, PoiItem poiItem) {
            // Registers the delete icon so that taps on it reach onItemChildClick rather than the
            // row click.
            holder.addOnClickListener(R.id.delete);
            holder.setText(R.id.name, poiItem.getTitle());
            holder.setText(R.id.address, poiItem.getSnippet());
            TextView cbCheck = holder.getView(R.id.cb_check);
            // Set to true or false on every bind, so recycled views do not keep an old check.
            cbCheck.setSelected(mCheckedPosition== holder.getLayoutPosition());
        }

        /**
         * Sets the position as given, even when it is already checked, unlike setItemClickChecked,
         * which toggles.
         */
        public void setItemChecked(int itemChecked) {
            mCheckedPosition = itemChecked;
            if (null != onCallBackListener) {
                onCallBackListener.onCallBackChecked(itemChecked);
            }
            notifyDataSetChanged();
        }

        public void setItemClickChecked(int itemChecked) {
            if (mCheckedPosition == itemChecked){
                mCheckedPosition = -1;
            }else {
                mCheckedPosition = itemChecked;
            }
            if (null != onCallBackListener) {
                onCallBackListener.onCallBackChecked(mCheckedPosition);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 删除地址
     * @param position
     */
    private void deletePoItem(int position) {
        // Positions past the end of the list are ignored.
        if (this.mPoiItems != null && this.mPoiItems.size() > position) {
            String poiId = this.mPoiItems.get(position).getPoiId();
            this.mPoiItems.remove(position);
            // Keeps the check on the same address after removal: with row 3 checked, deleting row
            // 1 moves the check to 2, deleting row 3 clears it to -1, and deleting row 5 leaves it
            // at 3.
            int checked = mAdapter.getCheckedPosition();
            if (position == checked) {
                mAdapter.setItemChecked(-1);
            } else if (position < checked) {
                mAdapter.setItemChecked(checked - 1);
            }
            mAdapter.notifyDataSetChanged();
            if (null != onCallbackListener) {
                // The listener receives the removed id and the dialog's own list, which no longer
                // contains that item.
                onCallbackListener.deleteHistoryAddress(poiId, this.mPoiItems);
            }
        }
    }

    /**
     * 显示上次选中的地址
     * @param position
     *
     */
    public void showDefaultPositionView(int position) {
        // Stored for onViewCreated, and applied at once only when the adapter exists and has rows.
        mDefaultPosition = position;
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() != 0){
            mAdapter.setItemChecked(mDefaultPosition);
        }
    }

    public void showDefaultPosition(int position){
        // Stored before show() so the value is in place when onViewCreated reads it.
        mDefaultPosition = position;
        show();
    }

}

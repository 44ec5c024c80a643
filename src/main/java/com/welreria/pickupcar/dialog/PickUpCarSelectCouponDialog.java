/*
 * Shows a bottom sheet list of usable coupons, lets the user tick at most one, and hands the
 * choice to OnCallBackListener when the done button is pressed. The dialog's list field is the
 * same list the inner adapter displays, so setCouponData refills it in place and then notifies the
 * adapter. The selection lives in the adapter as a row position written as a string, plus the
 * chosen item. setSelectedId and setCouponData set it from outside, a row tap sets or clears it,
 * and the done button reads it. showLoading, showEmpty and setCouponData switch the loading view,
 * empty view and done button, skipping any view that is still null.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.widget.SuperDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 取还车 -- 选择优惠券弹窗
 */
public class PickUpCarSelectCouponDialog extends BaseBottomDialog {
    private RecyclerView    recyclerView;
    private Button          btnOk;          // 完成按钮
    private View            loadingView;
    private View            emptyView;

    private OnCallBackListener onCallBackListener;
    private SelectCouponAdapter selectCouponAdapter;

    /**
     * Handed to the adapter in onViewCreated and never replaced, only cleared and refilled, so the
     * adapter keeps showing the current coupons.
     */
    private List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> list = new ArrayList<>();
    /**
     * Row position as a string, kept so that a selection set before onViewCreated builds the
     * adapter can be applied then.
     */
    private String selectedId;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {

        void onCallBackCoupon(String selectedId, PickupCarCouponResponseBean.FindCouponItemCanUseBean selectedItem);
    }

    public PickUpCarSelectCouponDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return View.inflate(getContext(), R.layout.pickupcar_r_layout_choose_coupon, null);
    }

    @Override
    protected void setBackgroundDrawable(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getHeight() {
        // Fixed sheet height of 440 dp, converted to pixels for the current screen density.
        return ConvertUtils.dp2px(440);
    }

    @Override
    public void onViewCreated() {
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk = findViewById(R.id.btn_ok);
        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        SuperDividerItemDecoration decoration = new SuperDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        Drawable customDrawable = getContext().getResources().getDrawable(R.drawable.pickupcar_shape_itemdecoration_20);
        decoration.setDrawable(customDrawable);
        decoration.setDrawBottom(false);
        recyclerView.addItemDecoration(decoration);
        selectCouponAdapter = new SelectCouponAdapter(list);
        // Applies a selectedId stored earlier. Only the position is set, so selectedItem stays
        // null until the user taps a row or setCouponData finds the coupon again.
        if (this.selectedId != null) {
            selectCouponAdapter.setSelectedId(this.selectedId);
        }
        recyclerView.setAdapter(selectCouponAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both values may be null when no row is selected; the listener still gets them and
               // the dialog still closes.
               if (selectCouponAdapter != null) {
                   if (null != onCallBackListener) {
                       onCallBackListener.onCallBackCoupon(selectCouponAdapter.getSelectedId(), selectCouponAdapter.getSelectedItem());
                   }
                   dismiss();
               }
            }
        });

        // When coupons were stored before the views existed, setCouponData skipped the null views,
        // so their visibility is corrected here.
        if (list != null && list.size() > 0) {
            hideEmpty();
            hideLoading();
        }
    }

    /**
     * Also hides the done button, which stays hidden until setCouponData shows it again for a
     * non-empty list.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        hideEmpty();
        if (btnOk != null) {
            btnOk.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the shown coupons only when given a non-empty list. A null or empty argument leaves
     * the stored entries as they are, so the empty view appears only if nothing was stored before.
     */
    public void setCouponData(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> list) {
        if (list != null && list.size() > 0) {
            // 显示之前，先把之前的数据清除
            if (this.list != null && this.list.size() > 0) {
                this.list.clear();
            }
            this.list.addAll(list);
            // 已点选的券按券码在新数据中重新定位，新数据里没有它时清除该选择
            if (selectCouponAdapter != null && selectCouponAdapter.getSelectedItem() != null) {
                // Example: the chosen coupon was at position 2 with code X, and the new list has X
                // at index 0, so the selection becomes "0" with the new item. If X is absent, or
                // the old code is null, both id and item stay cleared.
                String code = selectCouponAdapter.getSelectedItem().getCouponCode();
                selectCouponAdapter.setSelectedId(null);
                selectCouponAdapter.selectedItem = null;
                for (int i = 0; i < this.list.size(); i++) {
                    if (code != null && code.equals(this.list.get(i).getCouponCode())) {
                        selectCouponAdapter.setSelectedId(String.valueOf(i));
                        selectCouponAdapter.selectedItem = this.list.get(i);
                        break;
                    }
                }
            }
        }
        if (selectCouponAdapter != null) {
            selectCouponAdapter.notifyDataSetChanged();
        }

        hideLoading();
        if (this.list.size() == 0) {
            showEmpty();
            if (btnOk != null) {
                btnOk.setVisibility(View.GONE);
            }
        } else {
            hideEmpty();
            if (btnOk != null) {
                btnOk.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks a row by its position string only; the matching item is not set, so getSelectedItem
     * keeps its previous value.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        if (selectCouponAdapter != null) {
            selectCouponAdapter.setSelectedId(selectedId);
            selectCouponAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds coupon rows and holds the single selection: selectedId is the layout position as a
     * string, and selectedItem is the item bound at that row when it was tapped.
     */
    private static class SelectCouponAdapter extends BaseQuickAdapter<PickupCarCouponResponseBean.FindCouponItemCanUseBean, BaseViewHolder> {
        private String selectedId;
        private PickupCarCouponResponseBean.FindCouponItemCanUseBean selectedItem;

        public SelectCouponAdapter(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> list) {
            super(R.layout.pickupcar_r_item_coupon, list);
        }

        public PickupCarCouponResponseBean.FindCouponItemCanUseBean getSelectedItem() {
            return selectedItem;
        }

        public String getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        @Override
        protected void convert(BaseViewHolder helper, PickupCarCouponResponseBean.FindCouponItemCanUseBean item) {
            // Rows are recycled, so the top margin is set on every bind: 19 dp for the first row
            // and 0 for all others, which adds space only above the list.
            RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (helper.getLayoutPosition() == 0) {
                linearParams.topMargin = ConvertUtils.dp2px(19);
            } else {
                linearParams.topMargin = 0;
            }
            helper.itemView.setLayoutParams(linearParams);

            helper.setText(R.id.tv_coupon_name, item.getCouponName());
            // The validity range is two epoch-millisecond values, formatted by dateToStrLong and
            // placed into the string resource's template.
            helper.setText(R.id.tv_coupon_time, Utils.getApp().getResources().getString(R.string.pickupcar_coupon_time_limit_range,
                    dateToStrLong(item.getValidFrom()), dateToStrLong(item.getValidTo())));

            TextView box = helper.getView(R.id.viewRdo);
            // Cleared first because a recycled view may still show another row's selection.
            box.setSelected(false);
            String id = String.valueOf(helper.getLayoutPosition());
            if (!TextUtils.isEmpty(this.selectedId)) {
                if (this.selectedId.equals(id)) {
                    box.setSelected(true);
                }
            }

            // The tag keeps the position at bind time; the click handler turns it into the same
            // string form as selectedId to compare them.
            helper.itemView.setTag(helper.getLayoutPosition());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clickId = String.valueOf(v.getTag());
                    // Tapping the selected row again clears the selection; tapping any other row
                    // replaces it. A full refresh redraws both the old and the new row.
                    if (!TextUtils.isEmpty(selectedId)) {
                        if (selectedId.equals(clickId)) {
                            selectedId = null;
                            selectedItem = null;
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    selectedId = String.valueOf(v.getTag());
                    selectedItem = item;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Formats epoch milliseconds as year.month.day in the default time zone, so 0 gives
         * 1970.01.01 where that zone is UTC; any exception yields an empty string.
         */
        private String dateToStrLong(long dateLong) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                Date date = new Date(dateLong);
                return formatter.format(date);
            } catch (Exception e) {
                return "";
            }
        }
    }
}

/*
 * Bottom dialog listing coupons, where tapping a row's toggle flips that row's blS flag in the
 * caller's list. handleList records the codes and items of the flagged rows; it runs when the view
 * is built, so the record holds the selection as it was at opening or at the last finish. Finish
 * rebuilds the record and reports it to the listener. Close instead resets every flag from the
 * record, discarding toggles made since then. Views and the adapter exist only after onCreate, so
 * the dialog must be shown first.
 */
package com.welreria.appointmaintain.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rm.kit.util.RxUtils;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainCouponAdapter;
import com.welreria.appointmaintain.bean.vo.MaintainCouponItemViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MaintainCouponDialog extends Dialog {

    private Context mContext;
    private OnViewClickListener mOnViewClickListener;
    private MaintainCouponAdapter mCouponListAdapter;
    private ImageView mIvClose;
    private TextView mTvFinish;
    private RecyclerView mRecyclerview;
    private List<MaintainCouponItemViewData> mData;
    /**
     * Codes of the selected rows at the last handleList call. Index-aligned with forItemList, so
     * entry i in both lists refers to the same coupon.
     */
    private List<String>  couponCodeList = new ArrayList<>();
    private List<String>  forItemList = new ArrayList<>();

    public MaintainCouponDialog(Context context, List<MaintainCouponItemViewData> data) {
        super(context, R.style.Base_Dialog);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.maintain_dialog_order_confirm_coupon, null, false));
        initView();
        initListener();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvFinish = findViewById(R.id.tv_finish);
        mRecyclerview = findViewById(R.id.recyclerview);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Base_Dialog_Animation_Up_Down);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        lp.width = dm.widthPixels; // 宽度等于屏幕宽度
        lp.height = (int) (dm.heightPixels * 0.7); // 高度为屏幕高度的70%
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color._FFD7D7D7)));

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mCouponListAdapter = new MaintainCouponAdapter(R.layout.maintain_item_coupon_list, mData);
        mRecyclerview.setAdapter(mCouponListAdapter);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerview.getItemAnimator();
        // Turning off change animations lets notifyItemChanged redraw a toggled row in place
        // without the default cross-fade.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        handleList(mData);
    }

    private void initListener() {
        // Must run after initView, which creates the adapter this attaches to.
        addItemButtonClickListener();
        RxUtils.clicks(mIvClose, 1000L, o -> {
            // Example: A was selected at opening, then the user unselects A, selects B and closes.
            // All flags are cleared and only A is set again, because only A's code is in
            // couponCodeList.
            for (MaintainCouponItemViewData maintainCouponItemViewData : mData) {
                maintainCouponItemViewData.setBlS(false);
                for (String couponCode : couponCodeList) {
                    if (couponCode.equals(maintainCouponItemViewData.getCouponCode())) {
                        maintainCouponItemViewData.setBlS(true);
                    }

                }
            }
            if (mCouponListAdapter != null) {
                mCouponListAdapter.notifyDataSetChanged();
            }
            dismiss();
        });
        RxUtils.clicks(mTvFinish, 1000L, o -> {
            // With no listener registered, the finish button does nothing, not even dismiss.
            if (mOnViewClickListener != null) {
                handleList(mData);
                onFinishTxtClick();
                dismiss();
            }
        });
    }

    private void addItemButtonClickListener() {
        mCouponListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.textView11) {
                MaintainCouponItemViewData maintainCouponItemViewData = mData.get(position);
                maintainCouponItemViewData.setBlS(!maintainCouponItemViewData.isBlS());
                mCouponListAdapter.notifyItemChanged(position);
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onFinishTxtClick(View v, int selectSize , String selectCouponStr, String forItemStr);
    }

    private void handleList(List<MaintainCouponItemViewData> mData){
        couponCodeList.clear();
        forItemList.clear();
        if(mData != null){
            for (MaintainCouponItemViewData maintainCouponItemViewData : mData) {
                if(maintainCouponItemViewData.isBlS()){
                    couponCodeList.add(maintainCouponItemViewData.getCouponCode());
                    forItemList.add(maintainCouponItemViewData.getForItem());
                }
            }
        }
    }

    private void onFinishTxtClick(){
        // Sends the count plus the codes and the items joined with commas, e.g. 2, "c1,c2",
        // "i1,i2". With nothing selected, both strings are "".
        mOnViewClickListener.onFinishTxtClick(mTvFinish, couponCodeList.size(), Utils.listToStr(couponCodeList, item->item, ","),
                Utils.listToStr(forItemList, item->item, ",")
        );
    }
}

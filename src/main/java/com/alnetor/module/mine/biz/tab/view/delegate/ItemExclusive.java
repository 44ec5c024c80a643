/*
 * Shows the exclusive-advisor row of a list, built from the first item of a SINGLE TabMineListData
 * whose item type is TYPE_CUSTOMER_SELLER_SERVICE. For a shadow-background item it shows a single
 * image, and a click on it goes to onItemChildExtClick. Other items show the advisor's name with
 * chat, call and change buttons. Chat goes through IGroupChatService, looked up in ServiceManager.
 * Call and change both ask for the CALL_PHONE permission on the top activity before dialing or
 * building a support dialog. Each of these button clicks also logs an event through MineGioUtils.
 */
package com.alnetor.module.mine.biz.tab.view.delegate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.alnetor.kit.widget.MgBottomDialog;
import com.alnetor.kit.widget.recycleradapter.ItemViewDelegate;
import com.alnetor.module.groupchat.sdk.service.IGroupChatService;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.contract.OnMineItemClickListener;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineExclusiveData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.platform.basic.service.ServiceManager;
import com.rm.kit.util.RxUtils;

/**
 * 专属顾问
 */
public class ItemExclusive extends ItemViewDelegate<TabMineListData> {
    /**
     * Null when the no-argument constructor is used; the shadow-card click then only logs its
     * event.
     */
    private OnMineItemClickListener onMineItemClickListener;

    public ItemExclusive() {
    }

    public ItemExclusive(OnMineItemClickListener onMineItemClickListener) {
        this.onMineItemClickListener = onMineItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mine_layout_item_single_exclusive;
    }

    @Override
    public void recyclerConvert(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {
        init(baseViewHolder, tabMineListData);
        baseViewHolder.addOnClickListener();
    }

    private void init(BaseViewHolder baseViewHolder, TabMineListData data) {
        // Called before the early returns so a recycled row hidden for an earlier item regains its
        // size.
        setVisibility(data.isShow(), baseViewHolder.itemView);
        if (!data.isShow()) return;
        // With no items the row stays visible, but nothing in it is rebound.
        if (CollectionUtils.isEmpty(data.getItems())) return;
        // Only the first entry is read; the cast relies on it being a TabMineItemData, the same
        // cast convert makes when checking SINGLE rows.
        TabMineItemData item = (TabMineItemData) data.getItems().get(0);
        ConstraintLayout clExclusive = baseViewHolder.getView(R.id.cl_exclusive_consultant);
        ImageView ivConsultant = baseViewHolder.getView(R.id.icon_exclusive_consultant);
        // A shadow-background item shows only the image and hides the advisor panel; otherwise the
        // reverse.
        if (item.isShadowBg()) {
            //显示分配中的卡片
            ivConsultant.setVisibility(View.VISIBLE);
            clExclusive.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(clExclusive, View.GONE);
            ivConsultant.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (onMineItemClickListener != null) {
                    onMineItemClickListener.onItemChildExtClick(item);
                }
                MineGioUtils.onMineEventGio("R_Myexclusiveadvisorchatbutton_Click",
                        "【我的】我的专属顾问分配按钮点击");
            });
        } else {
            ivConsultant.setVisibility(View.GONE);
            clExclusive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(clExclusive, View.VISIBLE);
            //显示专属顾问对应信息
            TextView tvName = baseViewHolder.getView(R.id.tv_seller_name);
            ImageView ivMsg = baseViewHolder.getView(R.id.tv_exclusive_msg);
            ImageView ivCall = baseViewHolder.getView(R.id.tv_exclusive_call);
            TextView tvChange = baseViewHolder.getView(R.id.tv_seller_change);

            // Without exclusive data, the name and the button handlers are not set.
            if (item.getExt() != null
                    && item.getExt().getExclusiveData() != null) {
                TabMineExclusiveData exclusiveData = item.getExt().getExclusiveData();
                tvName.setText(exclusiveData.getSaName());
                // The chat service may be absent from ServiceManager; the click then only logs its
                // event.
                RxUtils.clicks(ivMsg, view -> {
                    IGroupChatService chatService = ServiceManager.getInstance().getService(IGroupChatService.class);
                    if (chatService != null) {
                        chatService.exclusive();
                    }
                    MineGioUtils.onMineEventGio("R_adviserchat_Click",
                            "【专属顾问】聊天按钮点击");
                });
                ivCall.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    // Dials the advisor's mobile number; an empty number makes callExclusive
                    // return at once.
                    callExclusive(exclusiveData.getSaMobile());
                    MineGioUtils.onMineEventGio("R_adviserphone_Click",
                            "【我的】我的专属顾问电话按钮点击");
                });
                RxUtils.clicks(tvChange, view -> {
                    unbindExclusive();
                    MineGioUtils.onMineEventGio("R_adviserreplace_Click",
                            "【专属顾问】更换顾问按钮点击");
                });
            }
        }
    }

    /**
     * Needs a live top activity, since both the permission request and the dial intent run from
     * it; with no such activity, or with an empty number, nothing happens. On grant it opens the
     * dialer with a tel: URI; a denial is ignored.
     */
    private void callExclusive(String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Activity activity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        PermissionsUtil.requestPermission(activity,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        //没打电话的权限
                    }
                }, "android.permission.CALL_PHONE");
    }

    //解除专属顾问的绑定
    private void unbindExclusive() {
        // Same activity and permission checks as callExclusive. On grant it builds a bottom dialog
        // asking the user to contact customer service, with one menu entry for the service number.
        // A tap on any menu entry opens the dialer for that number.
        Activity activity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        PermissionsUtil.requestPermission(activity,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        new MgBottomDialog.Builder(activity)
                                .setTitle("请联系客服人员帮您完成专属顾问更换")
                                .addMenu("客服电话 4001234567")
                                .setOnMenuClickListener((view, index) -> {
                                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567")));
                                })
                                .create();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        //没打电话的权限
                    }
                }, "android.permission.CALL_PHONE");
    }

    /**
     * Hides by GONE plus a 0x0 size so the row takes no space; showing restores WRAP_CONTENT
     * height and MATCH_PARENT width. The cast assumes RecyclerView layout params.
     */
    public void setVisibility(boolean itemShow, View itemView) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (itemShow) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView, View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }

    /**
     * Empty: partial refreshes leave the advisor row unchanged.
     */
    @Override
    public void refreshPartial(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {

    }

    @Override
    protected TabMineListData convert(Object item) {
        // Accepts only SINGLE rows whose first item has type TYPE_CUSTOMER_SELLER_SERVICE. The
        // SINGLE case has no break, so any other SINGLE row falls through to default and, like
        // every other object, goes to the base convert.
        if (item instanceof TabMineListData) {
            TabMineListData data = (TabMineListData) item;
            switch (data.getItemType()) {
                case TabMineListData.SINGLE:
                    if (CollectionUtils.isNotEmpty(data.getItems())) {
                        TabMineItemData itemData = (TabMineItemData) data.getItems().get(0);
                        if (itemData.getItemType() == TabMineItemData.TYPE_CUSTOMER_SELLER_SERVICE) {
                            return data;
                        }
                    }
                default:
                    break;
            }
        }
        return super.convert(item);
    }
}

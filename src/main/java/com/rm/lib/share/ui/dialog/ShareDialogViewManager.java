/*
 * Builds the dialog's two icon grids, one for app entries and one for system entries, from the
 * data manager and reports clicks back by index. Each item view is tagged with a global index: app
 * entries take 0 to appCount-1, system entries continue from appCount, and the cancel button
 * carries -1. One shared click listener reads the tag and forwards it to the listener given
 * through setClickListener, which must be set before any click arrives. setupView looks up views
 * in the dialog, so the content view must already be set.
 */
package com.rm.lib.share.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.imodel.utils.CollectionUtils;
import com.rm.kit.widget.FlowLayout;
import com.rm.lib.share.ui.interfaces.IDialogItemClickListener;
import com.rm.lib.share.ui.interfaces.IShareImageInterface;
import com.rm.lib.share.ui.resource.ISharerResource;

class ShareDialogViewManager {
    private IDialogItemClickListener mClickListener;
    private FlowLayout mAppFl;
    private FlowLayout mSystemFl;
    private View mAppLine, mSystemLine;
    /**
     * Shared by every item and the cancel button. It reports the click to VdsAgent first, then
     * unboxes the Integer tag, so every view that uses it must carry an Integer tag.
     */
    private View.OnClickListener mItemClickListener = view -> {
        VdsAgent.lambdaOnClick(view);
        if (mClickListener != null) {
            int index = (Integer) view.getTag();
            mClickListener.itemClick(index);
        }
    };

    ShareDialogViewManager() {
    }

    /**
     * 对弹窗进行初始化
     */
    void setupView(Dialog dialog, ShareDialogDataManager dataManager, IShareImageInterface imageManager) {
        //获取控件
        mAppFl = dialog.findViewById(R.id.share_app_fl);
        mSystemFl = dialog.findViewById(R.id.share_system_fl);
        mAppLine = dialog.findViewById(R.id.share_app_line);
        mSystemLine = dialog.findViewById(R.id.share_system_line);
        Context context = dialog.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        //添加app数据
        fillData2View(context, layoutInflater, imageManager, 0, dataManager.getAppData(), mAppFl, mAppLine);
        //添加system数据，由于app数据需要预留下标，所以system数据从"app数据数量"位置开始
        int appCount = dataManager.getAppData() == null ? 0 : dataManager.getAppData().length;
        // With three app entries and two system entries, the system items get tags 3 and 4, so one
        // index range tells the listener which section was tapped.
        fillData2View(context, layoutInflater, imageManager, appCount, dataManager.getSystemData(), mSystemFl, mSystemLine);

        // The tag -1 lets the listener tell cancel apart from any share entry.
        dialog.findViewById(R.id.cancel_tv).setTag(-1);
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(mItemClickListener);
    }

    /**
     * 把数据填充到弹窗流式布局
     */
    private void fillData2View(Context context, LayoutInflater layoutInflater, IShareImageInterface imageManager, int startIndex, ISharerResource[] resources, FlowLayout flowLayout, View line) {
        // A null or empty array hides both the grid and its divider line; the line is null-checked
        // because its lookup may find no view.
        if (CollectionUtils.isEmpty(resources)) {
            flowLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flowLayout, View.GONE);
            if (line != null) {
                line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(line, View.GONE);
            }
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flowLayout, View.VISIBLE);
            if (line != null) {
                line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            }
            // Cleared first so that running setup again replaces the items instead of adding
            // duplicates.
            flowLayout.removeAllViews();
            for (int i = 0; i < resources.length; i++) {
                ISharerResource resource = resources[i];
                // Inflated with the flow layout as parent so it gets the right layout params, but
                // not attached yet; addView at position i keeps the array order.
                View view = layoutInflater.inflate(R.layout.item_dialog_share, flowLayout, false);
                view.setTag(startIndex + i);
                view.setOnClickListener(mItemClickListener);
                imageManager.loadImage(context, resource.getImageResource(), (ImageView) view.findViewById(R.id.item_icon_iv));
                TextView textView = view.findViewById(R.id.item_name_tv);
                textView.setTextColor(resource.getTextColor());
                // The resource's text size is treated as raw pixels, not scaled sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getTextSize());
                textView.setText(resource.getContent());
                flowLayout.addView(view, i);
            }
        }
    }

    void setClickListener(IDialogItemClickListener clickListener) {
        mClickListener = clickListener;
    }
}

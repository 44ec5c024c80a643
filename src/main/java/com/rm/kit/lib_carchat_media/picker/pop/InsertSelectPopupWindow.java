/*
 * Builds a full-width popup anchored to the bottom of the screen from a layout with a title, a
 * save-picture entry and a cancel button. The constructor inflates the layout and binds every view
 * before it is shown, so the setters are safe to call right after construction. showPopupWindow
 * toggles visibility. A tap on the save entry goes to the registered OnItemClickListener, while
 * cancel only dismisses. Each click handler is wrapped in paired instrumentation calls on entry
 * and exit.
 */
package com.rm.kit.lib_carchat_media.picker.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

/**
 * 照片选择使用
 */

public class InsertSelectPopupWindow extends PopupWindow {

    private TextView tvTitle;
    private TextView tv_save_picture;
    private Button btnCancel;
    private Context mContext;
    private String mTitle;
    private OnItemClickListener onItemClickListener = null;

    public InsertSelectPopupWindow(Context context) {
        super(context);
        this.mContext = context;

        // 导入布局
        View mPopView = LayoutInflater.from(context).inflate(
                R.layout.lib_chart_pop_item_selectable, null);
        // Views are bound before setContentView, so the click listeners are attached to the same
        // inflated tree that becomes the content.
        initView(mPopView);
        setFocusable(true);
        // 导入布局
        setContentView(mPopView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击menu以外其他地方以及返回键退出
        setOutsideTouchable(true);
        // Applies the size, focus and touch settings above to the window.
        update();
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.item_select_title);
        tv_save_picture = (TextView) view.findViewById(R.id.tv_save_picture);
        btnCancel = (Button) view.findViewById(R.id.tv_select_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Every enter call here is matched by the exit call after the action, so the pair
                // brackets the dismiss.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_save_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener registered the tap does nothing, and the popup stays open,
                // since this handler never dismisses.
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void showPopupWindow(View view) {
        // The title is only overwritten when mTitle has text, so otherwise the layout's text or a
        // value from setTitle is kept.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        // Calling this while the popup is showing closes it, so two calls in a row open it and
        // then close it.
        if (!this.isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Reports the show to the instrumentation after the popup is actually displayed.
            VdsAgent.showAtLocation((PopupWindow) this, view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Writes to the TextView directly and does not update mTitle.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnItemClickListener {
        void itemClickListener();
    }

    /**
     * Replaces any earlier listener, and passing null makes the save entry inert.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

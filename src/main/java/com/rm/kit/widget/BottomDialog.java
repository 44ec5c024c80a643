/*
 * Bottom-anchored choice dialog. The data constructor inflates the layout, shows the dialog,
 * places the window full width at the bottom, fills the first two labels and lets subclasses fill
 * a third row. Each row reports its index, 0 to 2, to the click callback, whose return value
 * decides whether the dialog closes. The cancel label and a touch released above the option area
 * always close it.
 */
package com.rm.kit.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }

    /**
     * Set only by the data constructor; the plain constructor leaves it null.
     */
    private View rootView;

    /**
     * 如果需要扩展第三个选项 请继承此类 并重写 setBottomItemLayout 方法
     */
    public BottomDialog(Context context, ArrayList<String> datas, BottomDialog.DialogItemClick dialogItemClick) {
        this(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.layout_bottom_dialog, null);
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        // The dialog is shown from inside the constructor, so creating it with data displays it at
        // once, before the window is positioned and the listeners are wired.
        show();
        // Reports the display to the GrowingIO agent; each click listener below likewise reports
        // its click first.
        VdsAgent.showDialog((Dialog) this);
        setLocation();
        TextView item_select_0 = rootView.findViewById(R.id.item_select_0);
        TextView item_select_1 = rootView.findViewById(R.id.item_select_1);
        TextView item_select_2 = rootView.findViewById(R.id.item_select_2);
        View content_0 = rootView.findViewById(R.id.item_select_0_rl);
        View content_1 = rootView.findViewById(R.id.item_select_1_rl);
        View content_2 = rootView.findViewById(R.id.item_select_2_rl);
        // With fewer than two entries or a missing label, both labels keep their layout text.
        setItemValue(item_select_0, item_select_1, datas);
        // The base hook is empty, so the third row keeps its layout content unless a subclass
        // overrides it, yet its click still reports index 2.
        setBottomItemLayout(content_2, item_select_2);
        TextView cancel = (TextView) rootView.findViewById(R.id.bottom_dialog_cancel);
        cancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        content_0.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A null callback leaves the dialog open on every item click.
            if (dialogItemClick != null) {
                boolean isEnable = dialogItemClick.itemClick(0);
                if (isEnable) dismiss();
            }
        });
        content_1.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (dialogItemClick != null) {
                boolean isEnable = dialogItemClick.itemClick(1);
                if (isEnable) dismiss();
            }
        });
        content_2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (dialogItemClick != null) {
                boolean isEnable = dialogItemClick.itemClick(2);
                if (isEnable) dismiss();
            }
        });
        // 触摸选项区域上方的位置并抬起时消失
        rootView.setOnTouchListener((v, event) -> {
            // The touch y relative to the root view is compared with the option block's top within
            // its parent, so a release above that line dismisses.
            int top = rootView.findViewById(R.id.bottom_dialog_ll).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
                dismiss();
            }
            // Returning true consumes every touch on the root view, including those below the
            // threshold.
            return true;
        });
    }

    private void setLocation() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Dialog_Anim);
        // A fully transparent background lets the inflated layout define the visible shape.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width with wrapped height and bottom gravity pins the dialog to the screen's lower
        // edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }


    public void setItemValue(TextView tv0, TextView tv1, ArrayList<String> datas) {
        // Entries beyond the second are ignored here.
        if (tv0 != null && tv1 != null && datas != null && datas.size() >= 2) {
            tv0.setText(datas.get(0));
            tv1.setText(datas.get(1));
        }
    }

    public void setBottomItemLayout(View ls, TextView tv) {
    }

    public interface DialogItemClick {
        /**
         * 选项的点击
         *
         * @param id 自增0
         * @return 返回点击后是否自动消失 如果为false 那么将不消失 true则相反
         */
        boolean itemClick(int id);
    }


}

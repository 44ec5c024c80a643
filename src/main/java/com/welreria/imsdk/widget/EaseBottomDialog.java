/*
 * Builds and shows a sheet pinned to the bottom of the screen. It holds an optional grey title, a
 * stack of menu rows separated by thin lines, and a separate cancel button. Callers configure a
 * Builder, which collects the title, rows, inert row indices and listeners into a Params object.
 * create() then sets up the window, makes one TextView per row with a background drawable chosen
 * by its place in the stack, and shows the dialog before returning it. Clicking an enabled row
 * reports its index to the menu listener and dismisses the sheet.
 */
package com.welreria.imsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welreria.imsdk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseBottomDialog extends Dialog {

    /**
     * Called with the clicked row's view and its index in add order; the index counts menu rows
     * only, never the title. The sheet is dismissed after the call only for clickable rows and
     * only when this listener is set.
     */
    public interface OnMenuClickListener {
        /**
         * 菜单点击事件回调（此事件会自动回收dialog对话框）
         * @param view 当前视图
         * @param position 选项下标
         */
        void OnMenuClick(View view, int position);
    }

    /**
     * Each setter changes the shared Params and returns this for chaining; nothing is built until
     * create().
     */
    public static class Builder {
        private final Params mParams;
        private boolean canCancel;

        public Builder(Context context) {
            mParams = new Params();
            mParams.context = context;
            // Sheets can be dismissed by back press and outside touch unless setCanCancel(false)
            // is called.
            canCancel = true;
        }

        public Builder setCanCancel(boolean b) {
            canCancel = b;
            return this;
        }

        /**
         * 设置标题
         * @param title 文本
         */
        public Builder setTitle(String title) {
            mParams.menuTitle = title;
            return this;
        }

        /**
         * 添加选项
         * @param name 文本
         */
        public Builder addMenu(CharSequence name) {
            // Rows keep add order, which fixes both their on-screen order and the index passed to
            // the click listener; duplicate names are allowed.
            BottomMenu menu = new BottomMenu(name);
            mParams.menuList.add(menu);
            return this;
        }

        /**
         * 添加选项
         * @param name 文本
         * @param textColor 字体颜色
         */
        public Builder addMenu(CharSequence name, int textColor) {
            // textColor is a color resource id, resolved in create(); 0 keeps the default blue.
            BottomMenu menu = new BottomMenu(name, textColor);
            mParams.menuList.add(menu);
            return this;
        }

        /**
         * 添加选项
         * @param name 文本
         * @param textColor 字体颜色
         * @param textSize 字体大小
         */
        public Builder addMenu(CharSequence name, int textColor, int textSize) {
            BottomMenu menu = new BottomMenu(name, textColor, textSize);
            mParams.menuList.add(menu);
            return this;
        }

        /**
         * 添加选项
         * @param name 文本
         * @param textColor 字体颜色
         * @param textSize 字体大小
         * @param leftRightPadding 左右padding
         * @param topBottomPadding 上下padding
         */
        public Builder addMenu(CharSequence name, int textColor, int textSize, int leftRightPadding, int topBottomPadding) {
            // Padding values are in dp and are scaled in create(); 0 for either keeps the default
            // 12.
            BottomMenu menu = new BottomMenu(name, textColor, textSize, leftRightPadding, topBottomPadding);
            mParams.menuList.add(menu);
            return this;
        }

        /**
         * 设置菜单点击事件回调
         * @param menuListener 回调
         */
        public Builder setOnMenuClickListener(OnMenuClickListener menuListener) {
            mParams.menuListener = menuListener;
            return this;
        }

        /**
         * 设置自定义取消事件
         * @param listener 取消事件
         */
        public Builder setCancelListener(View.OnClickListener listener) {
            // A custom cancel listener replaces the default dismiss, so it must close the dialog
            // itself if that is wanted.
            mParams.cancelListener = listener;
            return this;
        }

        /**
         * 设置取消文本
         * @param msgId 文本id
         */
        public Builder setCancelText(int msgId) {
            // Resolves the string resource with the Context given to the constructor.
            mParams.cancelText = mParams.context.getString(msgId);
            return this;
        }

        /**
         * 设置取消文本
         * @param msg 文本
         */
        public Builder setCancelText(String msg) {
            mParams.cancelText = msg;
            return this;
        }

        /**
         * 设置不可点击的选项使用下标 可以设置为多个，当前选项可点击时，弹窗会自动关闭
         * @param offsets 选项下标数组
         */
        public Builder setNotClickMenu(int ...offsets) {
            // Replaces any earlier set instead of adding to it. Indices refer to menu rows in add
            // order, and out-of-range values simply match no row.
            mParams.notClickMenu.clear();
            for (int offset : offsets) {
                mParams.notClickMenu.add(offset);
            }
            return this;
        }

        public EaseBottomDialog create() {
            // Builds everything, calls show() and returns the dialog. If the new dialog has no
            // window, null is returned and nothing is shown, so callers must handle null.
            final EaseBottomDialog dialog = new EaseBottomDialog(
                    mParams.context, R.style.Theme_Light_NoTitle_Dialog
            );


            Window window = dialog.getWindow();
            if (window == null) {
                return null;
            }

            window.setWindowAnimations(R.style.EaseAnimation_Bottom_Rising);
            // Clearing the decor padding together with MATCH_PARENT width lets the sheet span the
            // full window width, and BOTTOM gravity anchors it to the lower edge.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(attr);
            window.setGravity(Gravity.BOTTOM);

            View contentView = LayoutInflater
                    .from(mParams.context)
                    .inflate(R.layout.im_ease_common_dialog_bottom_menu, null);

            TextView btnCancel = contentView.findViewById(R.id.btn_cancel);

            ViewGroup layContainer = contentView.findViewById(R.id.lay_container);

            // One LayoutParams object is shared by the title and every row TextView; the divider
            // params give each separator a height of 1 pixel.
            ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );

            ViewGroup.LayoutParams divider = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
            );

            final float scale = mParams.context.getResources().getDisplayMetrics().density;
            // padding is 1 dp in pixels, rounded to nearest: density 2.0 gives 2, and density 2.75
            // gives 3 (3.25 truncated). Paddings are multiples of it, so the default 12 becomes 24
            // px at density 2.0.
            int padding = (int) (1.0f * scale + 0.5f);

            // The title row appears only for a non-empty title and always uses the top background;
            // no divider is added between it and the first menu row.
            if (!TextUtils.isEmpty(mParams.menuTitle)) {
                TextView tv = new TextView(mParams.context);
                tv.setLayoutParams(parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(0xFF8F8E93);
                tv.setText(mParams.menuTitle);
                tv.setTextSize(13);
                tv.setPadding(
                        12 * padding,
                        12 * padding,
                        12 * padding,
                        12 * padding
                );

                tv.setBackgroundResource(R.drawable.em_common_item_dialog_selector_top);

                layContainer.addView(tv);
            }

            for (int i = 0; i < mParams.menuList.size(); i++) {
                BottomMenu menu = mParams.menuList.get(i);
                TextView tv = new TextView(mParams.context);
                tv.setLayoutParams(parent);

                // The background depends on position and on whether a title sits above. With three
                // rows and no title they get top, center, bottom; with a title the first becomes
                // center because the title already holds the top. A lone row gets single without a
                // title and bottom with one, and middle rows keep center.
                int drawableId = R.drawable.em_common_item_dialog_selector_center;
                if (mParams.menuList.size() > 1) {
                    if (i == 0) {
                        if (TextUtils.isEmpty(mParams.menuTitle)) {
                            drawableId = R.drawable.em_common_item_dialog_selector_top;
                        } else {
                            drawableId = R.drawable.em_common_item_dialog_selector_center;
                        }
                    } else if (i == mParams.menuList.size() - 1) {
                        drawableId = R.drawable.em_common_item_dialog_selector_bottom;
                    }
                } else if (mParams.menuList.size() == 1) {
                    if (TextUtils.isEmpty(mParams.menuTitle)) {
                        drawableId = R.drawable.em_common_item_dialog_selector_single;
                    } else {
                        drawableId = R.drawable.em_common_item_dialog_selector_bottom;
                    }
                }

                // A zero in any of these fields means it was not given, so the 12 dp paddings and
                // 20 sp text size apply; an explicit 0 therefore cannot be requested.
                int lrPadding = 12 * padding;
                if (menu.leftRightPadding != 0) {
                    lrPadding = menu.leftRightPadding * padding;
                }

                int btPadding = 12 * padding;
                if (menu.topBottomPadding != 0) {
                    btPadding = menu.topBottomPadding * padding;
                }

                int textSize = 20;
                if (menu.textSize != 0) {
                    textSize = menu.textSize;
                }

                tv.setBackgroundResource(drawableId);
                tv.setPadding(lrPadding, btPadding, lrPadding, btPadding);
                tv.setGravity(Gravity.CENTER);
                tv.setText(menu.funName);
                // textColor is read as a color resource id, not a color value; 0 selects the
                // default 0xFF007AFF.
                tv.setTextColor(menu.textColor == 0 ? 0xFF007AFF : mParams.context.getResources().getColor(menu.textColor));
                tv.setTextSize(textSize);


                layContainer.addView(tv);

                // Separators go between rows only, so n rows get n-1 lines and the last row has
                // none.
                if (i != mParams.menuList.size() - 1) {
                    View lineInclude = new View(mParams.context);
                    lineInclude.setLayoutParams(divider);
                    lineInclude.setBackgroundColor(0x99000000);
                    layContainer.addView(lineInclude);
                }

                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                // Indices listed in notClickMenu get no click handler at all. For the others, a
                // click with no menu listener set does nothing and leaves the sheet open.
                if (!mParams.notClickMenu.contains(finalI)) {
                    tv.setOnClickListener(v -> {
                        if (mParams.menuListener != null) {
                            mParams.menuListener.OnMenuClick(v, finalI);
                            dialog.dismiss();
                        }
                    });
                }
            }

            // Without custom text, the cancel button keeps whatever text its layout defines.
            if (!TextUtils.isEmpty(mParams.cancelText)) {
                btnCancel.setText(mParams.cancelText);
            }

            if (mParams.cancelListener != null) {
                btnCancel.setOnClickListener(mParams.cancelListener);
            } else {
                btnCancel.setOnClickListener(v -> dialog.dismiss());
            }

            dialog.setContentView(contentView);
            // Both outside touches and back presses follow canCancel.
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);


            // Shown here, so the caller receives an already visible dialog.
            dialog.show();

            return dialog;
        }
    }

    /**
     * Zero in textColor, textSize or either padding marks the field unset, and create() replaces
     * it with its default; the shorter constructors leave those fields at zero.
     */
    private static class BottomMenu {
        private CharSequence funName;
        public int textColor;
        public int textSize;
        private int leftRightPadding;
        private int topBottomPadding;

        public BottomMenu(CharSequence funName) {
            this.funName = funName;
        }

        public BottomMenu(CharSequence funName, int textColor) {
            this.funName = funName;
            this.textColor = textColor;
        }

        public BottomMenu(CharSequence funName, int textColor, int textSize) {
            this.funName = funName;
            this.textColor = textColor;
            this.textSize = textSize;
        }

        public BottomMenu(CharSequence funName, int textColor, int textSize, int leftRightPadding, int topBottomPadding) {
            this.funName = funName;
            this.textColor = textColor;
            this.textSize = textSize;
            this.leftRightPadding = leftRightPadding;
            this.topBottomPadding = topBottomPadding;
        }
    }

    /**
     * Holds everything the Builder gathers. create() reads it while building, and the row click
     * lambdas read menuListener from it at click time, so a listener set on the builder later
     * still takes effect.
     */
    public static class Params {
        private Context context;
        private View.OnClickListener cancelListener;
        private OnMenuClickListener menuListener;

        private String cancelText;
        private String menuTitle;
        private final List<BottomMenu> menuList = new ArrayList<>();

        /**
         * Indices of rows that stay inert; being a set, repeated indices count once.
         */
        private Set<Integer> notClickMenu = new HashSet<>();
    }

    public EaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}

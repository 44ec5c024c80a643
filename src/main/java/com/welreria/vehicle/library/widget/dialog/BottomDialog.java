/*
 * Builds and shows a full-width dialog pinned to the bottom of the screen, with an optional grey
 * title, a vertical list of tappable text menus, and a cancel button. Builder setters only record
 * choices in a shared Params object. create() then turns those choices into views: one TextView
 * per menu, with one-pixel divider views between them. It picks each row's rounded background from
 * its position. It attaches click handlers, shows the dialog and returns it. Menu clicks reach
 * OnMenuClickListener with the menu's zero-based index.
 */
package com.welreria.vehicle.library.widget.dialog;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.library.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no layout logic of its own; all views are built and attached by Builder.create().
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Class for creating a BottomDialog
     */
    public static class Builder {

        /**
         * Defaults to true and drives both setCanceledOnTouchOutside and setCancelable, so false
         * blocks outside taps and the back key alike.
         */
        private boolean canCancel = true;

        /**
         * The context must be stored before any setter runs, because setCancelText(int) and
         * create() both read it.
         */
        public Builder(Context context) {
            mP.context = context;
        }


        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder setTitle(String menuTitle) {
            mP.menuTitle = menuTitle;
            return this;
        }

        //添加功能菜单
        public Builder addMenu(CharSequence funName) {
            // Menus are shown in call order, and the index in menuList is the position later
            // passed to OnMenuClick; the title row is not counted.
            mP.menuList.add(new BottomMenu(funName));
            return this;
        }

        /**
         * textColor is read as a color resource id and resolved in create(); 0 means the default
         * blue.
         */
        public Builder addMenu(CharSequence funName, int textColor) {
            mP.menuList.add(new BottomMenu(funName, textColor));
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor, int textSize) {
            mP.menuList.add(new BottomMenu(funName, textColor, textSize));
            return this;
        }

        /**
         * Both paddings are multiples of the one-dp pixel size, not raw pixels; 0 keeps the
         * default of 12 units.
         */
        public Builder addMenu(CharSequence funName, int textColor, int textSize,
                               int leftRightPadding, int topBottomPadding) {
            mP.menuList.add(new BottomMenu(funName, textColor, textSize, leftRightPadding, topBottomPadding));
            return this;
        }


        public Builder setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
            mP.menuListener = onMenuClickListener;
            return this;
        }

        /**
         * A custom listener replaces the default dismiss-on-click, so it must dismiss the dialog
         * itself if that is wanted.
         */
        public Builder setCancelListener(View.OnClickListener l) {
            mP.cancelListener = l;
            return this;
        }

        public Builder setCancelText(int textId) {
            mP.cancelText = mP.context.getString(textId);
            return this;
        }

        public Builder setCancelText(String text) {
            mP.cancelText = text;
            return this;
        }

        //设置不响应点击的菜单序号
        public Builder setNotClickMenu(int... position) {
            // Clearing first makes each call replace the earlier set rather than add to it;
            // repeated indices collapse in the set.
            mP.notClickMenu.clear();
            for (int aPosition : position) {
                mP.notClickMenu.add(aPosition);
            }
            return this;
        }

        /**
         * Shows the dialog before returning it. If the dialog has no window, it returns null and
         * shows nothing.
         */
        public BottomDialog create() {

            // instantiate the dialog with the custom Theme
            final BottomDialog dialog = new BottomDialog(mP.context, R.style.Theme_Light_NoTitle_Dialog);
            Window window = dialog.getWindow();
            if (window == null) {
                return null;
            }
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);

            View v = window.getDecorView();
            // Zeroing the decor padding lets the content reach the screen edges at MATCH_PARENT
            // width.
            v.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);//显示在底部

            View layout = LayoutInflater.from(mP.context).inflate(
                    R.layout.common_dialog_bottom_menu, null);

            TextView btn_cancel = layout.findViewById(R.id.btn_cancel);
            ViewGroup lay_container = layout.findViewById(R.id.lay_container);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);

            //分割线宽/像素
            final float SPLIT_LINE_WIDTH = 1;

            float scale = mP.context.getResources().getDisplayMetrics().density;
            // One dp rounded to whole pixels, used as the unit for dividers and paddings: density
            // 2.75 gives 1 * 2.75 + 0.5 = 3.25, truncated to 3 px.
            int pixelSplitLine = (int) (SPLIT_LINE_WIDTH * scale + 0.5f);
            boolean hasMenuTitle = !TextUtils.isEmpty(mP.menuTitle);

            // An empty or null title adds no title row, and the first menu row then takes the
            // top-rounded background.
            if (hasMenuTitle) {
                //title
                TextView textView = new TextView(mP.context);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);

                textView.setTextColor(0xff8f8e93);
                textView.setText(mP.menuTitle);
                textView.setTextSize(13);

                // At a unit of 3 px the title gets 36 px side padding and 45 px top and bottom
                // padding.
                int leftRightPadding = pixelSplitLine * 12;
                int topBottomPadding = pixelSplitLine * 15;

                textView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                textView.setBackgroundResource(R.drawable.common_item_dialog_selector_top);

                lay_container.addView(textView);

                //split line
                View splitLine = new View(mP.context);
                splitLine.setLayoutParams(viewParams);
                splitLine.setBackgroundColor(0x99000000);
                lay_container.addView(splitLine);
            }

            for (int i = 0; i < mP.menuList.size(); i++) {
                //menu
                BottomMenu bottomMenu = mP.menuList.get(i);

                final int position = i;
                TextView textView = new TextView(mP.context);
                textView.setLayoutParams(layoutParams);

                // With a title and three menus, the rows get center, center, bottom. Without a
                // title the first row becomes top. A lone menu is bottom under a title, or single
                // otherwise.
                int backgroundResId = R.drawable.common_item_dialog_selector_center;
                if (mP.menuList.size() > 1) {
                    if (i == 0) {
                        backgroundResId = hasMenuTitle ? R.drawable.common_item_dialog_selector_center : R.drawable.common_item_dialog_selector_top;
                    } else if (i == mP.menuList.size() - 1) {
                        backgroundResId = R.drawable.common_item_dialog_selector_bottom;
                    }
                } else if (mP.menuList.size() == 1) {
                    backgroundResId = hasMenuTitle ? R.drawable.common_item_dialog_selector_bottom : R.drawable.common_item_dialog_selector_single;
                }

                // A zero padding falls back to 12 units, else the given value is scaled: 20 at a 3
                // px unit becomes 60 px.
                int leftRightPadding = bottomMenu.leftRightPadding == 0 ? pixelSplitLine * 12 :
                        bottomMenu.leftRightPadding * pixelSplitLine;
                int topBottomPadding = bottomMenu.topBottomPadding == 0 ? pixelSplitLine * 12 :
                        bottomMenu.topBottomPadding * pixelSplitLine;

                // setTextSize(int) uses scaled pixels, so a menu without a size shows at 20sp.
                int textSize = bottomMenu.textSize == 0 ? 20 : bottomMenu.textSize;
                textView.setBackgroundResource(backgroundResId);
                textView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

                textView.setGravity(Gravity.CENTER);
                textView.setText(bottomMenu.funName);
                // Non-zero values go through getColor as a resource id, so passing an ARGB value
                // here instead of a resource id fails at lookup.
                textView.setTextColor(bottomMenu.textColor == 0 ? 0xff007aff : mP.context.getResources().getColor(bottomMenu.textColor));
                textView.setTextSize(textSize);

                lay_container.addView(textView);
                // Dividers go only between menus, so n menus get n - 1 dividers, plus the one
                // under the title.
                if (i != mP.menuList.size() - 1) {
                    //split line
                    View splitLine = new View(mP.context);
                    splitLine.setLayoutParams(viewParams);
                    splitLine.setBackgroundColor(0x99000000);

                    lay_container.addView(splitLine);
                }
                //set listener
                if (!mP.notClickMenu.contains(i)) {
                    textView.setOnClickListener(clickedView -> {
                        VdsAgent.lambdaOnClick(clickedView);
                        // Dismissal sits inside the null check, so without a menu listener a tap
                        // leaves the dialog open.
                        if (mP.menuListener != null) {
                            mP.menuListener.OnMenuClick(clickedView, position);
                            dialog.dismiss();
                        }
                    });
                }
            }

            // An empty cancel text keeps whatever text the inflated layout already gives the
            // button.
            if (!TextUtils.isEmpty(mP.cancelText)) {
                btn_cancel.setText(mP.cancelText);
            }

            // set the cancel button
            if (mP.cancelListener != null) {
                btn_cancel.setOnClickListener(mP.cancelListener);
            } else {
                btn_cancel.setOnClickListener(cancelView -> {
                    VdsAgent.lambdaOnClick(cancelView);
                    dialog.dismiss();
                });
            }

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);//默认是true
            // The dialog is already on screen when create() returns, so callers should not call
            // show() again.
            dialog.show();
            VdsAgent.showDialog(dialog);

            return dialog;
        }

        /**
         * Field initializers run before the constructor body, so mP exists when the constructor
         * writes the context into it.
         */
        private final Params mP = new Params();
    }

    public interface OnMenuClickListener {

        void OnMenuClick(View v, int position);

    }

    /**
     * Zero in any int field means "use the default chosen in create()", since the shorter
     * constructors leave those fields at 0.
     */
    private static class BottomMenu {

        private CharSequence funName;
        private int topBottomPadding, leftRightPadding;
        public int textColor, textSize;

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

        public BottomMenu(CharSequence funName, int textColor, int textSize,
                          int leftRightPadding, int topBottomPadding) {
            this.funName = funName;
            this.textColor = textColor;
            this.textSize = textSize;

            this.leftRightPadding = leftRightPadding;
            this.topBottomPadding = topBottomPadding;
        }
    }

    /**
     * Accumulates builder state until create() reads it; the private fields are reachable from
     * Builder because both are nested in BottomDialog.
     */
    public static class Params {

        private Context context;

        private String menuTitle;
        private final List<BottomMenu> menuList = new ArrayList<>();

        private String cancelText;
        private View.OnClickListener cancelListener;

        private OnMenuClickListener menuListener;

        /**
         * Holds zero-based menu indices whose rows get no click listener.
         */
        private final Set<Integer> notClickMenu = new HashSet<>();

    }

}

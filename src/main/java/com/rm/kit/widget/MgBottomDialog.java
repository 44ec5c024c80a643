/*
 * Builds and shows a bottom-sheet menu dialog. Callers chain Builder setters that fill a Params
 * holder with an optional title, an ordered list of menu entries, disabled positions, a cancel
 * label and listeners. create() then inflates the layout, adds one TextView per entry with divider
 * lines between entries, wires the clicks and shows the dialog. The positions reported to
 * OnMenuClickListener and listed in setNotClickMenu are zero-based indices in the order entries
 * were added, and the title is not counted. Each create() call builds a new dialog from the same
 * Params.
 */
package com.rm.kit.widget;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MgBottomDialog extends Dialog {


    public MgBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 菜单对象
     */
    private static class BottomMenu {
        private CharSequence funName;
        /**
         * Color resource id, resolved in create(); 0 selects the default blue 0xff007aff.
         */
        public int textColor;
        /**
         * 文字大小
         */
        public int textSize;

        /**
         * Horizontal padding in dp, multiplied by the device's pixels-per-dp in create(); 0 means
         * the 12dp default.
         */
        private int leftRightPadding;

        /**
         * Vertical padding in dp; 0 also falls back to 12dp.
         */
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

    public static class Builder {
        private final Params mParams;
        /**
         * Controls both outside-touch and back-key cancellation; defaults to true.
         */
        private boolean canCancel = true;

        public Builder(Context context) {
            mParams = new Params();
            mParams.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }


        public Builder setTitle(String title) {
            mParams.menuTitle = title;
            return this;
        }

        public Builder addMenu(CharSequence funName) {
            BottomMenu menu = new BottomMenu(funName);
            mParams.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor) {
            BottomMenu menu = new BottomMenu(funName, textColor);
            mParams.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor, int textSize) {
            BottomMenu menu = new BottomMenu(funName, textColor, textSize);
            mParams.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor, int textSize, int leftRightPadding, int topBottomPadding) {
            BottomMenu menu = new BottomMenu(funName, textColor, textSize, leftRightPadding, topBottomPadding);
            mParams.menuList.add(menu);
            return this;
        }

        public Builder setOnMenuClickListener(OnMenuClickListener listener) {
            mParams.menuListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            mParams.cancelListener = listener;
            return this;
        }

        /**
         * Takes a string resource id and resolves it at once against the builder's context.
         */
        public Builder setCancelText(int text) {
            mParams.cancelText = mParams.context.getString(text);
            return this;
        }

        public Builder setCancelText(String text) {
            mParams.cancelText = text;
            return this;
        }

        /**
         * Replaces, rather than adds to, the set of positions that get no click listener; calling
         * it with no arguments clears the set.
         */
        public Builder setNotClickMenu(int... notClickMenu) {
            mParams.notClickMenu.clear();
            for (int menu : notClickMenu) {
                mParams.notClickMenu.add(menu);
            }
            return this;
        }


        /**
         * Creates the dialog, builds its content and shows it before returning it. If the dialog
         * has no window, it returns null and shows nothing.
         */
        public MgBottomDialog create() {
            final MgBottomDialog dialog = new MgBottomDialog(mParams.context, R.style.Theme_Light_NoTitle_Dialog);
            Window window = dialog.getWindow();
            if (null == window) {
                return null;
            }
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zero decor padding, MATCH_PARENT width and bottom gravity together make the sheet
            // run edge to edge along the bottom of the screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            View viewMenu = LayoutInflater.from(mParams.context).inflate(R.layout.common_dialog_bottom_menu, null);
            TextView tvCancel = viewMenu.findViewById(R.id.btn_cancel);
            ViewGroup layContainer = viewMenu.findViewById(R.id.lay_container);
            ViewGroup.LayoutParams lpMatch = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Divider params: full width and 1 px tall.
            ViewGroup.LayoutParams lpLine = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Pixels per dp, rounded to the nearest integer; density 2.75 gives 2.75 + 0.5 = 3.25,
            // which is cast to 3. All padding below is a multiple of this value.
            int dp = (int) (1 * mParams.context.getResources().getDisplayMetrics().density + 0.5f);

            // An empty or null title skips the title row and its divider. This also changes which
            // background the first entry gets.
            boolean isShowTitle = !TextUtils.isEmpty(mParams.menuTitle);
            if (isShowTitle) {
                TextView txtTitle = new TextView(mParams.context);
                txtTitle.setLayoutParams(lpMatch);
                txtTitle.setGravity(Gravity.CENTER);
                txtTitle.setTextColor(0xff8f8e93);
                txtTitle.setText(mParams.menuTitle);
                txtTitle.setTextSize(13);
                txtTitle.setPadding(dp * 12, dp * 15, dp * 12, dp * 15);
                txtTitle.setBackgroundResource(R.drawable.common_item_dialog_selector_top);
                layContainer.addView(txtTitle);

                View lineTitle = new View(mParams.context);
                lineTitle.setLayoutParams(lpLine);
                lineTitle.setBackgroundColor(0x99000000);
                layContainer.addView(lineTitle);
            }

            for (int index = 0; index < mParams.menuList.size(); index++) {
                BottomMenu menu = mParams.menuList.get(index);
                TextView txt = new TextView(mParams.context);
                txt.setLayoutParams(lpMatch);
                // The background picks rounded corners by position. With several entries, the
                // first is top unless a title sits above it, the last is bottom and the rest are
                // center. A lone entry is single, or bottom under a title. For example, three
                // entries with no title get top, center and bottom.
                int iBackground = R.drawable.common_item_dialog_selector_center;
                if (mParams.menuList.size() > 1) {
                    if (index == 0) {
                        iBackground = isShowTitle ? R.drawable.common_item_dialog_selector_center : R.drawable.common_item_dialog_selector_top;
                    } else if (index == mParams.menuList.size() - 1) {
                        iBackground = R.drawable.common_item_dialog_selector_bottom;
                    }
                } else if (mParams.menuList.size() == 1) {
                    iBackground = isShowTitle ? R.drawable.common_item_dialog_selector_bottom : R.drawable.common_item_dialog_selector_single;
                }
                int padding = menu.leftRightPadding == 0 ? dp * 12 : menu.leftRightPadding * dp;
                int paddingV = menu.topBottomPadding == 0 ? dp * 12 : menu.topBottomPadding * dp;
                // A text size of 0 falls back to 20; setTextSize(float) treats the value as sp.
                int textSize = menu.textSize == 0 ? 20 : menu.textSize;
                txt.setBackgroundResource(iBackground);
                txt.setPadding(padding, paddingV, padding, paddingV);
                txt.setGravity(Gravity.CENTER);
                txt.setText(menu.funName);
                txt.setTextColor(menu.textColor == 0 ? 0xff007aff : mParams.context.getResources().getColor(menu.textColor));
                txt.setTextSize(textSize);
                layContainer.addView(txt);

                // Dividers go only between entries, so none follows the last one.
                if (index != mParams.menuList.size() - 1) {
                    View line = new View(mParams.context);
                    line.setLayoutParams(lpLine);
                    line.setBackgroundColor(0x99000000);
                    layContainer.addView(line);
                }

                // Entries listed in notClickMenu get no listener at all. For the others, a click
                // closes the dialog only when a menu listener was set; without one, tapping does
                // nothing.
                if (!mParams.notClickMenu.contains(index)) {
                    // Copies the loop index into a final local so the lambda can capture it.
                    final int position = index;
                    txt.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (null != mParams.menuListener) {
                            mParams.menuListener.OnMenuClick(v, position);
                            dialog.dismiss();
                        }
                    });
                }
            }

            if (!TextUtils.isEmpty(mParams.cancelText)) {
                tvCancel.setText(mParams.cancelText);
            }
            // A custom cancel listener replaces the default dismiss, so it has to close the dialog
            // itself if that is wanted.
            if (null != mParams.cancelListener) {
                tvCancel.setOnClickListener(mParams.cancelListener);
            } else {
                tvCancel.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dialog.dismiss();
                });
            }

            dialog.setContentView(viewMenu);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
            return dialog;
        }

    }

    /**
     * Holder filled by Builder and read by create(). Its list and set keep their contents across
     * repeated create() calls.
     */
    public static class Params {
        private Context context;
        private final List<BottomMenu> menuList = new ArrayList<>();
        private String menuTitle;
        private String cancelText;
        private MgBottomDialog.OnMenuClickListener menuListener;
        private Set<Integer> notClickMenu = new HashSet<>();
        private View.OnClickListener cancelListener;
    }

    /**
     * Called with the clicked TextView and its zero-based entry position.
     */
    public interface OnMenuClickListener {
        void OnMenuClick(View view, int position);
    }
}

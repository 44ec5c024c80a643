/*
 * Builds and shows a full-width action sheet pinned to the bottom of the screen, with an optional
 * grey title, a stack of tappable text rows split by 1px lines, and a cancel button from the
 * inflated layout. Builder calls collect everything into one Params object. create() then sets up
 * the dialog window, inflates the layout, adds one TextView per BottomMenu in the order added,
 * wires the clicks and shows the dialog before returning it. A row tap reports the row's
 * zero-based index among the menus, not counting the title, to OnMenuClickListener. Of the
 * listeners, only the menu listener is read from Params at tap time; the cancel handler is fixed
 * when create() runs.
 */
package com.hyphenate.easeui.widget;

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
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonBottomDialog extends Dialog {
    public interface OnMenuClickListener {
        void OnMenuClick(View view, int pos);
    }

    /**
     * Used by create() to pass the bottom-sheet style; the content and window setup all come from
     * Builder.create().
     */
    public CommonBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Settings for one row. A zero in any int field means create() uses its default: blue
     * 0xff007aff text, size 20, and 12dp padding on each side.
     */
    private static class BottomMenu {
        public CharSequence funName;
        /**
         * A color resource id, resolved through getColor at create time, not an ARGB value.
         */
        public int textColor;
        /**
         * Size in scaled pixels, as passed to TextView.setTextSize.
         */
        public int textSize;
        /**
         * Counted in dp; create() multiplies this by the rounded density.
         */
        public int leftRightPadding;
        public int topBottomPadding;

        public BottomMenu(CharSequence funName) {
            this.funName = funName;
        }

        public BottomMenu(CharSequence funName, int textColor) {
            this.funName = funName;
            this.textColor = textColor;
        }

        public BottomMenu(CharSequence funName, int textColor, int textSize){
            this.funName = funName;
            this.textColor = textColor;
            this.textSize = textSize;
        }
        public BottomMenu(CharSequence funName, int textColor, int textSize,int leftRightPadding, int topBottomPadding){
            this.funName = funName;
            this.textColor = textColor;
            this.textSize = textSize;
            this.leftRightPadding = leftRightPadding;
            this.topBottomPadding = topBottomPadding;

        }

    }

    public static class Builder {
        /**
         * Applied to both touch-outside and back-key cancellation.
         */
        private boolean canCancel = true;
        private final Params p = new Params();

        public Builder(Context context) {
            this.p.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder setTitle(String menuTitle) {
            this.p.menuTitle = menuTitle;
            return this;
        }

        /**
         * Each addMenu overload appends, so rows appear in call order and a row's click index
         * equals its position among the added menus.
         */
        public Builder addMenu(CharSequence menuName) {
            BottomMenu bottomMenu = new BottomMenu(menuName);
            this.p.menuList.add(bottomMenu);
            return this;
        }
        public Builder addMenu(CharSequence menuName, int menuColor) {
            BottomMenu bottomMenu = new BottomMenu(menuName, menuColor);
            this.p.menuList.add(bottomMenu);
            return this;
        }

        public Builder addMenu(CharSequence menuName, int menuColor, int menuSize) {
            BottomMenu bottomMenu = new BottomMenu(menuName, menuColor, menuSize);
            this.p.menuList.add(bottomMenu);
            return this;
        }
        public Builder addMenu(CharSequence menuName, int menuColor, int menuSize,int leftRightPadding, int topBottomPadding) {
            BottomMenu bottomMenu = new BottomMenu(menuName, menuColor, menuSize,leftRightPadding,topBottomPadding);
            this.p.menuList.add(bottomMenu);
            return this;
        }

        public Builder setOnMenuClickListener(OnMenuClickListener l) {
            this.p.menuListener = l;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener l) {
            this.p.cancelListener = l;
            return this;
        }

        /**
         * Resolves the string at once through the builder's context.
         */
        public Builder setCancelText(int resId) {
            this.p.cancelText = this.p.context.getString(resId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.p.cancelText = cancelText;
            return this;
        }

        /**
         * 点击menu按钮后不关闭弹窗
         */
        public Builder setNotClickMenu(int... indexs) {
            // Clears earlier calls, so only the indices from the last call apply; indices past the
            // menu count are kept but match no row. A listed row gets no click listener at all, so
            // tapping it neither reports nor dismisses.
            this.p.notClickMenu.clear();
            for (int index: indexs) {
                p.notClickMenu.add(index);
            }
            return this;
        }

        public CommonBottomDialog create() {
            final CommonBottomDialog dialog = new CommonBottomDialog(this.p.context, R.style.style_bottom_select_dialog);
            // Zero decor padding and MATCH_PARENT width let the sheet span edge to edge, and
            // BOTTOM gravity pins it to the bottom of the screen.
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.style_dialog_anim);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            View contentView = LayoutInflater.from(this.p.context).inflate(R.layout.rmim_ease_common_dialog_bottom_menu, null);
            TextView cancelTextView = (TextView) contentView.findViewById(R.id.btn_cancel);
            ViewGroup menuGroup = (ViewGroup) contentView.findViewById(R.id.lay_container);
            ViewGroup.LayoutParams layoutParamsFullW = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Pixels per dp, rounded. For example, density 2.75 gives (int)(2.75 + 0.5) = 3, so 12
            // * dp is 36px.
            int dp = (int) (p.context.getResources().getDisplayMetrics().density * 1.0F + 0.5F);
            // True when a title is set. It decides both whether the title row is added and which
            // backgrounds the menu rows get.
            boolean isTitleEmpty = !TextUtils.isEmpty(p.menuTitle);
            if (isTitleEmpty) {
                TextView titleTextView = new TextView(p.context);
                titleTextView.setLayoutParams(layoutParamsFullW);
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTextColor(0xff8f8e93);
                titleTextView.setText(p.menuTitle);
                titleTextView.setTextSize(13.0F);
                titleTextView.setPadding(12 * dp, 15 * dp, 12 * dp, 15 * dp);
                titleTextView.setBackgroundResource(R.drawable.ease_common_item_dialog_selector_top);
                menuGroup.addView(titleTextView);
                View titleLineView = new View(p.context);
                titleLineView.setLayoutParams(lineParams);
                titleLineView.setBackgroundColor(0x99000000);
                menuGroup.addView(titleLineView);
            }

            for (int i = 0; i < this.p.menuList.size(); ++i) {
                BottomMenu bottomMenu = (BottomMenu) this.p.menuList.get(i);
                TextView menuTextView = new TextView(this.p.context);
                menuTextView.setLayoutParams(layoutParamsFullW);
                // Rounded shapes go only on outer edges. With a title, the title row takes the top
                // shape, so the first of several rows stays center; without a title it gets top.
                // The last of several rows gets bottom. A lone row gets bottom under a title and
                // single otherwise.
                int bgRes = R.drawable.ease_common_item_dialog_selector_center;
                if (this.p.menuList.size() > 1) {
                    if (i == 0) {
                        if (isTitleEmpty) {
                            bgRes = R.drawable.ease_common_item_dialog_selector_center;
                        } else {
                            bgRes = R.drawable.ease_common_item_dialog_selector_top;
                        }
                    } else if (i == this.p.menuList.size() - 1) {
                        bgRes = R.drawable.ease_common_item_dialog_selector_bottom;
                    }
                } else if (this.p.menuList.size() == 1) {
                    if (isTitleEmpty) {
                        bgRes = R.drawable.ease_common_item_dialog_selector_bottom;
                    } else {
                        bgRes = R.drawable.ease_common_item_dialog_selector_single;
                    }
                }
                // A zero field falls back to the default. For example, topBottomPadding 8 at
                // density 3 gives 24px, and 0 gives 36px.
                int leftRightPadding = bottomMenu.leftRightPadding == 0 ? 12 * dp : bottomMenu.leftRightPadding * dp;
                int topBottomPadding = bottomMenu.topBottomPadding == 0 ? 12 * dp : bottomMenu.topBottomPadding * dp;
                int textSize = bottomMenu.textSize == 0 ? 20 : bottomMenu.textSize;

                menuTextView.setBackgroundResource(bgRes);
                menuTextView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                menuTextView.setGravity(Gravity.CENTER);
                menuTextView.setText(bottomMenu.funName);
                // Any textColor of 0 maps to the default blue rather than being looked up as a
                // resource.
                int color = bottomMenu.textColor == 0 ? 0xff007aff : p.context.getResources().getColor(bottomMenu.textColor);
                menuTextView.setTextColor(color);
                menuTextView.setTextSize(textSize);
                menuGroup.addView(menuTextView);
                // Only rows before the last get a divider, so n rows get n-1 lines.
                if (i != this.p.menuList.size() - 1) {
                    View lineView = new View(this.p.context);
                    lineView.setLayoutParams(lineParams);
                    lineView.setBackgroundColor(0x99000000);
                    menuGroup.addView(lineView);
                }
                if (!p.notClickMenu.contains(i)) {
                    // Copied into an effectively final local so the anonymous listener captures
                    // this row's own index.
                    int finalI = i;
                    menuTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // The sheet dismisses only when a menu listener is set; without one, a
                            // tap runs just the VdsAgent and NBSActionInstrumentation calls.
                            if (p.menuListener != null) {
                                p.menuListener.OnMenuClick(view, finalI);
                                dialog.dismiss();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
            // Empty or unset text keeps the cancel text defined in the layout.
            if (!TextUtils.isEmpty(this.p.cancelText)) {
                cancelTextView.setText(this.p.cancelText);
            }
            // Dismiss runs before the caller's listener, so the listener runs after the dialog is
            // already dismissed.
            if (this.p.cancelListener != null) {
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        p.cancelListener.onClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            // create() shows the dialog itself, so callers get back a dialog that is already
            // visible.
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
            return dialog;
        }
    }

    /**
     * State shared by the Builder setters and the click handlers. The menu handler reads
     * menuListener from here on each tap.
     */
    public static class Params {
        private Context context;
        public OnMenuClickListener menuListener;
        private View.OnClickListener cancelListener;
        private String cancelText;
        private String menuTitle;
        private final List<BottomMenu> menuList = new ArrayList<>();
        private Set<Integer> notClickMenu = new HashSet<>();
    }
}

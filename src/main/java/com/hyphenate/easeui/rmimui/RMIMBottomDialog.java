/*
 * Builds an action sheet pinned to the bottom of the screen. Builder gathers a title, menu rows, a
 * cancel text and listeners into a Params object, and create() turns these into views, configures
 * the window, shows the dialog and returns it already visible. Rows are stacked in lay_container
 * with 1-pixel dividers between them. Each row's background is chosen by its position, so the
 * first and last rows can have their own shapes. A row's position is its index in the order
 * addMenu was called, and row handlers read the menu listener from Params at click time.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class RMIMBottomDialog extends Dialog {

    public interface OnMenuClickListener {
        public void OnMenuClick(View v, int position);
    }

    /**
     * Holds everything the Builder collects. There is one instance per Builder, so dialogs made by
     * repeated create() calls on the same Builder share it.
     */
    public static class Params {
        private Context context;
        private String menuTitle;
        private String cancelText;
        private final List<BottomMenu> menuList = new ArrayList<BottomMenu>();
        public OnMenuClickListener menuListener;
        private View.OnClickListener cancelListener;

        /**
         * Zero-based menu positions that get no click handler.
         */
        private Set<Integer> notClickMenu = new HashSet<>();

    }

    /**
     * Zero in any numeric field means use the default chosen in create(): color 0xFF007AFF, text
     * size 20, 12 dp padding.
     */
    private static class BottomMenu {
        public CharSequence funName = "";
        public int textColor = 0;
        public int textSize = 0;
        public int leftRightPadding = 0;
        public int topBottomPadding = 0;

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
     * Each setter returns this, so calls can be chained before create().
     */
    public static class Builder {

        private final Params p;
        /**
         * Applied both to back-key cancel and to touch-outside cancel.
         */
        private boolean canCancel = true;

        public Builder(Context context) {
            p = new Params();
            p.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder setTitle(String title) {
            p.menuTitle = title;
            return this;
        }

        public Builder addMenu(CharSequence funName) {
            BottomMenu menu = new BottomMenu(funName);
            p.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor) {
            BottomMenu menu = new BottomMenu(funName, textColor);
            p.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor, int textSize) {
            BottomMenu menu = new BottomMenu(funName, textColor, textSize);
            p.menuList.add(menu);
            return this;
        }

        public Builder addMenu(CharSequence funName, int textColor, int textSize, int leftRightPadding, int topBottomPadding) {
            BottomMenu menu = new BottomMenu(funName, textColor, textSize, leftRightPadding, topBottomPadding);
            p.menuList.add(menu);
            return this;
        }

        public Builder setOnMenuClickListener(OnMenuClickListener menuListener) {
            p.menuListener = menuListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            p.cancelListener = cancelListener;
            return this;
        }

        /**
         * The resource is resolved immediately with the Builder's context.
         */
        public Builder setCancelText(int resId) {
            p.cancelText = p.context.getString(resId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            p.cancelText = cancelText;
            return this;
        }

        /**
         * Replaces any earlier set, so only the last call counts; positions outside the menu range
         * are simply never matched.
         */
        public Builder setNotClickMenu(int... positions) {
            p.notClickMenu.clear();
            for (int i : positions) {
                p.notClickMenu.add(i);
            }
            return this;
        }


        public RMIMBottomDialog create() {
            final RMIMBottomDialog dialog = new RMIMBottomDialog(p.context, R.style.RMIMBottomDialogStyle);

            // The window exists as soon as the dialog is constructed, so it can be configured
            // before content is set. Zero decor padding plus MATCH_PARENT width lets the sheet
            // span the full screen width.
            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.RMIMBottomDialogRising);
            View view = win.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);

            View dialogView = LayoutInflater.from(p.context).inflate(R.layout.rmim_layout_dialog_bottom_menu, null);
            TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
            ViewGroup layContainer = (ViewGroup) dialogView.findViewById(R.id.lay_container);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams viewLineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Pixels per dp, rounded to a whole number: density 2.75 gives (int) 3.25 = 3, and 1.5
            // gives 2, so 12 dp becomes 36 px or 24 px. Every padding below is multiplied by this
            // value.
            int density = (int) (p.context.getResources().getDisplayMetrics().density * 1 + 0.5f);//每dp值
            // With a non-empty title, a title row and a divider go above the menu rows, and the
            // first row's background changes below.
            boolean hasTitle = !TextUtils.isEmpty(p.menuTitle);
            if (hasTitle) {
                TextView menuTitle = new TextView(p.context);
                menuTitle.setLayoutParams(viewParams);
                menuTitle.setGravity(Gravity.CENTER);
                menuTitle.setTextColor(0xFF8F8E93);
                menuTitle.setText(p.menuTitle);
                menuTitle.setTextSize(13);
                menuTitle.setPadding(12 * density, 15 * density, 12 * density, 15 * density);
                menuTitle.setBackgroundResource(R.drawable.rmim_item_dialog_selector_top);
                layContainer.addView(menuTitle);

                View v = new View(p.context);
                v.setLayoutParams(viewLineParams);
                v.setBackgroundColor(Color.parseColor("#99000000"));
                layContainer.addView(v);
            }

            TextView funView;
            int leftRightPadding;
            int topBottomPadding;
            View viewLine;
            int textSizeInt;
            int backgroundResource;
            for (int i = 0, size = p.menuList.size(); i < size; i++) {
                final int position = i;
                BottomMenu menu = p.menuList.get(i);
                funView = new TextView(p.context);

                funView.setLayoutParams(viewParams);

                // With several rows and no title, the first row gets the top shape, middle rows
                // center and the last bottom. With a title, the first row gets center, because the
                // title row already has the top shape. A lone row gets single, or bottom under a
                // title. E.g. three rows with no title give top, center, bottom.
                backgroundResource = R.drawable.rmim_item_dialog_selector_center;
                if (p.menuList.size() > 1) {

                    if (i == 0) {
                        backgroundResource = hasTitle ? R.drawable.rmim_item_dialog_selector_center : R.drawable.rmim_item_dialog_selector_top;
                    } else if (i == p.menuList.size() - 1) {
                        backgroundResource = R.drawable.rmim_item_dialog_selector_bottom;
                    }
                } else if (p.menuList.size() == 1) {
                    backgroundResource = hasTitle ? R.drawable.rmim_item_dialog_selector_bottom : R.drawable.rmim_item_dialog_selector_single;

                }
                // Paddings are in dp and scaled by density, with 0 falling back to 12 dp. The size
                // goes to setTextSize, which uses sp, and defaults to 20.
                leftRightPadding = menu.leftRightPadding == 0 ? 12 * density : menu.leftRightPadding * density;
                topBottomPadding = menu.topBottomPadding == 0 ? 12 * density : menu.topBottomPadding * density;
                textSizeInt = menu.textSize == 0 ? 20 : menu.textSize;

                funView.setBackgroundResource(backgroundResource);
                funView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                funView.setGravity(Gravity.CENTER);
                funView.setText(menu.funName);
                // A nonzero textColor is treated as a color resource id, not an ARGB value; 0
                // selects 0xFF007AFF.
                funView.setTextColor(menu.textColor == 0 ? 0xFF007AFF : p.context.getResources().getColor(menu.textColor));
                funView.setTextSize(textSizeInt);
                layContainer.addView(funView);

                // Dividers go only between rows, none after the last one.
                if (i != p.menuList.size() - 1) {
                    viewLine = new View(p.context);
                    viewLine.setLayoutParams(viewLineParams);
                    viewLine.setBackgroundColor(Color.parseColor("#99000000"));
                    layContainer.addView(viewLine);
                }

                // position is a final copy of i, so each handler reports its own row index.
                if (!p.notClickMenu.contains(position)) {

                    funView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Dismissal sits inside the null check, so when no menu listener is
                            // set, tapping a row leaves the sheet open.
                            if (p.menuListener != null) {
                                p.menuListener.OnMenuClick(v, position);
                                dialog.dismiss();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }

            if (!TextUtils.isEmpty(p.cancelText)) {
                btnCancel.setText(p.cancelText);
            }
            // The cancel button always dismisses; a cancel listener, when set, is called after
            // dismissal.
            if (p.cancelListener != null) {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();

                        p.cancelListener.onClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            // create() shows the dialog itself, so callers receive it already on screen;
            // VdsAgent.showDialog is called with it right after.
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
            return dialog;
        }

    }

    public RMIMBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

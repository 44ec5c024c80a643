/*
 * Builds and shows an action-sheet dialog anchored to the bottom of the screen. Builder methods
 * collect an optional title, menu items with optional colour, size and padding, disabled indexes,
 * listeners and cancel settings into a Params object. create() then inflates the container layout,
 * adds a TextView per item with dividers and position-based backgrounds, wires the clicks and
 * shows the dialog at once. An item click reports the item's index, counted without the title, and
 * dismisses the dialog only when a menu listener is set, while the cancel button either dismisses
 * or runs the custom listener in its place.
 */
package com.alnetor.kit.widget;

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

/**
 * 底部Dialog
 */
public class MgBottomDialog extends Dialog {

    public MgBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the tapped item view and its index in the order addMenu was called, starting at 0.
     */
    public interface OnMenuClickListener {
        /**
         * 菜单项点击事件
         *
         * @param view  View
         * @param posi  int
         */
        void OnMenuClick(View view, int posi);
    }

    /**
     * One row's settings, where any field left at zero makes create() use a default: textColor is
     * a colour resource id (default 0xFF007AFF), textSize is in sp (default 20) and both paddings
     * are in dp (default 12).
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
     * Holds everything the Builder collects; create() reads it when it builds the views and wires
     * the clicks.
     */
    public static class Params {
        // 上下文
        private Context context;

        //取消按钮点击事件
        private View.OnClickListener cancelListener;

        //取消按钮文字
        private String cancelText;

        // 菜单标题
        private String menuTitle;

        // 单个菜单
        private final List<BottomMenu> menuList = new ArrayList<>();

        //菜单点击事件
        private OnMenuClickListener menuListener;

        //不能被点击的项，从0开始
        private Set<Integer> notClickMenu = new HashSet<>();
    }

    public static class Builder {
        private final Params mParams;

        /**
         * Defaults to true, and create() applies it to both back-key cancelling and outside-touch
         * cancelling.
         */
        private boolean canCancel = true;

        public Builder(Context context) {
            mParams = new Params();
            mParams.context = context;
        }

        /**
         * 是否可取消
         *
         * @param cancel 是否可取消
         * @return Builder
         */
        public Builder setCanCancel(boolean cancel){
            this.canCancel = cancel;
            return this;
        }

        /**
         * 设置菜单标题
         *
         * @param title 标题
         * @return Builder
         */
        public Builder setTitle(String title) {
            mParams.menuTitle = title;
            return this;
        }

        /**
         * 增加菜单项
         *
         * @param menu 菜单项
         * @return Builder
         */
        public Builder addMenu(CharSequence menu) {
            BottomMenu bottomMenu = new BottomMenu(menu);
            mParams.menuList.add(bottomMenu);
            return this;
        }

        /**
         * 增加菜单项
         *
         * @param menu      菜单项
         * @param textColor 颜色
         */
        public Builder addMenu(CharSequence menu, int textColor) {
            BottomMenu bottomMenu = new BottomMenu(menu, textColor);
            mParams.menuList.add(bottomMenu);
            return this;
        }

        /**
         * 增加菜单项
         *
         * @param menu      菜单项
         * @param textColor 颜色
         * @param textSize  字体大小
         * @return Builder
         */
        public Builder addMenu(CharSequence menu, int textColor, int textSize) {
            BottomMenu bottomMenu = new BottomMenu(menu, textColor, textSize);
            mParams.menuList.add(bottomMenu);
            return this;
        }

        /**
         * 增加菜单项
         *
         * @param menu      菜单项
         * @param textColor 颜色
         * @param textSize  字体大小
         * @param leftRightPadding     左右padding单位dp
         * @param topBottomPadding     上下padding单位dp
         * @return Builder
         */
        public Builder addMenu(CharSequence menu, int textColor, int textSize, int leftRightPadding, int topBottomPadding) {
            BottomMenu bottomMenu = new BottomMenu(menu, textColor, textSize, leftRightPadding, topBottomPadding);
            mParams.menuList.add(bottomMenu);
            return this;
        }

        /**
         * 设置菜单点击事件
         *
         * @param listener 点击事件
         * @return Builder
         */
        public Builder setOnMenuClickListener(OnMenuClickListener listener) {
            mParams.menuListener = listener;
            return this;
        }

        /**
         * 自定义取消点击事件
         *
         * @param listener 点击事件
         * @return Builder
         */
        public Builder setCancelListener(View.OnClickListener listener) {
            mParams.cancelListener = listener;
            return this;
        }

        /**
         * 设置取消按钮文字
         *
         * @param resourceId 按钮文字
         * @return Builder
         */
        public Builder setCancelText(int resourceId) {
            // The string is resolved right away from the builder's context, not when create()
            // runs.
            mParams.cancelText = mParams.context.getString(resourceId);
            return this;
        }

        /**
         * 设置取消按钮文字
         *
         * @param text 按钮文字
         * @return Builder
         */
        public Builder setCancelText(String text) {
            mParams.cancelText = text;
            return this;
        }

        /**
         * 设置不能被点击的项，数字从0，1，2，3....依次增大
         *
         * @param menuPos 传入0，1，2，3...的数值，注意不能越界，即menuPos不能大于(menuList.size)
         *                如果不设置，默认都可点击
         * @return Builder
         */
        public Builder setNotClickMenu(int... menuPos) {
            // Each call replaces the earlier set; an index that matches no item is simply never
            // hit.
            mParams.notClickMenu.clear();
            for (int pos : menuPos) {
                mParams.notClickMenu.add(pos);
            }
            return this;
        }

        /**
         * 创建dialog并显示
         *
         * @return MgBottomDialog
         */
        public MgBottomDialog create() {
            // Returns null before anything is shown if the dialog has no window.
            final MgBottomDialog dialog = new MgBottomDialog(mParams.context, R.style.Theme_Light_NoTitle_Dialog);
            //获取dialog对应的Window对象
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) {
                return null;
            }
            // 自定义出入动画
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zero decor padding together with MATCH_PARENT width lets the sheet reach both screen
            // edges, and BOTTOM gravity anchors it.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            //通过Windows获取相关属性
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(wl);
            dialogWindow.setGravity(Gravity.BOTTOM);

            View view = LayoutInflater.from(mParams.context).inflate(R.layout.common_dialog_bottom_menu, null);
            TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            ViewGroup ll_menus = (ViewGroup) view.findViewById(R.id.lay_container);

            // 填充参数
            ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Divider params are full width and 1 px tall as given; the title and every item share
            // the single layParams instance.
            ViewGroup.LayoutParams lineLayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // 加载分割线尺寸转换
            float scale = mParams.context.getResources().getDisplayMetrics().density;
            // 1dp in pixels, rounded, is the unit for every dp padding below, so the rounding
            // compounds: density 2.75 gives 3 px, and 12 units then give 36 px rather than 33.
            int lineHeight = (int) (1.0f * scale + 0.5f);

            // 标题
            boolean havetitle = !TextUtils.isEmpty(mParams.menuTitle);
            if (havetitle) {
                TextView txt_title = new TextView(mParams.context);
                txt_title.setLayoutParams(layParams);
                txt_title.setGravity(Gravity.CENTER);
                txt_title.setTextColor(0xFF8F8E93);
                txt_title.setText(mParams.menuTitle);
                txt_title.setTextSize(13);
                // The title gets 12 units of horizontal and 15 of vertical padding, grey 13sp text
                // and the top background, followed by its own divider.
                int padding = lineHeight * 12;
                txt_title.setPadding(padding, lineHeight * 15, padding, lineHeight * 15);
                txt_title.setBackgroundResource(R.drawable.common_item_dialog_selector_top);
                ll_menus.addView(txt_title);

                View titlePartline = new View(mParams.context);
                titlePartline.setLayoutParams(lineLayParams);
                titlePartline.setBackgroundColor(0x99000000);
                ll_menus.addView(titlePartline);
            }

            for (int i = 0, j = mParams.menuList.size(); i < j; i++) {
                BottomMenu curr = mParams.menuList.get(i);
                TextView txt_item = new TextView(mParams.context);
                txt_item.setLayoutParams(layParams);
                int selectorId = R.drawable.common_item_dialog_selector_center;

                // With two or more items the first uses top (center under a title), the last uses
                // bottom and the rest center; a lone item uses single, or bottom under a title.
                // Three items and no title give top, center, bottom.
                if (mParams.menuList.size() > 1) { // 多个按钮的情况
                    if (i == 0) {
                        selectorId = havetitle ? R.drawable.common_item_dialog_selector_center : R.drawable.common_item_dialog_selector_top;
                    } else if (i == mParams.menuList.size() - 1) {
                        selectorId = R.drawable.common_item_dialog_selector_bottom;
                    }
                } else if (mParams.menuList.size() == 1) { // 只一个按钮的情况
                    selectorId = havetitle ? R.drawable.common_item_dialog_selector_bottom : R.drawable.common_item_dialog_selector_single;
                }

                int padding;
                // A zero padding field means 12dp; any other value is multiplied by the rounded
                // 1dp unit.
                if (curr.leftRightPadding == 0){
                    padding = lineHeight * 12;
                } else{
                    padding = curr.leftRightPadding * lineHeight;
                }

                int topBottomPadding;
                if (curr.topBottomPadding == 0){
                    topBottomPadding = lineHeight * 12;
                } else{
                    topBottomPadding = curr.topBottomPadding * lineHeight;
                }

                int textSize;
                if (curr.textSize == 0){
                    textSize = 20;
                } else{
                    textSize = curr.textSize;
                }

                txt_item.setBackgroundResource(selectorId);
                txt_item.setPadding(padding, topBottomPadding, padding, topBottomPadding);
                txt_item.setGravity(Gravity.CENTER);
                txt_item.setText(curr.funName);
                int textColor;
                // A non-zero textColor goes to Resources.getColor, so it must be a colour resource
                // id, not an ARGB value.
                if(curr.textColor==0){
                    textColor=0xFF007AFF;
                }else{
                    textColor= mParams.context.getResources().getColor(curr.textColor);
                }
                txt_item.setTextColor(textColor);
                txt_item.setTextSize(textSize);
                ll_menus.addView(txt_item);

                // Dividers go only between items, never after the last one.
                if (i != mParams.menuList.size() - 1) {
                    View partline = new View(mParams.context);
                    partline.setLayoutParams(lineLayParams);
                    partline.setBackgroundColor(0x99000000);
                    ll_menus.addView(partline);
                }

                // Indexes in notClickMenu get no listener at all and ignore taps; other items
                // report their index and then dismiss the dialog, and both happen only when a menu
                // listener is set.
                if (!mParams.notClickMenu.contains(i)) {
                    // 添加点击事件
                    final int pos = i;
                    txt_item.setOnClickListener(itemView -> {
                        VdsAgent.lambdaOnClick(itemView);
                        if (mParams.menuListener != null) {
                            mParams.menuListener.OnMenuClick(itemView, pos);
                            dialog.dismiss();
                        }
                    });
                }
            }

            // Without cancel text the button keeps the text from the layout.
            if (!TextUtils.isEmpty(mParams.cancelText)){
                btn_cancel.setText(mParams.cancelText);

            }
            // 点击取消
            if (mParams.cancelListener != null) {
                // A custom cancel listener replaces the default dismiss, so it has to close the
                // dialog itself if that is wanted.
                btn_cancel.setOnClickListener(mParams.cancelListener);
            } else {
                btn_cancel.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dialog.dismiss();
                });
            }
            // 将自定属性设置到dialog
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);

            // The dialog is shown here, so callers get back a dialog that is already visible;
            // VdsAgent.showDialog is told about it afterwards.
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
            return dialog;
        }
    }
}

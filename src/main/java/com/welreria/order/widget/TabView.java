/*
 * Lays out five equal-width tabs in a row, one per entry in titles, and keeps one of them styled
 * as selected. Each constructor runs initPageTitle, which inflates an item per title, stores it in
 * views with its index as tag, and wires a click handler. On a click the handler notifies the
 * listener, restyles the tabs through handleTitle and reports the position via OrderGioUtils.
 * handleTitle restyles every tab and records the chosen index in curIndex. The first tab is
 * selected during construction, before any listener can be registered, so that first selection is
 * never reported.
 */
package com.welreria.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.order.R;
import com.welreria.order.utils.OrderGioUtils;

public class TabView extends LinearLayout {
    public TabView(Context context) {
        super(context);
        initPageTitle(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageTitle(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPageTitle(context);
    }

    private Context mContext;
    private TextView tvTitle;
    /**
     * The order fixes the positions passed to the listener and to analytics; views has room for
     * five, so more titles would overflow it in initPageTitle.
     */
    private String[] titles = new String[]{"全部", "待付款", "待处理", "待评价", "退换货"};
    private View[] views = new View[5];

    /**
     * Index last styled as selected; a position outside the tabs passed to handleTitle leaves it
     * unchanged.
     */
    private int curIndex = 0;

    private void initPageTitle(Context context) {
        this.mContext = context;
        for (int i = 0; i < titles.length; i++) {
            View item = View.inflate(mContext, R.layout.order_tab_title, null);
            tvTitle = item.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);
            // Zero width with weight 1 makes the items share the row width equally.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.width = 0;
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            this.addView(item, layoutParams);
            views[i] = item;
            ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#7E7E7E"));
            ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            // The tag carries the index that the click handler reads back, so one handler shape
            // serves every tab.
            views[i].setTag(i);
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener is told first, then the tabs are restyled and the click is
                    // reported; with no listener set, the tab still restyles.
                    int position = (int) v.getTag();
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                    handleTitle(position);
                    OrderGioUtils.onTabGio(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        handleTitle(0);
    }

    /**
     * Public way to select a tab from code, for example to follow a pager; unlike a click, it does
     * not notify the listener or report to analytics.
     */
    public void handleTitle(int position) {
        for (int i = 0; i < titles.length; i++) {
            if (i != position) {
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#7E7E7E"));
                ((TextView) views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            } else {
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#0D0D0D"));
                curIndex = i;
                ((TextView) views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                Drawable drawable = getResources().getDrawable(R.drawable.order_underline_privilege_yellow);
                // Specs of 0 are unspecified, so the item reports its natural content width; for a
                // 45px item at density 3, dp2px(3) is 9, giving a 54px underline. Bounds must be
                // set because setCompoundDrawables draws with the drawable's current bounds.
                views[i].measure(0, 0);
                int indicatorWidth = views[i].getMeasuredWidth() + SizeUtils.dp2px(3);
                drawable.setBounds(0, 0,  indicatorWidth, drawable.getMinimumHeight());
                ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

}

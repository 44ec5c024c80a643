/*
 * Builds a horizontal strip of three equal-width tabs from the titles array and keeps one of them
 * highlighted. Each tab stores its index as a tag. A click reads that tag, reports it to the
 * optional OnTabSelectListener, then calls handleTitle to restyle every tab. Calling handleTitle
 * directly moves the highlight without notifying the listener, which is how the first tab is
 * selected on construction.
 */
package com.alnetor.module.mine.widget;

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
import com.alnetor.module.mine.R;

public class TabView extends LinearLayout {
    private String[] titles = new String[]{"全部", "已获取", "已失效"};
    private Context mContext;
    private TextView tvTitle;

    /**
     * The array has exactly three slots and is filled by index from titles, so titles must not
     * hold more entries than this.
     */
    private View[] views = new View[3];
    private int curIndex = 0;
    private OnTabSelectListener onTabSelectListener;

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

    /**
     * All constructors share this method. It appends one inflated title layout per entry, in title
     * order.
     */
    private void initPageTitle(Context context) {
        this.mContext = context;
        for (int i = 0; i < titles.length; i++) {
            View view = View.inflate(context, R.layout.mine_tab_title, null);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 makes the three tabs split the strip's width evenly.
            layoutParams.width = 0;
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            addView(view, layoutParams);

            views[i] = view;
            ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#8592A6"));
            ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            // The click handler casts this boxed index back to int, so the third tab yields 2.
            views[i].setTag(i);
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int mode = (int) v.getTag();
                    // A null listener is allowed. When one is set, it is called before handleTitle
                    // restyles the tabs.
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(mode);
                    }
                    handleTitle(mode);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The first tab starts selected. No listener can be set yet, so none is notified.
        handleTitle(0);
    }

    /**
     * Tab页面 点击之后，字体加粗，颜色变黑，底部显示下划线
     */
    public void handleTitle(int index) {
        // An index outside 0..2 matches no tab, so every tab gets the unselected style and
        // curIndex keeps its previous value.
        for (int i = 0; i < titles.length; i++) {
            if (i != index) {
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#8592A6"));
                ((TextView) views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            } else {
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ((TextView) views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#0F294D"));
                curIndex = i;
                ((TextView) views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);

                // Compound drawables are drawn with the bounds they are given. The underline is
                // therefore sized here to 20dp wide and its own minimum height before it is placed
                // below the text.
                Drawable underLine = getResources().getDrawable(R.drawable.mine_underline_privilege_yellow);
                views[i].measure(0, 0);
                int tvW = SizeUtils.dp2px(20);
                underLine.setBounds(0, 0, tvW, underLine.getMinimumHeight());
                ((TextView) views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, underLine);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}

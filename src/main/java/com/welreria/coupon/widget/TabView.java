/*
 * Horizontal strip of equally wide title tabs built from a list of strings. initPageTitle inflates
 * one title view per string and stores it in mViews by index. It wires each click to notify the
 * registered listener and then restyle the row through handleTitle, and it marks the first tab as
 * selected at the end. handleTitle relies on mViews having been built from a list of the same
 * size.
 */
package com.welreria.coupon.widget;

import android.content.Context;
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
import com.welreria.coupon.R;

import java.util.List;

public class TabView extends LinearLayout{

    private OnTabSelectListener mOnTabSelectListener;
    /**
     * Holds only the title of the most recently inflated tab; handleTitle looks each title up
     * again instead of using it.
     */
    private TextView mTvTitle;
    /**
     * Tab roots in title order, filled by initPageTitle and indexed by position in handleTitle.
     */
    private View[] mViews;
    public Context mContext;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //定义回调接口
    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 初始化页面顶部分类标题
     */
    public void initPageTitle(List<String> titles) {
        // Old tabs are cleared first, so a null or empty list leaves the strip empty while mViews
        // keeps its previous array.
        removeAllViews();
        if (titles == null || titles.isEmpty()){
            return;
        }
        int size = titles.size();

        mViews = new View[size];
        for (int i = 0; i < size; i++) {
            View view = View.inflate(mContext, R.layout.coupon_tab_title, null);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText(titles.get(i));
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 splits the strip's width equally among all tabs.
            param.width = 0;
            param.weight = 1;
            param.gravity = Gravity.CENTER;
            addView(view, param);
            mViews[i] = view;
            ((TextView) mViews[i].findViewById(R.id.tv_title)).setTextColor(0xff7e7e7e);
            ((TextView) mViews[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            // The index stored as the tag is what the click handler reads back to learn which tab
            // was hit.
            mViews[i].setTag(i);
            mViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The VdsAgent and NBSActionInstrumentation calls wrap the handler for click
                    // instrumentation and play no part in tab selection.
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int selectPosition = (int) v.getTag();
                    // The listener hears the new position before the titles are restyled; with no
                    // listener set, only the restyling happens.
                    if (mOnTabSelectListener != null) {
                        mOnTabSelectListener.onTabSelect(selectPosition);
                    }
                    handleTitle(selectPosition, titles);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Tab 0 starts out selected, and the listener is not notified for it.
        handleTitle(0, titles);
    }

    /**
     * Sets every tab to 15dp text. Unselected tabs turn grey, regular weight and lose their
     * underline, while the tab at position gets dark bold text and an underline drawable below it.
     * A position outside the list leaves every tab unselected.
     */
    public void handleTitle(int position, List<String> titles) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            if (i != position) {
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setTextColor(0xff7e7e7e);
                ((TextView) mViews[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            } else {
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setTextColor(0xff0d0d0d);
                ((TextView) mViews[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                Drawable dwl = getResources().getDrawable(R.drawable.coupon_underline_privilege_yellow);
                // measure(0, 0) passes an UNSPECIFIED spec, so the view reports its natural width
                // even before layout; the underline is that width plus 3dp.
                mViews[i].measure(0, 0);
                // setCompoundDrawables only draws a drawable whose bounds were set, so bounds are
                // given explicitly, using the drawable's minimum height.
                dwl.setBounds(0, 0, mViews[i].getMeasuredWidth() + SizeUtils.dp2px(3), dwl.getMinimumHeight());
                ((TextView) mViews[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, dwl);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        // Replaces any earlier listener; passing null stops notifications, because the click
        // handler checks for null.
        this.mOnTabSelectListener = onTabSelectListener;
    }
}

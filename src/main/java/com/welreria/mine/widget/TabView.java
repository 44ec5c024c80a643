/*
 * Builds a horizontal row of equal-width tab titles and styles exactly one of them as selected.
 * Setup inflates one title view per entry in titles, keeps it in views at the same index, tags it
 * with that index and gives it a click listener. A click reads the tag back, notifies the
 * registered listener and then restyles every title through handleTitle. Setup ends by calling
 * handleTitle with 0, so the first tab starts selected, and curIndex follows whichever position
 * was styled last.
 */
package com.welreria.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.mine.R;

public class TabView extends LinearLayout{

    /**
     * The length of this array sets every loop bound, and views holds only three entries, so it
     * must never list more than three titles.
     */
    private String [] titles={"全部","已获取","已失效"};
    private TextView tvTitle;
    private Context mContext;
    private View[] views=new View[3];
    private OnTabSelectListener onTabSelectListener;
    /**
     * Starts at 0 and is only written by handleTitle, when it styles a position as selected.
     */
    private int curIndex=0;

    public TabView(Context context) {
        super(context);
        initPageTitle(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageTitle(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPageTitle(context);
    }

    /**
     * Every constructor ends here, so each instance builds its titles once, after the superclass
     * has been set up.
     */
    private void initPageTitle(Context context) {
        mContext =context;
        for (int i = 0; i < titles.length; i++) {
            View view= View.inflate(context, R.layout.mine_tab_title,null);
            tvTitle=view.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);
            // A width of 0 with weight 1 splits the row evenly: a 360px row gives each of the
            // three titles 120px.
            LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.width=0;
            layoutParams.weight=1;
            layoutParams.gravity= Gravity.CENTER;
            addView(view,layoutParams);
            views[i]=view;
            ((TextView)views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#8592A6"));
            ((TextView)views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null,null,null,null);
            // The index is boxed into the tag and unboxed in onClick, so each listener can be the
            // same shape and still know its position.
            views[i].setTag(i);
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These instrumentation calls bracket the handler body; the exit call runs
                    // after the restyle.
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int position = (int) v.getTag();
                    // The listener is optional and runs before the restyle.
                    if(onTabSelectListener!=null){
                        onTabSelectListener.onTabSelect(position);
                    }
                    handleTitle(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Selects the first tab without notifying the listener.
        handleTitle(0);

    }

    /**
     * Unselected titles get the grey colour, normal weight and no drawable. A position outside 0
     * to 2 leaves every title unselected and curIndex unchanged; for example, 5 matches no index.
     */
    public void handleTitle(int curPosition) {
        for (int i = 0; i < titles.length; i++) {
            if (i!=curPosition){
                ((TextView)views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((TextView)views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#8592A6"));
                ((TextView)views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView)views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null,null,null,null);

            }else {
                ((TextView)views[i].findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((TextView)views[i].findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#0F294D"));
                curIndex=i;
                ((TextView)views[i].findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                Drawable drawable = getResources().getDrawable(R.drawable.mine_underline_privilege_yellow);
                views[i].measure(0,0);
                // The drawable is placed through setCompoundDrawables, which draws it within its
                // bounds, so the bounds are set first: 20dp wide, at the drawable's minimum
                // height, under the text.
                drawable.setBounds(0, 0,SizeUtils.dp2px(20) ,  drawable.getMinimumHeight());
                ((TextView)views[i].findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the callback.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener){
        this.onTabSelectListener=onTabSelectListener;
    }

    public interface OnTabSelectListener{
        void onTabSelect(int position);
    }

}

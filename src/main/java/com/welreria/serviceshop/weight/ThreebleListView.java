/*
 * Shows three single-choice lists that cascade: choosing a left row asks a listener for the center
 * rows, choosing a center row asks for the right rows, and choosing a right row reports the chosen
 * left, center and right items together. Adapters and listeners are attached through chainable
 * setters that return this. The adapters must be set before the setXList methods, which write into
 * them. onItemClick dispatches on which ListView was tapped and keeps the last clicked position of
 * each list, which later callbacks and resetCheckItem use to look up items and clear checks.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.BaseBaseAdapter;
import com.welreria.serviceshop.adapter.SimpleTextAdapter2;
import com.welreria.serviceshop.util.CommonUtil;

import java.util.List;

/**
 * LEFTD, CENTER and RIGHTD are the item types of the left, center and right lists; this one
 * listener handles clicks from all three ListViews.
 */
public class ThreebleListView<LEFTD,CENTER,RIGHTD> extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView lv_left;
    private ListView lv_center;
    private ListView lv_right;
    /**
     * All three positions start at 0, so a center or right click before any left click looks up
     * left item 0.
     */
    private int mLeftLastPosition; //记录左边列表上一次点击的位置
    private int mCenterLastPosition; //记录中间列表上一次点击的位置
    private int mRightLastPosition; //记录右边列表上一次点击的位置
    private BaseBaseAdapter<LEFTD> mLeftAdapter; //左边列表的adapter
    private BaseBaseAdapter<CENTER> mCenterAdapter; //中间列表的adapter
    private BaseBaseAdapter<RIGHTD> mRightAdapter; //右边列表的adapter
    private OnLeftItemClickListener<LEFTD,CENTER> mOnLeftItemClickListener; //左边列表点击接口回调
    private OnCenterItemClickListener<CENTER,RIGHTD> mOnCenterItemClickListener; //中间列表点击接口回调
    private OnRightItemClickListener<LEFTD,CENTER,RIGHTD> mOnRightItemClickListener; //右边列表点击接口回调
    private OnCenterItemClick<LEFTD,CENTER> onCenterItemClick; //中间列表点击最终回调

    /**
     * Returns the rows for the center list after a left click; the result replaces the center
     * adapter's whole list.
     */
    public interface OnLeftItemClickListener<LEFTD,CENTER>{
        List<CENTER> provideLeftList(LEFTD t, int position);
    }
    /**
     * Returns the rows for the right list after a center click; the result replaces the right
     * adapter's whole list.
     */
    public interface OnCenterItemClickListener<CENTER,RIGHTD>{
        List<RIGHTD> provideCenterList(CENTER t, int position);
    }
    /**
     * Receives the items at the remembered left and center positions plus the clicked right item.
     */
    public interface OnRightItemClickListener<LEFTD,CENTER,RIGHTD>{
        void onRightItemClick(LEFTD leftt, CENTER centert, RIGHTD rightt,int position);
    }

    /**
     * Fires on each center click after the right list is refilled, with the item at the remembered
     * left position.
     */
    public interface OnCenterItemClick<LEFTD,CENTER>{
        void onCenterItemClick(LEFTD leftt,CENTER centert,int position);
    }

    public ThreebleListView(Context context) {
        this(context,null);
    }

    /**
     * The one-argument constructor delegates here, so init runs once whichever constructor is
     * used.
     */
    public ThreebleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreebleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this view itself; the layout must contain lv_left, lv_center and lv_right,
        // since each is used right away.
        inflate(context, R.layout.serviceshop_merge_filter_threeble_list,this);
        lv_left = findViewById(R.id.lv_left);
        lv_center = findViewById(R.id.lv_center);
        lv_right = findViewById(R.id.lv_right);

        // Single choice keeps at most one checked row per list, which the click handler and
        // resetCheckItem clear by position.
        lv_left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_center.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv_left.setOnItemClickListener(this);
        lv_center.setOnItemClickListener(this);
        lv_right.setOnItemClickListener(this);
    }

    /**
     * Only SimpleTextAdapter2 is accepted here, stored under its BaseBaseAdapter type.
     */
    public ThreebleListView<LEFTD,CENTER,RIGHTD> leftAdapter(SimpleTextAdapter2<LEFTD> adapter){
        this.mLeftAdapter = adapter;
        lv_left.setAdapter(adapter);
        return this;
    }

    public  ThreebleListView<LEFTD,CENTER,RIGHTD> centerAdapter(SimpleTextAdapter2<CENTER> adapter){
        this.mCenterAdapter = adapter;
        lv_center.setAdapter(adapter);
        return this;
    }

    public  ThreebleListView<LEFTD,CENTER,RIGHTD> rightAdapter(SimpleTextAdapter2<RIGHTD> adapter){
        this.mRightAdapter = adapter;
        lv_right.setAdapter(adapter);
        return this;
    }

    /**
     * Replaces the rows and checks defaultSelected unless it is AdapterView.INVALID_POSITION; the
     * remembered click position is not changed, so callbacks still use the last clicked row.
     */
    public void setLeftList(List<LEFTD> data,int defaultSelected){
        mLeftAdapter.setList(data);
        if(defaultSelected != AdapterView.INVALID_POSITION){
            lv_left.setItemChecked(defaultSelected,true);
        }
    }

    public void setCenterList(List<CENTER> data,int defaultSelected){
        mCenterAdapter.setList(data);
        if(defaultSelected != AdapterView.INVALID_POSITION){
            lv_center.setItemChecked(defaultSelected,true);
        }
    }

    public void setRightList(List<RIGHTD> data,int defaultSelected){
        mRightAdapter.setList(data);
        if(defaultSelected != AdapterView.INVALID_POSITION){
            lv_right.setItemChecked(defaultSelected,true);
        }

    }

    public ThreebleListView<LEFTD,CENTER,RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD,CENTER> mOnLeftItemClickListener){
        this.mOnLeftItemClickListener = mOnLeftItemClickListener;
        return this;
    }

    public ThreebleListView<LEFTD,CENTER,RIGHTD> onCenterItemClickListener(OnCenterItemClickListener<CENTER,RIGHTD> mOnCenterItemClickListener){
        this.mOnCenterItemClickListener = mOnCenterItemClickListener;
        return this;
    }

    public ThreebleListView<LEFTD,CENTER,RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD,CENTER,RIGHTD> mOnRightItemClickListener){
        this.mOnRightItemClickListener = mOnRightItemClickListener;
        return this;
    }

    public ThreebleListView<LEFTD,CENTER,RIGHTD> onCenterClick(OnCenterItemClick<LEFTD,CENTER> onCenterItemClick){
        this.onCenterItemClick = onCenterItemClick;
        return this;
    }

    public ListView getLeftListView(){
        return lv_left;
    }

    public ListView geCenterListView(){
        return lv_center;
    }

    public ListView getRightListView(){
        return lv_right;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        //防止快速点击
        if(CommonUtil.isFastDoubleClick()){
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        // Without left or right adapters nothing is dispatched; the center adapter is not checked
        // here, so left and center clicks with listeners set also need it.
        if(mLeftAdapter == null || mRightAdapter == null){
            NBSActionInstrumentation.onItemClickExit();
            return;
        }

        if(adapterView == lv_left){
            //左边列表点击
            mLeftLastPosition = position;
            if(mOnLeftItemClickListener != null){
                // The tapped left item chooses the center rows; tapping row 3 passes item 3 and
                // position 3 to provideLeftList.
                LEFTD t = mLeftAdapter.getItem(position);
                mCenterAdapter.setList(mOnLeftItemClickListener.provideLeftList(t,position));
            }
            // A new left choice unchecks the previous center row so a stale center selection is
            // not shown, and the center position starts again at 0 for the replaced center list.
            lv_center.setItemChecked(mCenterLastPosition,false);
            mCenterLastPosition = 0;
        }else if(adapterView == lv_center){
            //中间列表点击
            mCenterLastPosition = position;
            if(mOnCenterItemClickListener != null){
                CENTER t = mCenterAdapter.getItem(position);
                mRightAdapter.setList(mOnCenterItemClickListener.provideCenterList(t,position));
            }
            if(onCenterItemClick != null){
                // Reports the remembered left item with the just-clicked center item, since
                // mCenterLastPosition was set to position above.
                onCenterItemClick.onCenterItemClick(mLeftAdapter.getItem(mLeftLastPosition),mCenterAdapter.getItem(mCenterLastPosition),position);
            }
            // The old right check is cleared because the right list may have been replaced;
            // mRightLastPosition keeps its value until the next right click.
            lv_right.setItemChecked(mRightLastPosition,false);
        }else{
            //右边列表点击
            mRightLastPosition = position;
            if(mOnRightItemClickListener != null){
                // All three items come from remembered positions; the right one is the tapped row,
                // since its position was just stored.
                mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftLastPosition),mCenterAdapter.getItem(mCenterLastPosition),mRightAdapter.getItem(mRightLastPosition),position);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 重置默认Item
     */
    public void resetCheckItem() {
        // Unchecks the last clicked row in each list; the stored positions remain, so later
        // lookups and clears still use them.
        lv_left.setItemChecked(mLeftLastPosition,false);
        lv_center.setItemChecked(mCenterLastPosition,false);
        lv_right.setItemChecked(mRightLastPosition,false);
    }
}

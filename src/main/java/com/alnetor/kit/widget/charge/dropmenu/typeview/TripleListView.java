/*
 * Hosts three single-choice ListViews inflated from one layout and drives them as a left, center
 * and right cascade. Callers attach a text adapter to each list through the chained setters, fill
 * the lists with setLeftList, setCenterList and setRightList, and register callbacks. One
 * item-click handler serves all three lists. It remembers the last tapped row of each list and
 * uses those positions to give the right-click callback the item from every column. A tap in one
 * column clears the checked row of the next column, so a selection made under an earlier parent
 * does not stay highlighted.
 */
package com.alnetor.kit.widget.charge.dropmenu.typeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.kit.widget.R;
import com.alnetor.kit.widget.charge.dropmenu.adapter.DropMenuBaseAdapter;
import com.alnetor.kit.widget.charge.dropmenu.adapter.SimpleTextAdapter2;
import com.rm.kit.widget.util.WidgetUtils;

import java.util.List;

/**
 * @Describe 三联列表
 */
public class TripleListView<LEFTD, CENTER, RIGHTD> extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Looked up once in init; the getters below return these same instances.
     */
    private ListView lv_left, lv_center, lv_right;

    private DropMenuBaseAdapter<LEFTD> mLeftAdapter;
    /**
     * Row of the last tap in the left list, written only by onItemClick; it starts at 0, so before
     * any left tap the center and right callbacks read the left item at index 0.
     */
    private int mLeftLastPosition;
    private DropMenuBaseAdapter<CENTER> mCenterAdapter;
    /**
     * Row of the last center tap; used for the center item passed to the center and right
     * callbacks, and unchecked when the left list is tapped.
     */
    private int mCenterLastPosition;
    private DropMenuBaseAdapter<RIGHTD> mRightAdapter;
    /**
     * Row of the last right tap; unchecked when the center list is tapped and by resetCheckItem.
     */
    private int mRightLastPosition;

    private OnLeftItemClickListener<LEFTD, CENTER> mOnLeftItemClickListener;
    private OnCenterItemClickListener<CENTER, RIGHTD> mOnCenterItemClickListener;
    private OnRightItemClickListener<LEFTD, CENTER, RIGHTD> mOnRightItemClickListener;
    /**
     * Extra center callback that also receives the left item at mLeftLastPosition.
     */
    private OnCenterItemClick<LEFTD, CENTER> onCenterItemClick;

    public TripleListView(Context context) {
        this(context, null);
    }

    public TripleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TripleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the three-list layout with this view as the parent, so the lookups below find
        // the lists among this view's children.
        inflate(context, R.layout.dropmenu_merge_filter_threeble_list, this);
        this.lv_left = (ListView) findViewById(R.id.lv_left);
        this.lv_center = (ListView) findViewById(R.id.lv_center);
        this.lv_right = (ListView) findViewById(R.id.lv_right);

        // Single choice mode lets setItemChecked keep at most one highlighted row per list.
        this.lv_left.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.lv_center.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.lv_right.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The same handler serves all three lists and tells them apart by the parent it receives.
        this.lv_left.setOnItemClickListener(this);
        this.lv_center.setOnItemClickListener(this);
        this.lv_right.setOnItemClickListener(this);
    }

    /**
     * Stores the adapter both in the field and on the list. It must be set before setLeftList,
     * which calls setList on the field, and before any tap, because onItemClick returns early
     * while the left or right adapter is null.
     */
    public TripleListView<LEFTD, CENTER, RIGHTD> leftAdapter(SimpleTextAdapter2<LEFTD> leftAdapter) {
        this.mLeftAdapter = leftAdapter;
        this.lv_left.setAdapter(leftAdapter);
        return this;
    }

    public TripleListView<LEFTD, CENTER, RIGHTD> centerAdapter(SimpleTextAdapter2<CENTER> centerAdapter) {
        this.mCenterAdapter = centerAdapter;
        this.lv_center.setAdapter(centerAdapter);
        return this;
    }

    public TripleListView<LEFTD, CENTER, RIGHTD> rightAdapter(SimpleTextAdapter2<RIGHTD> rightAdapter) {
        this.mRightAdapter = rightAdapter;
        this.lv_right.setAdapter(rightAdapter);
        return this;
    }

    /**
     * Replaces the left data and checks leftPosition unless it is -1. The checked row is not
     * copied into mLeftLastPosition, so the callbacks keep using the last tapped row.
     */
    public void setLeftList(List<LEFTD> dataList, int leftPosition) {
        mLeftAdapter.setList(dataList);
        if (leftPosition != -1) {
            lv_left.setItemChecked(leftPosition, true);
        }
    }

    /**
     * Same contract as setLeftList: -1 means no row is checked, and mCenterLastPosition is left
     * unchanged.
     */
    public void setCenterList(List<CENTER> dataList, int centerPosition) {
        mCenterAdapter.setList(dataList);
        if (centerPosition != -1) {
            lv_center.setItemChecked(centerPosition, true);
        }
    }

    /**
     * Same contract as setLeftList, applied to the right list.
     */
    public void setRightList(List<RIGHTD> dataList, int rightPosition) {
        mRightAdapter.setList(dataList);
        if (rightPosition != -1) {
            lv_right.setItemChecked(rightPosition, true);
        }
    }

    /**
     * Each listener setter returns this so it can be chained after the adapter setters.
     */
    public TripleListView<LEFTD, CENTER, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, CENTER> leftItemClickListener) {
        this.mOnLeftItemClickListener = leftItemClickListener;
        return this;
    }

    public TripleListView<LEFTD, CENTER, RIGHTD> onCenterItemClickListener(OnCenterItemClickListener<CENTER, RIGHTD> centerItemClickListener) {
        this.mOnCenterItemClickListener = centerItemClickListener;
        return this;
    }

    public TripleListView<LEFTD, CENTER, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, CENTER, RIGHTD> rightItemClickListener) {
        this.mOnRightItemClickListener = rightItemClickListener;
        return this;
    }

    public TripleListView<LEFTD, CENTER, RIGHTD> onCenterClick(OnCenterItemClick<LEFTD, CENTER> onCenterItemClick) {
        this.onCenterItemClick = onCenterItemClick;
        return this;
    }

    public ListView getLeftListView() {
        return lv_left;
    }

    public ListView geCenterListView() {
        return lv_center;
    }

    public ListView getRightListView() {
        return lv_right;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit instrumentation calls bracket the handler. Every early return below
        // calls the exit hook first, so each enter call is matched.
        VdsAgent.onItemClick(this, parent, view, position, id);
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Taps that the fast double click check flags are dropped without touching any state.
        if (WidgetUtils.isFastDoubleClick()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        if (mLeftAdapter == null || mRightAdapter == null) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        // Example: tapping left row 2, then center row 1, then right row 4 stores 2, 1 and 4. The
        // right callback then receives the left item at 2, the center item at 1, the right item at
        // 4 and index 4.
        if (parent == lv_left) {
            mLeftLastPosition = position;
            if (mOnLeftItemClickListener != null) {
                LEFTD leftData = mLeftAdapter.getItem(position);
                mOnLeftItemClickListener.provideLeftList(leftData, position);
            }
            // Unchecks the center row from an earlier tap, since it belonged to the previous left
            // item; the stored center position itself is kept.
            lv_center.setItemChecked(mCenterLastPosition, false);
        } else if (parent == lv_center) {
            mCenterLastPosition = position;
            if (mOnCenterItemClickListener != null) {
                CENTER centerData = mCenterAdapter.getItem(position);
                mOnCenterItemClickListener.provideCenterList(centerData, position);
            }
            if (onCenterItemClick != null) {
                // Reads the left item at the last tapped left position, which is 0 if the left
                // list was never tapped.
                onCenterItemClick.onCenterItemClick(mLeftAdapter.getItem(mLeftLastPosition), mCenterAdapter.getItem(mCenterLastPosition), mCenterLastPosition);
            }
            // Unchecks the right row from an earlier tap, for the same reason as the center list
            // is cleared after a left tap.
            lv_right.setItemChecked(mRightLastPosition, false);
        } else {
            mRightLastPosition = position;
            if (mOnRightItemClickListener != null) {
                LEFTD leftData = mLeftAdapter.getItem(mLeftLastPosition);
                CENTER centerData = mCenterAdapter.getItem(mCenterLastPosition);
                RIGHTD rightData = mRightAdapter.getItem(position);
                mOnRightItemClickListener.onRightItemClick(leftData, centerData, rightData, position);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Unchecks the last tapped row of each list but keeps the stored positions, so later callbacks
     * still read those rows.
     */
    public void resetCheckItem() {
        lv_left.setItemChecked(mLeftLastPosition, false);
        lv_center.setItemChecked(mCenterLastPosition, false);
        lv_right.setItemChecked(mRightLastPosition, false);
    }

    /** 回调接口 */
    public interface OnLeftItemClickListener<LEFTD, CENTER> {
        /**
         * Called on a left tap with the tapped item and its index.
         */
        List<CENTER> provideLeftList(LEFTD leftData, int itemIndex);
    }

    /**
     * Called on a center tap with the tapped item and its index.
     */
    public interface OnCenterItemClickListener<CENTER, RIGHTD> {
        List<RIGHTD> provideCenterList(CENTER centerData, int itemIndex);
    }

    /**
     * Called on a right tap with the items remembered for all three columns.
     */
    public interface OnRightItemClickListener<LEFTD, CENTER, RIGHTD> {
        /**
         * @param leftData    第一列item的data
         * @param centerData  第二列item的data
         * @param rightData   第三列item的data
         * @param rightIndex  第三列item的index
         */
        void onRightItemClick(LEFTD leftData, CENTER centerData, RIGHTD rightData, int rightIndex);
    }

    /**
     * Called on a center tap after OnCenterItemClickListener, with the remembered left item and
     * the tapped center item.
     */
    public interface OnCenterItemClick<LEFTD, CENTER> {
        void onCenterItemClick(LEFTD left, CENTER center, int centerIndex);
    }
}

/*
 * Builds a filter panel from a four-column RecyclerView grid, a range seek bar, and reset and
 * confirm buttons. Callers set the top grid data, titles and bottom list, then call build, which
 * installs the grid layout manager and the seek bar listener. Item taps reach onClick. Labels
 * listed in mDotType form a single-choice top group, and every other item toggles its check and is
 * tracked in mCheckedMap by index. Each tap or range change recomputes whether anything is
 * selected and restyles the reset button. Confirm reports the selection to the
 * OnFilterDoneListener, and reset clears it.
 */
package com.alnetor.kit.widget.charge.dropmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.kit.widget.R;
import com.alnetor.kit.widget.charge.dropmenu.adapter.DoubleGridAdapter;
import com.alnetor.kit.widget.charge.dropmenu.holder.ItemViewHolder;
import com.alnetor.kit.widget.charge.dropmenu.interfaces.OnFilterDoneListener;
import com.alnetor.kit.widget.charge.dropmenu.weiget.RangeSeekBar;
import com.rm.kit.widget.util.WidgetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {
    RecyclerView recyclerView;
    TextView tvDotBusinessHour;
    RangeSeekBar rsb;
    Button btReset;
    Button btConfirm;
    /**
     * Tag of the top item captured at the last confirm, or null when no top item was selected.
     */
    ItemViewHolder.ItemViewHolderTag top;
    private List<String> mTopGridData, mBottomGridList, titles;
    private TextView mTopSelectedTextView, mBottomSelectedTextView;
    private OnFilterDoneListener mOnFilterDoneListener;
    /**
     * Checked non-top items keyed by their tag index; onClick and reset keep it in step with each
     * item's checked state.
     */
    private HashMap<Integer, ItemViewHolder.ItemViewHolderTag> mCheckedMap = new HashMap<>();
    /**
     * mDotServiceSelected is true while a top item or any checked item exists; mRsbChanged is true
     * while the seek bar is off its default index pair. Either one enables the reset button.
     */
    private boolean mDotServiceSelected, mRsbChanged;
    private DoubleGridAdapter doubleGridAdapter;// 网格 Adapter

    /**
     * Labels that put an item in the single-choice top group; onClick compares each tapped tag's
     * text against them.
     */
    String mDotType[] = new String[]{"授权4S店", "新能源展厅"};

    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates the grid layout into this view. Only the confirm button gets a listener here;
        // the reset button is wired later by changeResetBtnStyle.
        setBackgroundColor(Color.WHITE);
        View view = inflate(context, R.layout.dropmenu_merge_filter_double_grid, this);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvDotBusinessHour = view.findViewById(R.id.tv_dot_business_hour);
        rsb = view.findViewById(R.id.rsb);
        btReset = view.findViewById(R.id.bt_reset);
        btConfirm = view.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickDone();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public BetterDoubleGridView setmTopGridData(List<String> gridData) {
        this.mTopGridData = gridData;
        return this;
    }

    public BetterDoubleGridView setTitleData(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public BetterDoubleGridView setmBottomGridList(List<String> bottomGridList) {
        this.mBottomGridList = bottomGridList;
        return this;
    }

    public BetterDoubleGridView build() {
        // Four spans per row: header rows take all four, and other cells take one each.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and the position just after the top items are full-width rows.
                // Example: with three top items, positions 0 and 4 span four columns, while
                // positions 1 to 3 and 5 onward span one. mTopGridData must be set before the grid
                // is laid out.
                if (position == 0 || position == (mTopGridData.size() + 1)) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        rsb.setOnRangeChangedListener((rangeSeekBar, min, max, minIndex, maxIndex) -> {
            // The index pair 2 and 18 counts as unchanged; any other pair marks the range as
            // changed.
            if (minIndex == 2 && maxIndex == 18) {
                mRsbChanged = false;
            } else {
                mRsbChanged = true;
            }
            changeResetBtnStyle();
        });
        return this;
    }

    /**
     * 改变重置按钮的样式
     */
    private void changeResetBtnStyle() {
        // With nothing selected and the range unchanged, the button turns translucent grey (alpha
        // 0x4c) and loses its listener, so taps do nothing. Otherwise it gets full color and a
        // listener that calls reset.
        if (!mDotServiceSelected & !mRsbChanged) {
            btReset.setTextColor(Color.parseColor("#4c4a4a4a"));
            btReset.setOnClickListener(null);
        } else {
            btReset.setTextColor(WidgetUtils.getColor(R.color._4a4a4a));
            btReset.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                reset();
            });
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The view with id imageView closes the filter. Every other clicked view is cast to a
        // TextView whose tag is an ItemViewHolderTag.
        if (v.getId() == R.id.imageView) {
            mOnFilterDoneListener.onFilterClose();
        } else {
            TextView textView = (TextView) v;
            ItemViewHolder.ItemViewHolderTag tag = (ItemViewHolder.ItemViewHolderTag) textView.getTag();
            // Tapping the top item that is already selected deselects it. This check runs before
            // the mDotType test, so a second tap toggles the item off instead of reselecting it.
            if (textView == mTopSelectedTextView) {
                mTopSelectedTextView = null;
                textView.setSelected(false);
            } else if (textView == mBottomSelectedTextView) {
                mBottomSelectedTextView = null;
                textView.setSelected(false);
            } else if (Arrays.asList(mDotType).contains(tag.getS())) {
                // Selecting a new top item clears the previous one, so at most one top item stays
                // selected.
                if (mTopSelectedTextView != null) {
                    mTopSelectedTextView.setSelected(false);
                }
                mTopSelectedTextView = textView;
                textView.setSelected(true);
            } else {
                // Other items toggle independently. The map entry is added or removed together
                // with the check, so the map holds only checked items.
                if (tag.getFtv().isChecked()) {
                    tag.getFtv().setChecked(false);
                    mCheckedMap.remove(tag.getIndex());
                } else {
                    tag.getFtv().setChecked(true);
                    mCheckedMap.put(tag.getIndex(), tag);
                }
            }
            // Recomputed after every tap so the reset button style matches the current selection.
            mDotServiceSelected = mTopSelectedTextView != null || !mCheckedMap.isEmpty();
            changeResetBtnStyle();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.mOnFilterDoneListener = onFilterDoneListener;
        return this;
    }

    /**
     * Passes the selection to the listener: the top item as a 1-based index (0 when none) with its
     * text, the checked items as a comma-separated list of 1-based indices, and the seek bar's two
     * current values.
     */
    public void clickDone() {
        if (mTopSelectedTextView != null) {
            top = (ItemViewHolder.ItemViewHolderTag) mTopSelectedTextView.getTag();
        } else {
            top = null;
        }

        // Copies the checked tags in HashMap key iteration order, so the joined indices follow
        // that order rather than the order of the taps.
        Iterator<Integer> iterator = mCheckedMap.keySet().iterator();
        List<ItemViewHolder.ItemViewHolderTag> arrayList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        while (iterator.hasNext()) {
            int id = iterator.next();
            arrayList.add(mCheckedMap.get(id));
        }
        // Adds a comma after every index except the last. Example: checked indices 0 and 3 become
        // "1,4", and an empty map gives an empty string.
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == arrayList.size() - 1) {
                buffer.append("" + (arrayList.get(i).getIndex() + 1));
            } else {
                buffer.append((arrayList.get(i).getIndex() + 1) + ",");
            }
        }
        if (mOnFilterDoneListener != null) {
            mOnFilterDoneListener.onFilterGoResult(2, top == null ? 0 : top.getIndex() + 1, top == null ? null : top.getS(),
                    buffer.toString(), rsb.getCurrentValue()[0], rsb.getCurrentValue()[1]);
        }
    }

    /**
     * Tells the listener first, then clears the top selection, unchecks the tracked items, resets
     * the seek bar and returns the reset button to its disabled style.
     */
    public void reset() {
        mOnFilterDoneListener.onFilterReset();
        if (mTopSelectedTextView != null) {
            mTopSelectedTextView.setSelected(false);
            mTopSelectedTextView = null;
        }

        // Removes through the iterator so the map can shrink while it is being walked without a
        // ConcurrentModificationException. Only entries whose view is still checked are unchecked
        // and removed.
        Iterator<Integer> iterator = mCheckedMap.keySet().iterator();
        while (iterator.hasNext()) {
            int id = iterator.next();
            ItemViewHolder.ItemViewHolderTag tag = mCheckedMap.get(id);
            if (tag.getFtv().isChecked()) {
                tag.getFtv().setChecked(false);
                iterator.remove();
            }
        }
        rsb.resetBar();
        btReset.setTextColor(Color.parseColor("#4c4a4a4a"));

        // Clearing both flags and the listener leaves the same state that changeResetBtnStyle sets
        // when nothing is selected.
        mDotServiceSelected = false;
        mRsbChanged = false;
        btReset.setOnClickListener(null);
    }


}

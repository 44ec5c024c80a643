/*
 * A white LinearLayout filter panel that inflates a grid RecyclerView, a range seek bar and reset
 * and confirm buttons, then collects the user's picks and reports them through an
 * OnFilterDoneListener. Callers chain the setters and build(), and the top grid data must be set
 * before the grid is laid out, because the span lookup reads its size. Grid item clicks arrive in
 * onClick: items whose text is in mDotType behave as a single choice, and all others toggle in and
 * out of mCheckedMap. onClick and the seek bar listener both update two flags that decide whether
 * the reset button is active. Confirm sends the current selection through clickDone, and reset
 * clears the selection and the flags.
 */
package com.rm.kit.widget.charge.dropmenu.view;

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
import com.rm.kit.widget.R;
import com.rm.kit.widget.charge.dropmenu.adapter.DoubleGridAdapter;
import com.rm.kit.widget.charge.dropmenu.holder.ItemViewHolder;
import com.rm.kit.widget.charge.dropmenu.interfaces.OnFilterDoneListener;
import com.rm.kit.widget.charge.dropmenu.weiget.RangeSeekBar;
import com.rm.kit.widget.util.WidgetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener
{
    RecyclerView recyclerView;
    private List<String> titles;
    private List<String> mTopGridData;
    private List<String> mBottomGridList;
    private DoubleGridAdapter doubleGridAdapter;
    private OnFilterDoneListener mOnFilterDoneListener;
    private TextView mTopSelectedTextView;
    private TextView mBottomSelectedTextView;
    /**
     * Checked multi-select items, keyed by their item index, so toggling the same item twice
     * removes the entry it added.
     */
    private HashMap<Integer, ItemViewHolder.ItemViewHolderTag> mCheckedMap = new HashMap<>();
    /**
     * Tag of the single-choice selection, captured by clickDone at confirm time, or null if
     * nothing is picked.
     */
    ItemViewHolder.ItemViewHolderTag top;
    /**
     * Item texts that act as the single-choice group in onClick rather than as toggles.
     */
    String[] mDotType = {"授权4S店", "新能源展厅"};
    TextView tvDotBusinessHour;
    RangeSeekBar rsb;
    /**
     * True while a single-choice item is selected or mCheckedMap is non-empty.
     */
    private boolean mDotServiceSelected;
    /**
     * True while the seek bar sits anywhere other than the pair of values the range listener
     * treats as unchanged.
     */
    private boolean mRsbChanged;

    Button btReset;
    Button btConfirm;

    public BetterDoubleGridView(Context context)
    {
        // Delegates to the two-argument constructor, so init runs once per instance.
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context mContext)
    {

        setBackgroundColor(Color.WHITE);
        // Inflates the merge layout straight into this view, so the child lookups below search
        // this panel.
        View mInflate = inflate(mContext, R.layout.dropmenu_merge_filter_double_grid, this);
        recyclerView = (RecyclerView) mInflate.findViewById(R.id.recyclerView);
        tvDotBusinessHour = (TextView) mInflate.findViewById(R.id.tv_dot_business_hour);
        rsb = (RangeSeekBar) mInflate.findViewById(R.id.rsb);
        btReset = (Button) mInflate.findViewById(R.id.bt_reset);
        btConfirm = (Button) mInflate.findViewById(R.id.bt_confirm);
        // Confirm only reports the current selection through clickDone and does not clear it;
        // analytics hooks bracket the call.
        btConfirm.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickDone();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each setter returns this so the calls can be chained ahead of build().
     */
    public BetterDoubleGridView setmTopGridData(List<String> mTopGridData)
    {
        this.mTopGridData = mTopGridData;
        return this;
    }

    public BetterDoubleGridView setTitleData(List<String> titleData)
    {
        this.titles = titleData;
        return this;
    }

    public BetterDoubleGridView setmBottomGridList(List<String> mBottomGridList)
    {
        this.mBottomGridList = mBottomGridList;
        return this;
    }

    public BetterDoubleGridView build()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Positions 0 and mTopGridData.size() + 1 fill all 4 columns as full-width rows;
                // with 2 top items, positions 0 and 3 span 4 and every other position takes one
                // column.
                if (position == 0 || position == mTopGridData.size() + 1)
                {
                    return 4;
                } else
                {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        rsb.setOnRangeChangedListener((view, min, max, minPercent, maxPercent) ->
        {
            // Only the exact pair 2 and 18 counts as unchanged; any other pair marks the bar as
            // moved and the reset button becomes active.
            if (minPercent == 2 && maxPercent == 18)
            {
                mRsbChanged = false;
            } else
            {
                mRsbChanged = true;
            }
            changeResetBtnStyle();
        });
        return this;
    }

    /**
     * 根据条件改变reset按钮样式
     */
    private void changeResetBtnStyle()
    {
        // The reset button is dimmed and its listener removed only when no item is selected and
        // the bar is unchanged.
        if (!mDotServiceSelected & !mRsbChanged)
        {
            btReset.setTextColor(Color.parseColor("#4c4a4a4a"));
            btReset.setOnClickListener(null);
        } else
        {
            btReset.setTextColor(WidgetUtils.getColor(R.color._4a4a4a));
            btReset.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                reset();
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The close icon shares this listener; it closes the filter and returns before the item
        // handling below.
        if (v.getId() == R.id.imageView)
        {
            mOnFilterDoneListener.onFilterClose();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Every other view reaching here must be a TextView tagged with an ItemViewHolderTag.
        TextView clickView = (TextView) v;
        ItemViewHolder.ItemViewHolderTag tn = (ItemViewHolder.ItemViewHolderTag) clickView.getTag();
        // Clicking the currently selected item again deselects it.
        if (clickView == mTopSelectedTextView)
        {
            mTopSelectedTextView = null;
            clickView.setSelected(false);
        } else if (clickView == mBottomSelectedTextView)
        {
            mBottomSelectedTextView = null;
            clickView.setSelected(false);
        } else
        {
            // A single-choice item replaces any earlier single-choice selection.
            if (Arrays.asList(mDotType).contains(tn.getS()))
            {
                if (mTopSelectedTextView != null)
                {
                    mTopSelectedTextView.setSelected(false);
                }
                mTopSelectedTextView = clickView;
                clickView.setSelected(true);
            } else
            {
                // Other items flip their checked state and are added to or removed from
                // mCheckedMap to match.
                if (tn.getFtv().isChecked())
                {
                    tn.getFtv().setChecked(false);
                    mCheckedMap.remove(Integer.valueOf(tn.getIndex()));
                } else
                {

                    tn.getFtv().setChecked(true);
                    mCheckedMap.put(tn.getIndex(), tn);
                }
            }
        }
        // Recomputed after every click so the reset button reflects the new selection.
        if (mTopSelectedTextView == null && mCheckedMap.isEmpty())
            mDotServiceSelected = false;
        else
            mDotServiceSelected = true;

        changeResetBtnStyle();
        NBSActionInstrumentation.onClickEventExit();
    }

    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener)
    {
        this.mOnFilterDoneListener = onFilterDoneListener;
        return this;
    }

    public void clickDone()
    {
        if (mTopSelectedTextView != null)
        {
            top = (ItemViewHolder.ItemViewHolderTag) mTopSelectedTextView.getTag();
        } else
        {
            top = null;
        }
        // Checked tags are collected in HashMap key order, not in click order.
        Iterator<Integer> iterator = mCheckedMap.keySet().iterator();
        List<ItemViewHolder.ItemViewHolderTag> array = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext())
        {
            array.add(mCheckedMap.get(iterator.next()));
        }
        // Joins the 1-based indexes with commas; checked indexes 0 and 3 give "1,4", and an empty
        // map gives "".
        for (int i = 0; i < array.size(); i++)
        {
            if (i == array.size() - 1)
            {
                sb.append("" + (array.get(i).getIndex() + 1));
            } else
            {
                sb.append(array.get(i).getIndex() + 1 + ",");
            }
        }
        // The multi-select string and both current seek bar values are sent along with the
        // single-choice index and text.
        if (mOnFilterDoneListener != null)
        {
            // with no top item selected the position is reported as 0
            mOnFilterDoneListener.onFilterGoResult(
                    2, top != null ? top.getIndex() + 1 : 0,
                    top != null ? top.getS() : null, sb.toString(),
                    rsb.getCurrentValue()[0], rsb.getCurrentValue()[1]);
        }
    }

    public void reset()
    {
        // The listener is told about the reset before the local state is cleared.
        mOnFilterDoneListener.onFilterReset();
        if (mTopSelectedTextView != null)
        {
            mTopSelectedTextView.setSelected(false);
            mTopSelectedTextView = null;
        }
        // Removal goes through the iterator so the map can be changed during the loop without a
        // ConcurrentModificationException.
        Iterator<Integer> iterator = mCheckedMap.keySet().iterator();
        while (iterator.hasNext())
        {
            ItemViewHolder.ItemViewHolderTag itemViewHolderTag = mCheckedMap.get(iterator.next());
            if (itemViewHolderTag.getFtv().isChecked())
            {
                itemViewHolderTag.getFtv().setChecked(false);
                iterator.remove();
            }
        }
        rsb.resetBar();
        // Sets the same dimmed, inactive state that changeResetBtnStyle applies when both flags
        // are false.
        btReset.setTextColor(Color.parseColor("#4c4a4a4a"));
        mDotServiceSelected = false;
        mRsbChanged = false;
        btReset.setOnClickListener(null);
    }


}

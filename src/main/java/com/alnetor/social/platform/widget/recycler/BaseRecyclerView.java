/*
 * RecyclerView base that configures itself after inflation and switches between the list and an
 * EmptyView as adapter data changes. onFinishInflate asks the subclass for the layout manager and
 * the default divider. setAdapter moves one data observer from the old adapter to the new one. The
 * observer's change, insert and remove callbacks run the empty check through onDataChanged. That
 * check and the visibility swap it drives are both replaceable strategies.
 */
package com.alnetor.social.platform.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.social.platform.widget.empty.EmptyView;

public abstract class BaseRecyclerView extends RecyclerView implements IRecyclerInterface {

    protected BaseItemDecoration mDefaultDecoration;

    protected EmptyView mEmptyView;

    /**
     * Default test: the list is empty when the current adapter has no items. It reads getAdapter()
     * rather than its argument, and checkIfEmpty calls it only after an adapter is set.
     */
    private CheckEmptyStatus mCheckEmptyStatus = adapter -> getAdapter().getItemCount() <= 0;

    /**
     * Default swap: shows exactly one of the empty view and the list. Each visibility change is
     * also reported through VdsAgent.
     */
    private EmptyVisibleChange mEmptyVisibleChange = (isEmpty, emptyView, recyclerView) -> {
        int emptyVisibility = isEmpty ? VISIBLE : GONE;
        emptyView.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility((View) emptyView, emptyVisibility);
        int listVisibility = isEmpty ? GONE : VISIBLE;
        recyclerView.setVisibility(listVisibility);
        VdsAgent.onSetViewVisibility((View) recyclerView, listVisibility);
    };

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout manager and the default decoration come from the subclass. A null decoration
        // means no default divider is added.
        setLayoutManager(setupLayoutManager());
        mDefaultDecoration = setupDefaultDecoration();
        if (mDefaultDecoration != null) {
            addItemDecoration(mDefaultDecoration);
        }
        setItemAnimator(new DefaultItemAnimator());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    protected abstract RecyclerView.LayoutManager setupLayoutManager();

    /**
     * The old default is removed first so two dividers are not drawn. The new decoration is added
     * but not stored in mDefaultDecoration, so setDrawLastDivider does not reach it afterwards.
     */
    public final void replaceDefaultDecoration(BaseItemDecoration decoration) {
        removeDefaultDecoration();
        addItemDecoration(decoration);
    }

    protected abstract BaseItemDecoration setupDefaultDecoration();

    protected void onDataChanged() {
        checkIfEmpty();
    }

    /**
     * Does nothing until both an empty view and an adapter are set. For that reason setAdapter and
     * setEmptyView both call it, which covers either order of setup.
     */
    private void checkIfEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            boolean isEmpty = mCheckEmptyStatus.onCheck(getAdapter());
            mEmptyVisibleChange.onChange(isEmpty, mEmptyView, this);
        }
    }

    /**
     * Only the callbacks that change the item count are overridden. Range-changed and moved
     * notifications do not trigger the empty check.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering from the previous adapter keeps it from driving this view's empty state
        // after it is replaced.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }

        checkIfEmpty();
    }

    public void setEmptyView(@NonNull EmptyView emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public void removeDefaultDecoration() {
        removeItemDecoration(mDefaultDecoration);
        mDefaultDecoration = null;
    }

    /**
     * postInvalidate requests a redraw so the decoration's new flag is applied. When there is no
     * default decoration, the call does nothing.
     */
    public void setDrawLastDivider(boolean drawLastDivider) {
        if (mDefaultDecoration != null) {
            mDefaultDecoration.setDrawLastDivider(drawLastDivider);
            postInvalidate();
        }
    }

    /**
     * The new strategy is not applied here. It takes effect at the next data change or the next
     * setAdapter or setEmptyView call.
     */
    public void setCheckIfEmpty(CheckEmptyStatus emptyStatus) {
        mCheckEmptyStatus = emptyStatus;
    }

    public void setEmptyVisibleChange(EmptyVisibleChange visibleChange) {
        mEmptyVisibleChange = visibleChange;
    }

    public interface CheckEmptyStatus {
        boolean onCheck(Adapter<?> adapter);
    }

    public interface EmptyVisibleChange {
        void onChange(boolean isEmpty,
                      EmptyView emptyView,
                      BaseRecyclerView recyclerView);
    }
}

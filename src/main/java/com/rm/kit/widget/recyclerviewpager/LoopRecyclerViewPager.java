/*
 * Wraps the caller's adapter in LoopAdapter, which reports Integer.MAX_VALUE items once the inner
 * adapter holds two or more and maps each looping position back to an inner one when binding and
 * picking view types. setAdapter installs the wrapper, then scrolls to its middle position. An
 * observer on the wrapper repeats that scroll when the inner data goes from one or no item to two
 * or more.
 */
package com.rm.kit.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerViewPager that loops: with two or more items it pretends to hold a very long list and
 * starts in its middle, so paging never reaches an end. Positions reported by getCurrentPosition
 * and the idle listener are these looping positions; position % itemCount is the item. getAdapter
 * returns the adapter that was set.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    /**
     * The wrapper now installed, or null; getAdapter unwraps it and the data observer compares
     * against it to ignore wrappers replaced since.
     */
    private LoopAdapter mLoopAdapter;

    public LoopRecyclerViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // A null adapter installs no wrapper, so no scroll or observer is set up.
        LoopAdapter loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        mLoopAdapter = loopAdapter;
        super.setAdapter(mLoopAdapter);
        if (mLoopAdapter != null) {
            // Starts far from both ends so paging backwards works at once; with fewer than two
            // items this is position 0.
            scrollToPosition(mLoopAdapter.middlePosition());
            mLoopAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                // Whether the wrapper looped when last seen; it is updated after each change, so
                // the middle scroll happens only on the switch into looping.
                private boolean looped = loopAdapter.loops();

                @Override
                public void onChanged() {
                    // Items that come after the adapter was set: once it loops, start in the middle too.
                    if (!looped && loopAdapter.loops() && mLoopAdapter == loopAdapter) {
                        // Reached only for the wrapper still installed, because an older wrapper's
                        // observer may still fire and must not move the new list.
                        scrollToPosition(loopAdapter.middlePosition());
                    }
                    looped = loopAdapter.loops();
                }
            });
        }
    }

    @Override
    public Adapter getAdapter() {
        // Callers get their own adapter back, not the wrapper, so its item count is the real one.
        return mLoopAdapter == null ? null : mLoopAdapter.inner;
    }

    private static class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {

        private final Adapter<VH> inner;

        LoopAdapter(Adapter<VH> inner) {
            this.inner = inner;
            // Every inner change, whatever its range, becomes a full refresh of the wrapper, since
            // inner positions have no single match among looping positions.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean loops() {
            // One item or none does not loop, so such a list scrolls like a plain one.
            return inner.getItemCount() > 1;
        }

        /**
         * A position near the middle whose item is the first one.
         */
        int middlePosition() {
            int count = inner.getItemCount();
            if (count <= 1) {
                return 0;
            }
            int middle = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of count so toInner gives 0 there, e.g. with 4 items
            // 1073741823 % 4 is 3 and the result is 1073741820.
            return middle - middle % count;
        }

        private int toInner(int position) {
            int count = inner.getItemCount();
            // The zero guard avoids division by zero; with 4 items, looping position 1073741821
            // binds inner item 1.
            return count == 0 ? 0 : position % count;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            inner.onBindViewHolder(holder, toInner(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Asks for the mapped position so a list with mixed item types keeps each item's own
            // type.
            return inner.getItemViewType(toInner(position));
        }

        @Override
        public int getItemCount() {
            return loops() ? Integer.MAX_VALUE : inner.getItemCount();
        }

        @Override
        public void onViewRecycled(@NonNull VH holder) {
            inner.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull VH holder) {
            inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull VH holder) {
            inner.onViewDetachedFromWindow(holder);
        }
    }
}

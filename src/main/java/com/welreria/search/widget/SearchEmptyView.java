/*
 * Manages an overlay inflated into the caller's FrameLayout, with sections for history tags,
 * hot-word tags, loading, no-result and network-error panels. setLayoutEmpty switches the state
 * panels. initHistoryView and initHotSearchView rebuild the tag rows from word lists and record
 * whether any words exist, and setGoneHotSearchView controls the hot section on its own. After
 * these changes updateRootVisibility hides the whole overlay when no section is visible, which
 * uncovers the result list beneath. Taps on tags and on the clear-history icon go to the listeners
 * the caller sets.
 */
package com.welreria.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.search.R;

import java.util.List;

/**
 * 搜索页的非结果区: search history and hot words before a search, and the loading, no-result and
 * network-error states of a search. It lies over the result list inside the given container.
 * <p>
 * setLayoutEmpty states: 0 none, 1 history, 2 loading, 3 no result, 4 network error.
 */
public class SearchEmptyView {

    public static final int STATE_NONE = 0;
    public static final int STATE_HISTORY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_NET_ERROR = 4;

    private final Context context;
    private final View rootView;
    private final View historyLayout;
    private final FlexboxLayout historyTags;
    private final View hotLayout;
    private final FlexboxLayout hotTags;
    private final View loadingLayout;
    private final View emptyLayout;
    private final TextView tvEmpty;
    private final View netErrorLayout;

    private boolean hasHistory;
    private boolean hasHotWords;
    private boolean hideHotLayout = true;

    private OnHotSearchTagClickListener onHotSearchTagClickListener;
    private OnHistoryTagClickListener onHistoryTagClickListener;

    public SearchEmptyView(Context context, FrameLayout container) {
        this.context = context;
        // The view is inflated without attaching and then added by hand, so the overlay becomes
        // the container's last child and is drawn on top of the earlier ones.
        rootView = LayoutInflater.from(context).inflate(R.layout.search_layout_empty_view, container, false);
        container.addView(rootView);
        historyLayout = rootView.findViewById(R.id.ll_search_history);
        historyTags = rootView.findViewById(R.id.flex_search_history);
        hotLayout = rootView.findViewById(R.id.ll_search_hot);
        hotTags = rootView.findViewById(R.id.flex_search_hot);
        loadingLayout = rootView.findViewById(R.id.ll_search_loading);
        emptyLayout = rootView.findViewById(R.id.ll_search_empty);
        tvEmpty = rootView.findViewById(R.id.tv_search_empty);
        netErrorLayout = rootView.findViewById(R.id.ll_search_net_error);
        // The clear icon only forwards to the history listener. Removing the tags is left to the
        // caller; this view changes nothing itself.
        rootView.findViewById(R.id.iv_search_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onHistoryTagClickListener != null) {
                    onHistoryTagClickListener.onClearHistory();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // STATE_NONE hides the four state panels. The root then stays visible only if the hot
        // section is visible in the layout as inflated.
        setLayoutEmpty(STATE_NONE);
    }

    /**
     * Shows one state; see the class comment. The hot words keep their own visibility.
     */
    public void setLayoutEmpty(int state) {
        // History shows only when both conditions hold: the state is STATE_HISTORY and words were
        // recorded. initHistoryView must therefore run with a non-empty list before
        // setLayoutEmpty(STATE_HISTORY); after initHistoryView(null) the section stays hidden.
        setVisible(historyLayout, state == STATE_HISTORY && hasHistory);
        setVisible(loadingLayout, state == STATE_LOADING);
        setVisible(emptyLayout, state == STATE_EMPTY);
        setVisible(netErrorLayout, state == STATE_NET_ERROR);
        updateRootVisibility();
    }

    /**
     * The no-result text names the keyword that found nothing.
     */
    public void setSearchKeyword(String keyword) {
        // A null keyword is shown as an empty string rather than the text "null".
        tvEmpty.setText(context.getString(R.string.search_empty_keyword_text, keyword == null ? "" : keyword));
    }

    public void initHotSearchView(List<String> words) {
        // hasHotWords counts list entries, not the tags actually shown, so a list of only empty
        // strings still opens a hot section with no tags.
        hasHotWords = words != null && !words.isEmpty();
        fillTags(hotTags, words, true);
        setGoneHotSearchView(!hasHotWords);
    }

    public void initHistoryView(List<String> words) {
        hasHistory = words != null && !words.isEmpty();
        fillTags(historyTags, words, false);
        // Only hiding is applied here. A non-empty history becomes visible only on the next
        // setLayoutEmpty(STATE_HISTORY).
        if (!hasHistory) {
            setVisible(historyLayout, false);
            updateRootVisibility();
        }
    }

    /**
     * Hot words show only when there are some.
     */
    public void setGoneHotSearchView(boolean gone) {
        // Passing gone=false cannot show an empty section: when hasHotWords is false,
        // hideHotLayout stays true.
        hideHotLayout = gone || !hasHotWords;
        setVisible(hotLayout, !hideHotLayout);
        updateRootVisibility();
    }

    public boolean isHideHotLayout() {
        return hideHotLayout;
    }

    public void setOnHotSearchTagClickListener(OnHotSearchTagClickListener listener) {
        this.onHotSearchTagClickListener = listener;
    }

    public void setOnHistoryTagClickListener(OnHistoryTagClickListener listener) {
        this.onHistoryTagClickListener = listener;
    }

    public void setOnNetErrorRetryListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_search_retry).setOnClickListener(listener);
    }

    private void fillTags(FlexboxLayout tags, List<String> words, boolean hot) {
        tags.removeAllViews();
        if (words == null) {
            return;
        }
        // position is the index in the given list, including skipped empty words. For ["a", "",
        // "b"], the second tag shown reports position 2.
        for (int i = 0; i < words.size(); i++) {
            final String word = words.get(i);
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            final int position = i;
            TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.search_layout_item_tag, tags, false);
            tag.setText(word);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener fields are read at tap time, so listeners set after the tags
                    // were built still receive the taps.
                    if (hot && onHotSearchTagClickListener != null) {
                        onHotSearchTagClickListener.onHotSearchClick(word, position);
                    } else if (!hot && onHistoryTagClickListener != null) {
                        onHistoryTagClickListener.onHistoryTagClick(word, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            tags.addView(tag);
        }
    }

    private void updateRootVisibility() {
        // The root is visible exactly when some section is VISIBLE. INVISIBLE counts as hidden,
        // although setVisible only ever sets VISIBLE or GONE.
        boolean anyShown = isShown(historyLayout) || isShown(hotLayout) || isShown(loadingLayout)
                || isShown(emptyLayout) || isShown(netErrorLayout);
        setVisible(rootView, anyShown);
    }

    private static boolean isShown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static void setVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        // Every visibility change is also reported to the GrowingIO agent.
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    public interface OnHotSearchTagClickListener {
        void onHotSearchClick(String keyword, int position);
    }

    public interface OnHistoryTagClickListener {
        void onHistoryTagClick(String keyword, int position);

        /**
         * Called for the clear-history icon, not for a tag.
         */
        void onClearHistory();
    }
}

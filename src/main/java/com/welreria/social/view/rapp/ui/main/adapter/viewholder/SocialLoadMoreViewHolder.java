/*
 * Renders the footer row of a paged list. onBindViewHolder reads an integer state from
 * SocialLoadMoreData, and loadMore maps it to one of four visibility patterns across the end text,
 * the progress bar, the loading text and the error text. Every change goes through visibility,
 * which skips views already in the requested state. setMarginTop lets the owner push the end text
 * down by a dp amount.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.loadmore.SocialLoadMoreData;

public class SocialLoadMoreViewHolder extends SocialBaseViewHolder<SocialLoadMoreData> {

    private final View tvEnd;
    private final View pbLoading;
    private final View tvLoading;
    private final View tvError;

    public SocialLoadMoreViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_load_more_widget, parent, false));
        tvEnd = itemView.findViewById(R.id.tv_end);
        pbLoading = itemView.findViewById(R.id.pb_loading);
        tvLoading = itemView.findViewById(R.id.tv_loading);
        tvError = itemView.findViewById(R.id.tv_error);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {

    }

    @Override
    public void onBindViewHolder(SocialLoadMoreData data, int position) {
        loadMore(data.getState());
    }


    /**
     * Each case sets all four views, so the result does not depend on what an earlier binding
     * showed. State 2 shows the progress bar and loading text, 3 only the error text, and 4 only
     * the end text. Any other value, including 0 or a negative number, hides all four and leaves
     * an empty row.
     */
    private void loadMore(int state) {
        switch (state) {
            case 2:
                visibility(tvEnd, View.GONE);
                visibility(pbLoading, View.VISIBLE);
                visibility(tvLoading, View.VISIBLE);
                visibility(tvError, View.GONE);
                break;
            case 3:
                visibility(tvEnd, View.GONE);
                visibility(pbLoading, View.GONE);
                visibility(tvLoading, View.GONE);
                visibility(tvError, View.VISIBLE);
                break;
            case 4:
                visibility(tvEnd, View.VISIBLE);
                visibility(pbLoading, View.GONE);
                visibility(tvLoading, View.GONE);
                visibility(tvError, View.GONE);
                break;
            default:
                visibility(tvEnd, View.GONE);
                visibility(pbLoading, View.GONE);
                visibility(tvLoading, View.GONE);
                visibility(tvError, View.GONE);
                break;
        }
    }

    /**
     * Comparing first means VdsAgent.onSetViewVisibility is reported only for real changes.
     * Rebinding the same state again makes no calls at all.
     */
    private void visibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    /**
     * The dp value is converted to pixels for the item view's context and set as top padding on
     * the end text. Left, right and bottom padding are reset to 0. The null check covers a layout
     * that has no tv_end.
     */
    public void setMarginTop(int dp) {
        if (tvEnd != null) {
            int value = UIUtils.dp2px(itemView.getContext(), dp);
            tvEnd.setPadding(0, value, 0, 0);
        }
    }
}

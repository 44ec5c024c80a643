package com.alnetor.social.platform.widget.refresh.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alnetor.social.platform.widget.recycler.list.ListRecycler;
import com.alnetor.social.platform.widget.refresh.BaseRefreshLayout;

/**
 * A refresh layout whose content is a {@link ListRecycler}. The list is declared as a child in the
 * layout XML (so its layout manager is set up on inflation) and found here once inflation ends.
 */
public class PullToRefreshListRecycler extends BaseRefreshLayout {

    private ListRecycler mListRecycler;

    public PullToRefreshListRecycler(Context context) {
        super(context);
    }

    public PullToRefreshListRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListRecycler) {
                mListRecycler = (ListRecycler) child;
                break;
            }
        }
    }

    /**
     * The list inside this layout, or null when the layout XML declares none.
     */
    public ListRecycler getListRecycler() {
        return mListRecycler;
    }
}

package com.rm.module.feedback.views.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rm.module.feedback.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Container of a feedback screen that shows either its own children (content()) or an error page
 * (error()), e.g. {@code error().setOnClickListener(retry).show()}.
 */
public class FeedbackEmptyView extends FrameLayout {

    private State mContentState;
    private State mErrorState;

    public FeedbackEmptyView(Context context) {
        super(context);
    }

    public FeedbackEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The children the layout put into this view.
     */
    public State content() {
        if (mContentState == null) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                children.add(getChildAt(i));
            }
            mContentState = new State(children);
        }
        return mContentState;
    }

    /**
     * The error page: the data-error picture and text; tapping it calls the listener set on it.
     */
    public State error() {
        if (mErrorState == null) {
            // The content children are taken before the error page joins them.
            content();
            TextView errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setText(R.string.feedback_error);
            errorView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.status_ic_data_error, 0, 0);
            errorView.setVisibility(GONE);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            List<View> views = new ArrayList<>();
            views.add(errorView);
            mErrorState = new State(views);
        }
        return mErrorState;
    }

    public class State {
        private final List<View> mViews;
        private final List<Integer> mVisibilities = new ArrayList<>();
        private boolean mHidden;

        State(List<View> views) {
            mViews = views;
        }

        public State setOnClickListener(View.OnClickListener listener) {
            for (View view : mViews) {
                view.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Shows this state's views (the content children with the visibility they had before they
         * were hidden, the error page always visible) and hides the other state's.
         */
        public void show() {
            State other = this == mContentState ? mErrorState : mContentState;
            if (other != null) {
                other.hide();
            }
            if (mHidden) {
                for (int i = 0; i < mViews.size(); i++) {
                    mViews.get(i).setVisibility(mVisibilities.get(i));
                }
                mHidden = false;
            }
            if (this == mErrorState) {
                mViews.get(0).setVisibility(VISIBLE);
            }
        }

        private void hide() {
            if (mHidden) {
                return;
            }
            mVisibilities.clear();
            for (View view : mViews) {
                mVisibilities.add(view.getVisibility());
                view.setVisibility(GONE);
            }
            mHidden = true;
        }
    }
}

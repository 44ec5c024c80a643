/*
 * Shows a two-option sort panel and reports the user's choice to a host-supplied listener as an
 * int code: 1 for the distance row, 2 for the star row, and -1 for a tap on the surrounding
 * content layout. The initial sort type is given to newInstance, and it only decides which label
 * is coloured as the current one when the fragment resumes.
 */
package com.welreria.im.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.im.R;

public class RMIMDistanceOrStarFragment extends BaseAppFragment implements View.OnClickListener {




    private OnItemClickListener mOnItemClickListener;
    /**
     * Sort code chosen before the fragment is shown. The values 1 and 2 match the codes sent to
     * the listener, and any other value leaves both labels at their layout colours.
     */
    private int mCurrentSortType;

    TextView mDistanceSort;
    TextView mStarSort;
    LinearLayout mContentLayout;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.im_fragment_distance_or_star;
    }


    public static RMIMDistanceOrStarFragment newInstance(int sortType) {

        RMIMDistanceOrStarFragment distanceOrStarFragment = new RMIMDistanceOrStarFragment();
        distanceOrStarFragment.setCurrentSortType(sortType);
        return distanceOrStarFragment;
    }


    public void setCurrentSortType(int mCurrentSortType) {
        this.mCurrentSortType = mCurrentSortType;
    }

    @Override
    protected void initView() {
        super.initView();

        mDistanceSort = getView().findViewById(R.id.distance_sort);
        mStarSort = getView().findViewById(R.id.star_sort);
        mContentLayout = getView().findViewById(R.id.content_layout);

        mDistanceSort.setOnClickListener(this);
        mStarSort.setOnClickListener(this);

        // Each click is dropped while no listener has been set, so setOnItemClickListener must be
        // called before taps have any effect.
        RxUtils.clicks(mDistanceSort, o -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(1);
            }
        });

        RxUtils.clicks(mStarSort, o -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(2);
            }
        });

        RxUtils.clicks(mContentLayout, o -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(-1);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on every resume. The current sort's label gets #353535 and the other label
        // gets #989898; for example, type 2 colours the star label #353535 and the distance label
        // #989898.
        if (1 == mCurrentSortType) {
            mDistanceSort.setTextColor(Color.parseColor("#353535"));
            mStarSort.setTextColor(Color.parseColor("#989898"));
        } else if (2 == mCurrentSortType) {
            mDistanceSort.setTextColor(Color.parseColor("#989898"));
            mStarSort.setTextColor(Color.parseColor("#353535"));
        }

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }


    public interface OnItemClickListener {
        void onClick(int type);
    }

}

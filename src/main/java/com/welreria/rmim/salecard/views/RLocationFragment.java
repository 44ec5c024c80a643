/*
 * Shows a list of districts in a RecyclerView next to an alphabetic index bar and keeps the two in
 * step both ways. Scrolling the list highlights the letter of the first visible row. Picking a
 * letter on the bar jumps to the first row with that letter, and a main-thread handler checks
 * again 50 ms later and jumps once more if the list has not yet settled. The adapter holds the
 * same list object as this fragment, so setData refills it in place and then refreshes the adapter
 * and the index letters. setUpView uses the views found in initView, and setData and
 * setCurrentDistrice use the adapter and index bar that setUpView creates.
 */
package com.welreria.rmim.salecard.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.ui.EaseBaseFragment;
import com.hyphenate.easeui.widget.IndexView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.adapter.LocationAdapter;
import com.welreria.rmim.salecard.models.RMIMCardSaleDistrict;
import com.welreria.rmim.salecard.utils.RMIMCardSaleUtil;

import java.util.ArrayList;
import java.util.List;

public class RLocationFragment extends EaseBaseFragment {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView rvAddress;
    private LocationAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * This same list instance is handed to the adapter in setUpView, so setData must change its
     * contents rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<RMIMCardSaleDistrict> data = new ArrayList<>();
    private LocationAdapter.OnItemClickListener onItemClickListener;

    /**
     * -1 means no scroll-state change has been seen yet, which stops onScrolled from acting before
     * the first user scroll.
     */
    private int scrollState = -1;
    private int firstVisibleItemPosition = 0;
    private IndexView indexView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.welreria.rmim.salecard.views.RLocationFragment", container);
        View view = inflater.inflate(R.layout.rmim_ease_fragment_r_location, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.welreria.rmim.salecard.views.RLocationFragment");
        return view;
    }

    @Override
    protected void initView() {
        // getView() is non-null here only because onCreateView has already returned the inflated
        // layout.
        rvAddress = getView().findViewById(R.id.rv_address);
        indexView = getView().findViewById(R.id.indexBar);
    }

    @Override
    protected void setUpView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvAddress.setLayoutManager(mLinearLayoutManager);
        adapter = new LocationAdapter(data);
        rvAddress.setAdapter(adapter);

        rvAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar is updated only while the list is dragging or settling. Jumps made by
                // scrollToPositionWithOffset leave the state idle, so they do not overwrite the
                // letter the user just picked.
                if (scrollState != -1
                        && scrollState != RecyclerView.SCROLL_STATE_IDLE) {

                    firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    RMIMCardSaleDistrict rMIMCardSaleDistrict = data.get(firstVisibleItemPosition);
                    if (rMIMCardSaleDistrict != null) {
                        // The letter of the topmost visible row becomes the highlighted index
                        // letter; for example, if row 12 is a district filed under "C", the bar
                        // highlights "C".
                        String firstVisibleItemLetter = rMIMCardSaleDistrict.getLetter();
                        indexView.setSelectedIndexLetter(firstVisibleItemLetter);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });

        indexView.setOnIndexLetterSelectedListener(new IndexView.OnIndexLetterSelectedListener() {
            @Override
            public void OnIndexLetterSelected(String indexLetter) {
                // -1 means no row carries that letter, so nothing scrolls and no follow-up message
                // is sent.
                int firstPositionOfLetter = adapter.getFirstPositionOfLetterInDataList(indexLetter);
                if (firstPositionOfLetter != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(firstPositionOfLetter, 0);
                    // what=1 asks the handler to check the result after 50 ms. arg1 carries the
                    // target row and obj carries the chosen letter, so the check can compare both.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = firstPositionOfLetter;
                    message.obj = indexLetter;
                    mHandler.sendMessageDelayed(message, 50);
                }
            }
        });
        indexView.setIndexLetters(RMIMCardSaleUtil.getIndexs(data));
        adapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage always touches the layout manager on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            int msgPosition = msg.arg1;
            if (msg.what == 1) {
                //定位到某个位置后，需要时间才能慢慢滚动上去
                int lastCompletelyVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                //直到最后一个可见item的位置大于需要过去的位置(如果是#不会到所在下标位置)，
                //或者最后一个可见的和定位的不是同一个字母的话再次发起滚动请求
                char lastVisibleLetter = data.get(lastCompletelyVisibleItemPosition).getLetter().charAt(0);
                // Example: the letter "C" starts at row 40, and after the first jump the last
                // fully visible row is 40. Because 40 <= 40, a what=2 message is queued to jump
                // again.
                if (lastCompletelyVisibleItemPosition <= msgPosition || (lastVisibleLetter != '#' && lastVisibleLetter < msg.obj.toString().charAt(0))) {

                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = msgPosition;
                    message.obj = msg.obj;
                    mHandler.sendMessageDelayed(message, 50);
                }
            } else if (msg.what == 2) {
                // The what=2 message repeats the jump but schedules no further check, so each
                // letter pick gets at most one retry.
                mLinearLayoutManager.scrollToPositionWithOffset(msgPosition, 0);
            }
        }
    };


    /**
     * A null argument is ignored, so a listener that has been set cannot be cleared through this
     * method.
     */
    public void setOnItemClickListener(LocationAdapter.OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public void setData(List<RMIMCardSaleDistrict> list) {
        // A null or empty list leaves the current rows and index letters untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        // The index letters are rebuilt from the new rows so the bar only offers letters that
        // exist in the list.
        indexView.setIndexLetters(RMIMCardSaleUtil.getIndexs(data));
    }

    public void setCurrentDistrice(String currentDistrice) {
        adapter.setCurrentDistrice(currentDistrice);
    }

    /**
     * Each lifecycle override brackets its super call with tracing hooks keyed by the class name.
     * The begin hooks run before super and the end hooks after it, so the timing covers the
     * base-class work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.welreria.rmim.salecard.views.RLocationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welreria.rmim.salecard.views.RLocationFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.welreria.rmim.salecard.views.RLocationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.welreria.rmim.salecard.views.RLocationFragment");
    }
}

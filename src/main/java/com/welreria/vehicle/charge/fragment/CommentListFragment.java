/*
 * Pages through a station's comments. onViewCreated reads the source id, wires the adapter over
 * the comments list and calls refresh, which resets the paging state and asks for page 1. Each
 * loaded page is appended and page is advanced. The server's total then decides whether the list's
 * load-more trigger stays on. The list's load-more callback asks for the next page only while
 * fewer comments are held than that total. The loading flag allows one request at a time, and
 * onDestroyView cancels pending requests and drops the view references.
 */
package com.welreria.vehicle.charge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.CommentAdapter;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.chargemap.bean.request.QueryCommentReq;
import com.welreria.vehicle.chargemap.bean.response.FindCommentResp;
import com.welreria.vehicle.chargemap.widget.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The comments tab of a station, page after page as the list is scrolled. The station's comment
 * key (stationId + operatorId) comes in the "key_source_id" argument; the total count is handed
 * to the listener for the tab's title.
 */
public class CommentListFragment extends Fragment {

    public static final String KEY_SOURCE_ID = "key_source_id";

    /** Comment module of charging stations. */
    static final String MODULE_ID = "1";
    /**
     * Ten per request: with a total of 23 the pages asked for are 1, 2 and 3, after which 23
     * comments are held and load-more turns off.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Receives the number of comments on the station.
     */
    public interface OnTotalCountListener {
        void onTotalCount(Integer totalCount);
    }

    private final List<FindCommentResp.DataBean.ResultBean> comments = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OnTotalCountListener totalCountListener;
    private CommentAdapter adapter;
    private AutoLoadRecyclerView recyclerView;
    /**
     * Sent as both sourceId and moduleSourceId; while it is null no request is made at all.
     */
    private String sourceId;
    /**
     * Number of pages loaded so far; the next request asks for page + 1.
     */
    private int page;
    private int totalCount;
    /**
     * True while a request is in flight; loadPage returns at once while it is set, so a refresh or
     * load-more in that time is not queued.
     */
    private boolean loading;

    public void setOnTotalCountListener(OnTotalCountListener listener) {
        this.totalCountListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_chargemap_fragment_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Object value = args == null ? null : args.getSerializable(KEY_SOURCE_ID);
        sourceId = value == null ? null : value.toString();
        recyclerView = view.findViewById(R.id.rv_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new CommentAdapter(comments);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.vehicle_chargemap_empty_comment_layout);
        // Load-more stays off until a response reports more comments than are held.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadMoreListener(this::loadMore);
        refresh();
    }

    /**
     * Loads the comments again from the first page.
     */
    public void refresh() {
        // Reset before loading so the first response counts as page 1 and the list shows empty
        // while it is pending.
        page = 0;
        totalCount = 0;
        comments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage();
    }

    private void loadMore() {
        // With 20 of 20 comments held nothing is requested; with 10 of 20, page 2 is asked for.
        if (comments.size() < totalCount) {
            loadPage();
        }
    }

    private void loadPage() {
        if (loading || sourceId == null) {
            return;
        }
        loading = true;
        QueryCommentReq req = new QueryCommentReq();
        req.setModuleId(MODULE_ID);
        req.setSourceId(sourceId);
        req.setModuleSourceId(sourceId);
        req.setPageNo(String.valueOf(page + 1));
        req.setPageSize(String.valueOf(PAGE_SIZE));
        disposables.add(ChargeMapApi.queryComments(req).subscribe(data -> {
            loading = false;
            // A null response still clears loading but leaves page and total unchanged, so the
            // same page is asked for next time.
            if (data != null) {
                page++;
                totalCount = data.getTotalCount();
                if (data.getResult() != null) {
                    comments.addAll(data.getResult());
                }
            }
            // Once the view is destroyed adapter is null; the data is still kept in comments, but
            // nothing is drawn.
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            recyclerView.setLoadMoreEnabled(comments.size() < totalCount);
            if (totalCountListener != null) {
                totalCountListener.onTotalCount(totalCount);
            }
        }, throwable -> {
            // A failed page turns load-more off, so scrolling does not retry it; refresh starts
            // over.
            loading = false;
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(false);
            }
        }));
    }

    public List<FindCommentResp.DataBean.ResultBean> getComments() {
        return comments;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed first so their callbacks do not run after the views are
        // dropped. loading is reset because a disposed request never clears it.
        disposables.clear();
        loading = false;
        adapter = null;
        recyclerView = null;
        super.onDestroyView();
    }
}

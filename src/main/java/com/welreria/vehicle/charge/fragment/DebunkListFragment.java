/*
 * Shows a station's complaints through DebunkListPresenter. The presenter owns the debunkList that
 * the adapter draws. It calls back into the inner ListView to redraw, add or remove the show-all
 * footer, switch load-more and report the total. It is keyed by the station's stationId and
 * operatorId, and it loads on view creation and again on each later resume. Like taps go straight
 * to ChargeMapApi and change the tapped bean in place. onDestroyView cancels like requests, ends
 * the presenter and drops view references, and the ListView callbacks check for those before
 * touching views.
 */
package com.welreria.vehicle.charge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.DebunkAdapter;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.DebunkListView;
import com.welreria.vehicle.charge.presenter.DebunkListPresenter;
import com.welreria.vehicle.chargemap.activity.ChargeDebunkListActivity;
import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;
import com.welreria.vehicle.chargemap.widget.AutoLoadRecyclerView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The complaints tab of a station: the first page, with a footer opening all complaints when
 * there are more; likes toggle in place. The station comes in the "data_id" argument; the total
 * count is handed to the listener for the tab's title.
 */
public class DebunkListFragment extends Fragment {

    /**
     * The station bean must be stored under this key; the other station tabs read
     * "key_charge_sp_detail" instead.
     */
    public static final String KEY_DETAIL = "data_id";

    /**
     * Receives the number of complaints about the station.
     */
    public interface OnTotalCountListener {
        void onTotalCount(Integer totalCount);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();
    private OnTotalCountListener totalCountListener;
    private DebunkListPresenter presenter;
    private DebunkAdapter adapter;
    private AutoLoadRecyclerView recyclerView;
    private View footerView;
    private ChargeSpLbsDetailBean stationDetail;
    /**
     * False until the first onResume has run, so the load already done in onViewCreated is not
     * repeated on that first resume.
     */
    private boolean isResumedBefore;

    public void setOnTotalCountListener(OnTotalCountListener listener) {
        this.totalCountListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_chargemap_fragment_debunk_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Object value = args == null ? null : args.getSerializable(KEY_DETAIL);
        // Anything that is not a station bean leaves stationDetail null; then nothing is loaded,
        // resume does not reload and openAll does nothing.
        stationDetail = value instanceof ChargeSpLbsDetailBean ? (ChargeSpLbsDetailBean) value : null;
        presenter = new DebunkListPresenter(new ListView());
        recyclerView = view.findViewById(R.id.rv_debunk_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter draws the presenter's own list, so the presenter fills it and the ListView
        // callback only has to notify.
        adapter = new DebunkAdapter(presenter.debunkList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.vehicle_chargemap_empty_debunk_layout);
        adapter.setOnLikeClickListener(this::toggleLike);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadMoreListener(() -> presenter.loadMore());
        if (stationDetail != null) {
            presenter.setStationId(stationDetail.stationId + stationDetail.operatorId);
            presenter.loadDebunkList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A complaint may have been added meanwhile.
        if (presenter != null && stationDetail != null && isResumedBefore) {
            presenter.loadDebunkList();
        }
        isResumedBefore = true;
    }

    private void toggleLike(int pos, FindDebunkResp.FeedBackResultBean item) {
        // The request asks for the opposite of the current flag: a flag of 1 (liked) sends 0, and
        // any other flag sends 1.
        int likeType = item.getLikeFlag() == 1 ? 0 : 1;
        disposables.add(ChargeMapApi.likeDebunk(item.getId(), likeType).subscribe(data -> {
            // The local change is applied only if the flag still differs from the requested state.
            // Two quick taps that both send 1 and both succeed therefore add one like, not two.
            if (likeType == 1 && item.getLikeFlag() != 1) {
                item.setLikeFlag(1);
                item.setLikeAmount(item.getLikeAmount() + 1);
            } else if (likeType == 0 && item.getLikeFlag() == 1) {
                item.setLikeFlag(0);
                // The count never drops below zero, so a count of 0 with the flag set stays 0
                // after unliking.
                item.setLikeAmount(Math.max(0, item.getLikeAmount() - 1));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }, throwable -> {
            // On failure the bean stays unchanged, and a toast appears only when the host is a
            // BaseMvpActivity.
            if (getActivity() instanceof BaseMvpActivity) {
                ((BaseMvpActivity) getActivity()).showToast(getString(R.string.vehicle_chargemap_like_failed));
            }
        }));
    }

    private void openAll() {
        if (stationDetail == null || getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ChargeDebunkListActivity.class);
        // The full-list screen gets the whole station bean under the "data" extra.
        intent.putExtra("data", stationDetail);
        startActivity(intent);
    }

    /** The list as the presenter drives it. */
    private final class ListView implements DebunkListView {

        @Override
        public void showDebunkList(List<FindDebunkResp.FeedBackResultBean> debunks, boolean showFooter) {
            // The presenter may report after the view is destroyed; adapter is null then, and
            // nothing is drawn.
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            // footerView records whether the footer is attached, so repeated reports with
            // showFooter true add it once and a false report removes it once.
            if (showFooter && footerView == null) {
                // Inflated without a parent because the adapter attaches it as a footer.
                footerView = LayoutInflater.from(requireContext()).inflate(R.layout.vehicle_chargemap_item_footer_comment, null);
                TextView showAll = footerView.findViewById(R.id.show_all);
                showAll.setText(R.string.vehicle_chargemap_debunk_show_all2);
                showAll.setOnClickListener(v -> openAll());
                adapter.addFooterView(footerView);
            } else if (!showFooter && footerView != null) {
                adapter.removeFooterView(footerView);
                footerView = null;
            }
        }

        @Override
        public void setLoadingEnabled(boolean enabled) {
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(enabled);
            }
        }

        @Override
        public void showTotalCount(int totalCount) {
            if (totalCountListener != null) {
                totalCountListener.onTotalCount(totalCount);
            }
        }

        @Override
        public BaseMvpActivity getActivity() {
            // Gives the presenter the host only when it is a BaseMvpActivity; otherwise it gets
            // null.
            return DebunkListFragment.this.getActivity() instanceof BaseMvpActivity
                    ? (BaseMvpActivity) DebunkListFragment.this.getActivity() : null;
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (presenter != null) {
            // Ends the presenter's own work; a new presenter is made in the next onViewCreated.
            presenter.onDestroy();
        }
        adapter = null;
        recyclerView = null;
        footerView = null;
        super.onDestroyView();
    }
}

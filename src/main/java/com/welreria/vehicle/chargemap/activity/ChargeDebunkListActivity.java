/*
 * Lists complaints about one charging station, lets the user like or unlike each one, and opens
 * ChargeCommentActivity in complaint mode to publish a new one. setUpData reads the station from
 * the intent, gives the presenter a key joined from its station and operator ids and asks for the
 * first list. The adapter wraps the presenter's debunkList, which the like handler edits in place.
 * The presenter calls back showDebunkList, showTotalCount and setLoadingEnabled to refresh the
 * list, title and paging. Further pages come from the presenter's loadMore through the recycler
 * view's load-more listener once the presenter enables loading.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.DebunkAdapter;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.DebunkListView;
import com.welreria.vehicle.charge.presenter.DebunkListPresenter;
import com.welreria.vehicle.chargemap.bean.CommentParams;
import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;
import com.welreria.vehicle.chargemap.widget.AutoLoadRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ChargeDebunkListActivity extends BaseMvpActivity implements DebunkListView, View.OnClickListener {
    View backButton;
    View footerView;
    private TextView titleView;
    private DebunkAdapter adapter;
    private AutoLoadRecyclerView recyclerView;
    private Button publishButton;

    /**
     * Station passed in the intent under "data"; setUpData reads its fields at once, so the extra
     * must be present.
     */
    private ChargeSpLbsDetailBean stationDetail;

    private void loadDebunks() {
        ((DebunkListPresenter) presenter).loadMore();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new DebunkListPresenter(this);
    }

    /**
     * While shown, the footer is inflated only once: the null check stops a second add, and
     * removal clears the field so a later show inflates a fresh footer.
     */
    public void showFooter(boolean show) {
        if (show) {
            if (footerView == null) {
                footerView = View.inflate(mContext, R.layout.vehicle_chargemap_item_footer_comment, null);
                TextView showAll = (TextView) footerView.findViewById(R.id.show_all);
                showAll.setText(mContext.getResources().getString(R.string.vehicle_chargemap_debunk_show_all2));
                // Its show-all link asks the presenter to show the full list.
                showAll.setOnClickListener(n -> onShowAllClicked(n));
                adapter.addFooterView(footerView);
            }
        } else if (footerView != null) {
            adapter.removeFooterView(footerView);
            footerView = null;
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        if (id == R.id.btn_publish) {
            CommentParams params = new CommentParams();
            // The key is built the same way as in setUpData, so the new complaint goes to the
            // station this list shows.
            String stationId = this.stationDetail.stationId + this.stationDetail.operatorId;
            params.setStationName(this.stationDetail.getStationName());
            params.setOperatorId(this.stationDetail.operatorId);
            params.setShortName(this.stationDetail.getShortName());
            // 吐槽模式
            params.setCommentMode(1);
            params.setStationId(stationId);

            // The params go as one Serializable under "params" in the extras bundle that
            // ChargeCommentActivity hands to its presenter.
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", params);

            Intent intent = new Intent(mContext, ChargeCommentActivity.class);
            intent.putExtras(bundle);
            // Started with startActivity, so no result comes back to this page.
            startActivity(intent);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_debunklist;
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        stationDetail = (ChargeSpLbsDetailBean) getIntent().getSerializableExtra("data");
        // loadDebunkList is called before the adapter below exists; if showDebunkList runs first,
        // it builds its own adapter, and the one created here then takes its place.
        String stationKey = stationDetail.stationId + stationDetail.operatorId;
        ((DebunkListPresenter) presenter).setStationId(stationKey);
        ((DebunkListPresenter) presenter).loadDebunkList();

        // Placeholder title until showTotalCount adds the count.
        titleView.setText("全部吐槽");

        // The adapter shares the presenter's debunkList, so the like handler's in-place edits
        // appear after notifyDataSetChanged.
        adapter = new DebunkAdapter(((DebunkListPresenter) presenter).debunkList);
        adapter.bindToRecyclerView(recyclerView);
        // Paging starts off until the presenter turns it on through setLoadingEnabled.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadMoreListener(() -> loadDebunks());

        adapter.setEmptyView(R.layout.vehicle_chargemap_empty_debunk_layout);

        adapter.setOnLikeClickListener(new DebunkAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int pos, final FindDebunkResp.FeedBackResultBean item) {
                int debunkId = item.getId();
                // The action sent is the opposite of the current flag: a liked item (flag 1) sends
                // 0 to unlike, and any other flag sends 1.
                int likeType = item.getLikeFlag() == 1 ? 0 : 1;
                // The result is observed on the main thread because onLikeResult changes the item
                // and refreshes the adapter.
                ChargeMapApi.likeDebunk(debunkId, likeType)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onLikeResult(item, pos, likeType, data), throwable -> onLikeError(throwable));
            }

            // Applies the action that was sent, unless the local state already matches it. For
            // example, a flag of 0 with 4 likes becomes a flag of 1 with 5 likes.
            private void onLikeResult(FindDebunkResp.FeedBackResultBean item, int pos, int likeType, FindDebunkResp.DataBean data) {
                if (likeType == 1 && item.getLikeFlag() != 1) {
                    //点赞
                    item.setLikeFlag(1);
                    item.setLikeAmount(item.getLikeAmount() + 1);
                    ((DebunkListPresenter) presenter).debunkList.set(pos, item);
                    adapter.notifyDataSetChanged();
                } else if (likeType == 0 && item.getLikeFlag() == 1) {
                    //取消点赞
                    item.setLikeFlag(0);
                    item.setLikeAmount(item.getLikeAmount() - 1);
                    ((DebunkListPresenter) presenter).debunkList.set(pos, item);
                    adapter.notifyDataSetChanged();
                }
            }

            private void onLikeError(Throwable throwable) {
            }
        });
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        publishButton = (Button) findViewById(R.id.btn_publish);
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = findViewById(R.id.iv_back);
        recyclerView = (AutoLoadRecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    public void showDebunkList(List<FindDebunkResp.FeedBackResultBean> debunks, boolean showFooter) {
        // Builds an adapter only when none exists yet, with a different empty layout from the one
        // in setUpData; otherwise it replaces the data. The footer is shown or removed on every
        // call.
        if (adapter == null) {
            adapter = new DebunkAdapter(debunks);
            adapter.bindToRecyclerView(recyclerView);

            adapter.setEmptyView(R.layout.vehicle_chargemap_empty_layout);
        } else {
            adapter.setNewData(debunks);
        }
        showFooter(showFooter);
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    @Override
    public void showTotalCount(int totalCount) {
        // For example, a total of 12 gives "全部吐槽(12)".
        titleView.setText("全部吐槽(" + totalCount + ")");
    }

    private void onShowAllClicked(View n) {
        // Reports the lambda click to the GrowingIO agent before asking the presenter to show
        // everything.
        VdsAgent.lambdaOnClick(n);
        ((DebunkListPresenter) presenter).showAll();
    }

    @Override
    public BaseMvpActivity getActivity() {
        return this;
    }

}

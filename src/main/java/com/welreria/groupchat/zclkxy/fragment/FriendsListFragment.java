/*
 * Shows the friend list returned by getFriendList in a searchable list and, above it, one pending
 * friend request at a time with a button to accept it. initUI builds the adapter and wires the
 * search box, the request row and the avatar click. Each onResume reloads both the friends and the
 * pending requests through two separate asynchronous calls. The fields list and application hold
 * the last loaded friends and requests. Search filters list locally, and accepting a request
 * replies to the first entry of application, drops it and shows the next one.
 */
package com.welreria.groupchat.zclkxy.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.base.BaseFragment;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.ApplicationListResponse;
import com.welreria.groupchat.zclkxy.entity.FriendListResponse;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.ReplyReq;
import com.welreria.groupchat.zclkxy.entity.ReplyResponse;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsListFragment extends BaseFragment {

    private BaseQuickAdapter<FriendListResponse.DataBean, BaseViewHolder> adapter;
    /**
     * Full friend list from the last successful load; search builds filtered copies from it, so
     * clearing the search box can restore everything with replaceData.
     */
    private List<FriendListResponse.DataBean> list = new ArrayList<>();
    /**
     * Pending requests (applyStatus 0), those within three days first and then older ones; index 0
     * is the request shown in the row and the one the accept button and avatar click act on.
     */
    private List<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean> application = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.groupchat_fragment_friends_list;
    }

    @Override
    protected void initUI(View rootView) {
        // recyclerView has to be assigned before setAdapter, which hands it to setLMV together
        // with the adapter.
        recyclerView = getView(R.id.recycler);
        setAdapter();
        setSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes friends and requests, for example after coming back
        // from the new-friend page.
        getData();
    }

    private void setSearch() {
        etSearch = getView(R.id.et_search);
        llNewFriend = getView(R.id.ll_new_friend);
        ivhead = getView(R.id.qriv_head);
        tvName = getView(R.id.tv_name);
        tvMsg = getView(R.id.tv_msg);
        // Tapping the search container moves the keyboard to etSearch.
        getView(R.id.qrl_ss).setOnClickListener(view -> QMUIKeyboardHelper.showKeyboard(etSearch, false));

        llNewFriend.setOnClickListener(view -> ARouter.getInstance()
            .build("/REaseIMKit/showNewFriendListPage")
            .navigation());

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query restores the full list and hides the empty placeholder.
                if (TextUtils.isEmpty(editable.toString())) {
                    adapter.replaceData(list);
                    getView(R.id.ll_empty).setVisibility(View.GONE);
                } else {
                    List<FriendListResponse.DataBean> listSearch = new ArrayList<>();
                    for (FriendListResponse.DataBean s : list) {
                        // Matching is a case-sensitive substring test on nickname only, so a query
                        // of "an" matches "Diana" but not "ANNA". Friends with no nickname never
                        // match, even though their row shows the openId.
                        if (!TextUtils.isEmpty(s.nickname) && s.nickname.indexOf(editable.toString()) != -1) {
                            listSearch.add(s);
                        }
                    }
                    adapter.replaceData(listSearch);
                    // The placeholder appears only when a non-empty query matches nothing.
                    if (listSearch.size() == 0) {
                        getView(R.id.ll_empty).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.ll_empty).setVisibility(View.GONE);
                    }
                }
            }
        });
        qrbt = getView(R.id.qrbt);
        qrbt.setOnClickListener(view -> {
            // The button is disabled before the request so one applyId cannot be replied to twice.
            // It is re-enabled when the reply fails or another request remains, and by a successful
            // applicationList.
            if (application.size() > 0) {
                qrbt.setEnabled(false);
                agree(application.get(0).getApplyId());
            } else {
                // When no pending request is left, the button only hides the row.
                llNewFriend.setVisibility(View.GONE);
            }
        });

        ivhead.setOnClickListener(view -> {
            // Looks up the requester at index 0 and opens their profile only when the lookup
            // returns status 0 and a non-empty nickname; the route gets sourceUserId, not the
            // openId that was sent.
            Zhttp.createApi().getUserByOpenId(new OpenIdReq(application.get(0).getOpenId()))
                .enqueue(new Callback<UserByOpenIdResponse>() {
                    @Override
                    public void onResponse(Call<UserByOpenIdResponse> call,
                        Response<UserByOpenIdResponse> response) {
                        if (response.body() != null && response.body().getStatus() == 0
                            && response.body().getData() != null
                            && !TextUtils.isEmpty(response.body().getData().getNickName())) {
                            ARouter.getInstance().build("/PersonalZone/showPersonalZonePage/R")
                                .withString("id", response.body().getData().getSourceUserId()).navigation();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {

                    }
                });
        });
    }

    QMUIRoundButton qrbt;
    QMUIRadiusImageView ivhead;
    TextView tvName, tvMsg;

    /**
     * Accepts request id by sending reply value "1". Whatever status comes back, the handled id is
     * removed locally and the row either shows the next pending request or stays hidden.
     */
    private void agree(int id) {
        Zhttp.createApi().replyFriend(new ReplyReq(id, "1"))
            .enqueue(new Callback<ReplyResponse>() {
                @Override
                public void onResponse(Call<ReplyResponse> call, Response<ReplyResponse> response) {
                    try {
                        // A null body throws here; the catch below re-enables the button and shows
                        // the HTTP status message instead.
                        if (response.body().getStatus() == 0) {
                            ToastUtils.showToast("已通过");
                        } else {
                            ToastUtils.showToast(response.body().getMsg());
                        }
                        llNewFriend.setVisibility(View.GONE);
                        // Rebuilds the list without every entry whose applyId equals id, so
                        // duplicates go too: ids [5, 7, 5] after agree(5) become [7].
                        List<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean> app = new ArrayList<>();
                        for (int i = 0; i < application.size(); i++) {
                            if (application.get(i).getApplyId() != id) {
                                app.add(application.get(i));
                            }
                        }
                        application = app;
                        // When the list becomes empty the button stays disabled, but the row is
                        // hidden at that point.
                        if (application.size() > 0) {
                            llNewFriend.setVisibility(View.VISIBLE);
                            qrbt.setEnabled(true);
                            DemoHelper.getInstance()
                                .setImage(getActivity(), application.get(0).getAvatarUrl(), ivhead);
                            // Falls back to the openId when the nickname is empty, the same rule
                            // applicationList uses.
                            tvName.setText(
                                TextUtils.isEmpty(application.get(0).getNickname()) ? application.get(0).getOpenId()
                                    : application.get(0).getNickname());
                            tvMsg.setText(nnull(application.get(0).getExtation()));
                        }
                    } catch (Exception e) {
                        qrbt.setEnabled(true);
                        ToastUtils.showToast(response.message());
                    }
                }

                @Override
                public void onFailure(Call<ReplyResponse> call, Throwable t) {
                    qrbt.setEnabled(true);
                }
            });
    }

    /**
     * Starts the friend-list request and then applicationList straight away; the two responses can
     * arrive in either order and update separate views.
     */
    private void getData() {
        Zhttp.createApi().getFriendList(new ApplicationListReq())
            .enqueue(new Callback<FriendListResponse>() {
                @Override
                public void onResponse(Call<FriendListResponse> call, Response<FriendListResponse> response) {
                    try {
                        // A null body throws, and the empty catch leaves the screen as it was.
                        if (response.body().status == 0) {
                            list = response.body().data;
                            adapter.replaceData(list);
                            getView(R.id.ll_empty).setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // A non-zero status hides the placeholder without changing the list.
                            getView(R.id.ll_empty).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<FriendListResponse> call, Throwable t) {

                }
            });

        applicationList();
    }

    private void applicationList() {
        Zhttp.createApi().applicationList(new ApplicationListReq())
            .enqueue(new Callback<ApplicationListResponse>() {
                @Override
                public void onResponse(Call<ApplicationListResponse> call,
                    Response<ApplicationListResponse> response) {
                    try {
                        if (response.body().getStatus() == 0) {
                            // The row is hidden and the button re-enabled before rebuilding, so a
                            // reload with no pending requests leaves no stale request on screen.
                            llNewFriend.setVisibility(View.GONE);
                            qrbt.setEnabled(true);
                            // Clears whichever list application currently refers to, which may be
                            // the one agree assigned.
                            application.clear();
                            for (ApplicationListResponse.DataBean.ApplicationListInThreeDayBean bean : response.body()
                                .getData().getApplicationListInThreeDay()) {
                                // Only requests with status 0 count as pending.
                                if (bean.getApplyStatus() == 0) {
                                    application.add(bean);
                                }
                            }

                            // Older requests are appended after the recent ones, so a request from
                            // within three days is shown before any older one.
                            for (ApplicationListResponse.DataBean.ApplicationListInThreeDayBean bean : response.body()
                                .getData().getApplicationListOutThreeDay()) {
                                if (bean.getApplyStatus() == 0) {
                                    application.add(bean);
                                }
                            }

                            if (application.size() > 0) {
                                llNewFriend.setVisibility(View.VISIBLE);
                                DemoHelper.getInstance().setImage(getActivity(),
                                    application.get(0).getAvatarUrl(), ivhead);
                                tvName.setText(
                                    TextUtils.isEmpty(application.get(0).getNickname()) ? application.get(0).getOpenId()
                                        : application.get(0).getNickname());
                                tvMsg.setText(nnull(application.get(0).getExtation()));
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ApplicationListResponse> call, Throwable t) {

                }
            });
    }

    /**
     * Turns any value into display text. Concatenation gives "null" for a null value, and that
     * case, the literal string "null" and an empty string all map to "": nnull(null) returns ""
     * and nnull(42) returns "42".
     */
    public String nnull(Object s) {
        String text = s + "";
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "";
        }
        return text;
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<FriendListResponse.DataBean, BaseViewHolder>(R.layout.groupchat_item_friends) {
            @Override
            protected void convert(BaseViewHolder helper, FriendListResponse.DataBean item) {
                // The row title falls back to the openId when the nickname is empty.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.nickname) ? item.openId : item.nickname);
                DemoHelper.getInstance().setImage(getActivity(), item.avatarUrl, helper.getView(R.id.qriv_head));

                // Each bind sets a new listener that captures this row's item, so a recycled view
                // opens the friend it currently shows.
                helper.getView(R.id.layout).setOnClickListener(view -> {
                    Zhttp.createApi().getUserByOpenId(new OpenIdReq(item.openId))
                        .enqueue(new Callback<UserByOpenIdResponse>() {
                            @Override
                            public void onResponse(Call<UserByOpenIdResponse> call,
                                Response<UserByOpenIdResponse> response) {
                                if (response.body() != null && response.body().getStatus() == 0
                                    && response.body().getData() != null
                                    && !TextUtils.isEmpty(response.body().getData().getNickName())) {
                                    ARouter.getInstance().build("/PersonalZone/showPersonalZonePage/R")
                                        .withString("id", response.body().getData().getSourceUserId())
                                        .navigation();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {

                            }
                        });
                });

            }
        };

        BaseActivity.RV.setLMV(recyclerView, getActivity(), adapter);
    }

    RecyclerView recyclerView;
    EditText etSearch;
    LinearLayout llNewFriend;

}

/*
 * Shows incoming friend applications in two lists, lets the user filter them by nickname and
 * accept pending ones. initView sets up the top-bar popup, builds both adapters and calls getData.
 * The getData response fills the shared data field and both adapters. The search watcher later
 * filters from that same field, so a search only finds rows after a successful load. Accepting a
 * row calls agree, which on success sends a chat message to the applicant and calls getData again
 * to refresh the statuses. The lifecycle overrides only wrap the superclass calls with tracing
 * hooks.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.ApplicationListResponse;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.ReplyReq;
import com.welreria.groupchat.zclkxy.entity.ReplyResponse;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFriendActivity extends BaseActivity {

    /**
     * adapterJst renders the in-three-day list in recycler_jst and adapterStq the out-of-three-day
     * list in recycler_stq. Both come from getAdapter, so their rows look and behave the same.
     */
    private BaseQuickAdapter<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean, BaseViewHolder> adapterJst, adapterStq;
    /**
     * Starts as an empty bean so the search watcher has something to read before the first
     * response. getData replaces it with the server data, which is the unfiltered source that
     * every search starts from.
     */
    private ApplicationListResponse.DataBean data = new ApplicationListResponse.DataBean();

    EditText etSearch;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_new_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the title and a right-hand icon whose click opens the add popup anchored to that
        // icon.
        initTopBar("新的好友", R.mipmap.groupchat_jia, v -> {
            VdsAgent.lambdaOnClick(v);
            showPopup(v);
        });
        // setAdapter also sends the first getData request.
        setAdapter();
        setSearch();
    }

    private void setSearch() {
        etSearch = findViewById(R.id.et_search);
        // Tapping the search bar container focuses the field and opens the soft keyboard.
        findViewById(R.id.qrl_ss).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            QMUIKeyboardHelper.showKeyboard(etSearch, false);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (data == null)
                    return;
                // A section whose list is null or empty is left as it is.
                if (data.getApplicationListInThreeDay() != null && data.getApplicationListInThreeDay().size() > 0) {
                    if (TextUtils.isEmpty(s.toString()))
                        adapterJst.replaceData(data.getApplicationListInThreeDay());
                    else {
                        List<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean> list = new ArrayList<>();
                        for (ApplicationListResponse.DataBean.ApplicationListInThreeDayBean bean : data.getApplicationListInThreeDay()) {
                            // Plain case-sensitive substring match on the nickname.
                            if (bean.getNickname().indexOf(s.toString()) != -1)
                                list.add(bean);
                        }
                        adapterJst.replaceData(list);
                    }

                }
                // Same filtering for the older applications, written into the second adapter.
                if (data.getApplicationListOutThreeDay() != null && data.getApplicationListOutThreeDay().size() > 0) {
                    if (TextUtils.isEmpty(s.toString()))
                        adapterStq.replaceData(data.getApplicationListOutThreeDay());
                    else {
                        List<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean> list = new ArrayList<>();
                        for (ApplicationListResponse.DataBean.ApplicationListInThreeDayBean bean : data.getApplicationListOutThreeDay()) {
                            if (bean.getNickname().indexOf(s.toString()) != -1)
                                list.add(bean);
                        }
                        adapterStq.replaceData(list);
                    }
                }
            }
        });
    }

    /**
     * Kept in a field so the entry click handlers can dismiss the window they were created in.
     */
    private PopupWindow popupWindow;

    /**
     * Builds a new popup on every call with two entries. The first routes to the add-friend
     * screen, the second opens the group edit dialog with type 0, and both dismiss the popup
     * afterwards.
     */
    public void showPopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.groupchat_view_add, null, false);//将popupwindow加载布局文件
        popupView.findViewById(R.id.v_jhy).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/easeim/addFriend").navigation();
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.v_jql).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            new GroupEditDialogFragment.Builder(this)
                    .setType(0)
                    .setCancelColorRes(R.color.black)
                    .setWindowAnimations(R.style.animate_dialog)
                    .show();
            popupWindow.dismiss();
        });
        // The 166 by 97 size passes through toPt, so it is converted before use rather than given
        // in raw pixels.
        popupWindow = new PopupWindow(popupView, toPt(166), toPt(97));
        //设置弹出框可点击
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take touch and back-key input, which together with
        // outside touchability lets a tap outside close it.
        popupWindow.setFocusable(true);
        // Shown below the anchor with an x offset of 80 and gravity 0. The next line reports the
        // same show call to the tracking agent.
        popupWindow.showAsDropDown(anchor, 80, 0, 0);
        VdsAgent.showAsDropDown(popupWindow, anchor, 80, 0, 0);
    }

    /**
     * Both adapters must exist before getData runs, because its callback calls replaceData on
     * them.
     */
    private void setAdapter() {
        adapterJst = getAdapter();
        adapterStq = getAdapter();
        RV.setLMV((RecyclerView) findViewById(R.id.recycler_jst), this, adapterJst);
        RV.setLMV((RecyclerView) findViewById(R.id.recycler_stq), this, adapterStq);
        getData();

    }

    /**
     * Every call returns a new adapter instance, so the two sections never share a data list.
     */
    public BaseQuickAdapter<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean, BaseViewHolder>(R.layout.groupchat_item_application) {
            @Override
            protected void convert(BaseViewHolder helper, ApplicationListResponse.DataBean.ApplicationListInThreeDayBean item) {
                helper.setText(R.id.tv_name, item.getNickname() + "");
                helper.setText(R.id.tv_msg, nnull(item.getExtation()));
                setImage(item.getAvatarUrl() + "", helper.getView(R.id.qriv_head));
                // The accept button hides itself straight away so it can't be tapped again while
                // the request runs. The row's real status comes back when agree reloads the list.
                helper.getView(R.id.qrbt).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    View button = helper.getView(R.id.qrbt);
                    button.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(button, View.GONE);
                    agree(item.getApplyId(),item.getOpenId());
                });
                helper.getView(R.id.layout).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // A row tap looks up the applicant by openId and opens their personal page
                    // using sourceUserId. A non-zero status, missing data or an empty nickname
                    // means no navigation, and a network failure is ignored.
                    Zhttp.createApi().getUserByOpenId(new OpenIdReq(item.getOpenId())).enqueue(new Callback<UserByOpenIdResponse>() {
                        @Override
                        public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                            if (response.body() != null && response.body().getStatus() == 0){
                                if(response.body().getData() == null){
                                    return;
                                }
                                if(TextUtils.isEmpty(response.body().getData().getNickName())){
                                    return;
                                }
                                ARouter.getInstance().build("/PersonalZone/showPersonalZonePage/R")
                                        .withString("id",response.body().getData().getSourceUserId())
                                        .navigation();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {

                        }
                    });


                });
                View button = helper.getView(R.id.qrbt);
                View typeView = helper.getView(R.id.tv_type);
                // applyStatus drives the right side of the row. Status 0 shows the accept button,
                // while 1, 2 and 3 hide it and show the passed, rejected or expired label. Any
                // other value leaves both views as they were.
                switch (item.getApplyStatus()) {
                    case 0:
                        button.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
                        typeView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(typeView, View.GONE);
                        break;
                    case 1:
                        button.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(button, View.GONE);
                        typeView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(typeView, View.VISIBLE);
                        helper.setText(R.id.tv_type, "已通过");
                        break;
                    case 2:
                        button.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(button, View.GONE);
                        typeView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(typeView, View.VISIBLE);
                        helper.setText(R.id.tv_type, "已拒绝");
                        break;
                    case 3:
                        button.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(button, View.GONE);
                        typeView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(typeView, View.VISIBLE);
                        helper.setText(R.id.tv_type, "已失效");
                        break;
                }
            }

        };
    }

    /**
     * 同意
     */
    final void agree(int id,String openId) {
        // Posts the reply for the application id with the string "1". A non-zero status or a
        // failed call skips the message and the reload, so the hidden button stays hidden.
        Zhttp.createApi().replyFriend(new ReplyReq(id, "1")).enqueue(new Callback<ReplyResponse>() {
            @Override
            public void onResponse(Call<ReplyResponse> call, Response<ReplyResponse> response) {
                if (response.body() != null && response.body().getStatus() == 0) {

                    // On success, a text message with an empty body is addressed to the
                    // applicant's openId. The visible greeting travels in the extMsg attribute.
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);//代表发送消息
                    EMTextMessageBody textMessageBody = new EMTextMessageBody("");//代表发送的消息是文本类型
                    message.setTo(openId);
                    message.addBody(textMessageBody);
                    message.setAttribute("extMsg", "我们已经是好友了，可以聊天了");
                    message.setAcked(true);
                    message.setChatType(EMMessage.ChatType.Chat);
                    EMClient.getInstance().chatManager().sendMessage(message);//发送
                    // Reloads so the accepted row comes back with its new status label.
                    getData();
                }
            }

            @Override
            public void onFailure(Call<ReplyResponse> call, Throwable t) {

            }
        });
    }

    private void getData() {
        // All five request fields are sent as empty strings.
        Zhttp.createApi().applicationList(new ApplicationListReq("", "", "", "", "")).enqueue(new Callback<ApplicationListResponse>() {
            @Override
            public void onResponse(Call<ApplicationListResponse> call, Response<ApplicationListResponse> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    // Stored before the lists are bound so later searches filter the fresh data.
                    data = response.body().getData();
                    // Each section block is hidden when its list is empty. In that case its
                    // adapter is not cleared, only the container is hidden.
                    if (response.body().getData().getApplicationListInThreeDay().size() > 0) {
                        View view = findViewById(R.id.ll_jst);
                        view.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                        adapterJst.replaceData(response.body().getData().getApplicationListInThreeDay());
                    } else {
                        View view = findViewById(R.id.ll_jst);
                        view.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(view, View.GONE);
                    }
                    if (response.body().getData().getApplicationListOutThreeDay().size() > 0) {
                        View view = findViewById(R.id.ll_stq);
                        view.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                        adapterStq.replaceData(response.body().getData().getApplicationListOutThreeDay());
                    } else {
                        View view = findViewById(R.id.ll_stq);
                        view.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(view, View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplicationListResponse> call, Throwable t) {

            }
        });
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the superclass call and the end is marked after it, so the
        // measured span covers the base creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Same begin-and-end wrapping around the superclass call, here for restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before the superclass call, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is only recorded, and its handling and return value come from the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}

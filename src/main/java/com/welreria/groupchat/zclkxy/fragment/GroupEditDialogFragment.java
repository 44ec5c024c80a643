/*
 * A dialog fragment that lists users with checkboxes and applies one of four group actions to the
 * checked ones, chosen by the integer type: 0 creates a group from friends, 1 adds friends to an
 * existing group, 2 removes members, 3 transfers ownership. initData loads the list for the
 * current type into the adapter and into emdata, which the search box filters. Taps on rows update
 * the shared selectedMembers list and enable the confirm button. The confirm handler reads that
 * list, runs the action for the type and dismisses the dialog. Builder carries the settings into a
 * new instance and can show it.
 */
package com.welreria.groupchat.zclkxy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseDialogFragment;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.enums.Status;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels.GroupMemberAuthorityViewModel;
import com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels.GroupPickContactsViewModel;
import com.welreria.groupchat.zclkxy.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.FriendListResponse;
import com.welreria.groupchat.zclkxy.entity.addUsersToGroupReq;
import com.welreria.groupchat.zclkxy.entity.addUsersToGroupResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog whose list source, title and confirm action all branch on the same type value, so a new
 * type needs a case in initView's two switches and in initData's switch.
 */
public class GroupEditDialogFragment extends BaseDialogFragment {
    private String title;
    private int cancelColor;
    private String cancel;
    private TextView tvTitle;
    private View viewDivider;
    private RecyclerView rvDialogList;
    private ImageView cancel_iv;
    private AppCompatActivity context;
    private OnDialogItemClickListener itemClickListener;
    private OnDialogCancelClickListener cancelClickListener;
    OnCompleteListener completeListener;
    /**
     * Full unfiltered list from the latest load; the search filter always scans this list, never
     * the currently shown one.
     */
    List<EaseUser> emdata = new ArrayList<>();
    /**
     * Only 0 to 3 have cases; any other value shows no list, keeps the layout's title, and confirm
     * just dismisses.
     */
    private int type = 0;
    /**
     * Empty by default; types 1 to 3 use it to address the existing group, while type 0 ignores
     * it.
     */
    private String groupId = "";
    /**
     * Window animation resource id; 0 keeps the dialog's default animation.
     */
    private int animations;
    private TextView tvQd;
    EditText etSearch;
    EaseBaseRecyclerViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.groupchat_contact_fragment_dialog_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog window parameters are reapplied on every start, using the activity the dialog is
        // attached to.
        setDialogParams();
        setDialogPartParams(mContext);
    }

    @Override
    public void initArgument() {
        super.initArgument();
        // Type and group id come back from the arguments when the dialog is recreated.
        if (getArguments() != null) {
            // The current field value is the default, so a Builder value survives when the key is
            // absent from the arguments.
            type = getArguments().getInt("type", type);
            groupId = getArguments().getString("groupId", groupId);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getDialog() and its window may be null at this point; the catch keeps that from aborting
        // the rest of initView.
        if (animations != 0) {
            try {
                Window window = getDialog().getWindow();
                window.setWindowAnimations(animations);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvDialogList = (RecyclerView) findViewById(R.id.rv_dialog_list);
        cancel_iv = (ImageView) findViewById(R.id.iv_close);
        tvQd = (TextView) findViewById(R.id.tv_qd);
        findViewById(R.id.qrl_ss).setOnClickListener(view -> {
        });
        // Confirm handler: each case runs its action, then control falls through to dismiss(),
        // except where a case returns early and leaves the dialog open.
        tvQd.setOnClickListener(v -> {
            switch (type) {
                case 0: {
                    showLoading();
                    // Picked usernames, which for type 0 are friends' openIds set as usernames in
                    // initData.
                    List<String> mEmData = getSelectedMembers();
                    EMGroupOptions option = new EMGroupOptions();
                    // New groups hold at most 500 users, invitees join without confirming, and the
                    // style is public with open join.
                    option.maxUsers = 500;
                    option.inviteNeedConfirm = false;
                    // Invite text is built from the current user's display name via
                    // DemoHelper.getUDN and the fixed group name.
                    final String inviteMsg = getString(R.string.em_group_new_invite_join_group, DemoHelper.getUDN(DemoHelper.getInstance().getCurrentUser()), "群聊");
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                    // The group is created asynchronously with the fixed name, an empty
                    // description and the selected users as initial members; dismiss() runs right
                    // after this call, before either callback.
                    DemoHelper.getInstance().getGroupManager().asyncCreateGroup("群聊", "", mEmData.toArray(new String[mEmData.size()]), inviteMsg, option, new EMValueCallBack<EMGroup>() {
                        @Override
                        public void onSuccess(EMGroup value) {
                            dismissLoading();
                            try {
                                LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                                ChatActivity.actionStart(mContext, value.getGroupId(), 2);
                                // The text body is empty; the notice text travels in the "extMsg"
                                // attribute, and the message is addressed to the new group id as a
                                // group chat.
                                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                EMTextMessageBody txtBody = new EMTextMessageBody("");
                                message.setTo(value.getGroupId());
                                message.addBody(txtBody);
                                message.setAttribute("extMsg", "群组已创建");
                                message.setAcked(true);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                if (completeListener != null) {
                                    completeListener.OnComplete();
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            LogUtils.e(error);
                            dismissLoading();
                        }
                    });
                }
                break;
                case 1: {
                    showLoading();
                    // The group is read locally by id; being an admin decides between adding
                    // through the SDK view model and asking the app server.
                    EMGroup group = DemoHelper.getInstance().getGroupManager().getGroup(groupId);
                    if (GroupHelper.isAdmin(group)) {
                        GroupPickContactsViewModel viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupPickContactsViewModel.class);
                        // Both guards return from the listener, so the dialog stays shown when
                        // nothing is selected or the group id is empty.
                        if (selectedMembers == null || selectedMembers.isEmpty()) {
                            return;
                        }
                        if (TextUtils.isEmpty(groupId)) {
                            return;
                        }
                        // The observer is attached before addGroupMembers starts so that its
                        // result is delivered; only a successful result reaches the completion
                        // listener.
                        viewModel.getAddMembersObservable().observe(this, response -> {
                            parseResource(response, new OnResourceParseCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean added) {
                                    if (completeListener != null) {
                                        completeListener.OnComplete();
                                    }
                                }
                            });
                        });
                        String[] members = selectedMembers.toArray(new String[selectedMembers.size()]);
                        // The first argument tells the view model whether the current user owns
                        // the group, checked again via GroupHelper.isOwner.
                        viewModel.addGroupMembers(GroupHelper.isOwner(EMClient.getInstance().groupManager().getGroup(groupId)), groupId, members);
                    } else {
                        // Non-admins send the selected openIds to the app server, which performs
                        // the add.
                        List<String> openIds = getSelectedMembers();
                        addUsersToGroupReq req = new addUsersToGroupReq();
                        req.setGroupId(groupId);
                        req.setOpenIds(openIds);
                        Zhttp.createApi().addUsersToGroup(req).enqueue(new Callback<addUsersToGroupResponse>() {
                            @Override
                            public void onResponse(Call<addUsersToGroupResponse> call, Response<addUsersToGroupResponse> response) {
                                // Only a body with status 0 counts as success, showing a toast and
                                // firing completion; other statuses and network failures are
                                // silent.
                                if (response.body() != null && response.body().getStatus()==0){
                                    ToastUtils.showToast("添加成功");
                                    if (completeListener != null) {
                                        completeListener.OnComplete();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<addUsersToGroupResponse> call, Throwable t) {

                            }
                        });
                    }
                    // Loading is hidden as soon as the request is issued, not when its reply
                    // arrives.
                    dismissLoading();
                }
                break;
                case 2:
                    showLoading();
                    // An empty selection returns before any removal and leaves the dialog open.
                    if (getSelectedMembers().size() == 0) return;
                    final GroupMemberAuthorityViewModel gmanageviewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupMemberAuthorityViewModel.class);
                    // One removal request per selected member; completion fires once all requests
                    // are issued, without waiting for their results.
                    for (String member : getSelectedMembers()) {
                        gmanageviewModel.removeUserFromGroup(groupId, member);
                    }
                    if (completeListener != null) {
                        completeListener.OnComplete();
                    }
                    dismissLoading();
                    break;
                case 3:
                    // Only the first selected user becomes owner; for type 3 the adapter keeps the
                    // selection to one user.
                    if (getSelectedMembers().size() == 0) return;
                    final GroupMemberAuthorityViewModel changeOwnerViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupMemberAuthorityViewModel.class);
                    changeOwnerViewModel.changeOwner(groupId, getSelectedMembers().get(0));
                    if (completeListener != null) {
                        completeListener.OnComplete();
                    }
                    break;
            }
            dismiss();
        });
        // Titles are fixed per type; the Builder's title is stored but not shown here.
        switch (type) {
            case 0:
                tvTitle.setText("添加成员");
                break;
            case 1:
                tvTitle.setText("添加群员");
                break;
            case 2:
                tvTitle.setText("移除群员");
                break;
            case 3:
                tvTitle.setText("群主转让");
                break;
        }
        setSearch();
    }

    private void setSearch() {
        etSearch = (EditText) findViewById(R.id.et_search);
        // Tapping the search row focuses the field and shows the keyboard.
        findViewById(R.id.qrl_ss).setOnClickListener(v -> {
            QMUIKeyboardHelper.showKeyboard(etSearch, false);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Empty text restores the full list. Otherwise the match is a case-sensitive substring
            // test on the nickname: "an" keeps "Jane" but drops "Anna". Checked state lives on
            // each EaseUser, so it survives filtering. A null nickname throws, and the catch
            // abandons that filter pass.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (TextUtils.isEmpty(s.toString())) {
                        adapter.setData(emdata);
                    } else {
                        List<EaseUser> emUsers = new ArrayList<>();
                        for (EaseUser emGroupMember : emdata) {
                            if (emGroupMember.getNickname().indexOf(s.toString()) != -1)
                                emUsers.add(emGroupMember);
                        }
                        adapter.setData(emUsers);
                    }
                } catch (Exception e) {
                    LogUtils.e("ContactDialogFragment Search Error");
                }
            }
        });

    }

    /**
     * Receives the row view and its position in the adapter's current, possibly filtered, list.
     */
    public interface OnDialogItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface OnDialogCancelClickListener {
        void OnCancel(View view);
    }

    /**
     * Called after a confirm action has succeeded or, for some types, just after it was started.
     */
    public interface OnCompleteListener {
        void OnComplete();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The dialog is dismissed before the cancel listener runs, so the listener sees it
        // closing.
        cancel_iv.setOnClickListener(v -> {
            dismiss();
            if (cancelClickListener != null) {
                cancelClickListener.OnCancel(v);
            }
        });
    }

    private EaseBaseRecyclerViewAdapter getDefaultAdapter() {
        return new DefaultAdapter();
    }

    /**
     * A Builder-supplied adapter is kept; only when none was set is a DefaultAdapter created,
     * which also creates the selection list.
     */
    @Override
    public void initData() {
        super.initData();
        rvDialogList.setLayoutManager(new LinearLayoutManager(mContext));
        if (adapter == null) {
            adapter = getDefaultAdapter();
        }
        rvDialogList.setAdapter(adapter);
        adapter.setOnItemClickListener(new EaseBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item clicks close the dialog first, then forward the view and position.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(view, position);
                }
            }
        });
        // One list is filled by whichever callback runs for the type, then shown and kept as
        // emdata for the search filter.
        List<EaseUser> emGroupMembers = new ArrayList<>();
        switch (type) {
            case 0:
                // Type 0 lists the user's friends; only a body with status 0 fills the list, and
                // each friend's openId becomes the username that selection and group creation use.
                Zhttp.createApi().getFriendList(new ApplicationListReq()).enqueue(new Callback<FriendListResponse>() {
                    @Override
                    public void onResponse(Call<FriendListResponse> call, Response<FriendListResponse> response) {
                        if (response.body() != null && response.body().status == 0) {
                            for (FriendListResponse.DataBean dataBean : response.body().data) {
                                EaseUser easeUser = new EaseUser();
                                easeUser.setNickname(dataBean.nickname);
                                easeUser.setAvatar(dataBean.avatarUrl);
                                easeUser.setUsername(dataBean.openId);
                                emGroupMembers.add(easeUser);
                            }
                            adapter.setData(emGroupMembers);
                            emdata = emGroupMembers;
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendListResponse> call, Throwable t) {
                    }
                });
                break;
            case 1: {
                GroupMemberAuthorityViewModel gmanageviewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupMemberAuthorityViewModel.class);
                // Types 1 and 2 to 3 both wait for the member list, which getMembers below
                // triggers.
                gmanageviewModel.getMemberObservable().observe(this, response -> {
                    parseResource(response, new OnResourceParseCallback<List<EaseUser>>() {
                        @Override
                        public void onSuccess(List<EaseUser> members) {
                            // Offer only friends who are not already group members
                            Zhttp.createApi().getFriendList(new ApplicationListReq()).enqueue(new Callback<FriendListResponse>() {
                                @Override
                                public void onResponse(Call<FriendListResponse> call, Response<FriendListResponse> response) {
                                    try {
                                        List<FriendListResponse.DataBean> list = new ArrayList<>();
                                        if (response.body() != null) {
                                            // Each friend is kept only if no member has the same
                                            // username as the friend's openId. Example: friends A,
                                            // B, C and members B gives A and C.
                                            for (int i = 0; i < response.body().data.size(); i++) {
                                                boolean ischeck = false;
                                                for (int j = 0; j < members.size(); j++) {
                                                    if (response.body().data.get(i).openId.equals(members.get(j).getUsername())) {
                                                        ischeck = true;
                                                    }
                                                }
                                                if (!ischeck){
                                                    list.add(response.body().data.get(i));
                                                }
                                            }
                                        }
                                        for (FriendListResponse.DataBean dataBean : list) {
                                            EaseUser easeUser = new EaseUser();
                                            easeUser.setNickname(dataBean.nickname);
                                            easeUser.setAvatar(dataBean.avatarUrl);
                                            easeUser.setUsername(dataBean.openId);
                                            emGroupMembers.add(easeUser);
                                        }
                                        adapter.setData(emGroupMembers);
                                        emdata = emGroupMembers;
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onFailure(Call<FriendListResponse> call, Throwable t) {

                                }
                            });
                        }

                        @Override
                        public void hideLoading() {
                            super.hideLoading();
                        }
                    });
                });
                // Starts the member fetch whose result the observer above receives.
                gmanageviewModel.getMembers(groupId);
            }
            break;
            case 2:
            // Removal and ownership transfer both list current members, with names and avatars
            // looked up by username through DemoHelper.getUDN and getUDA.
            case 3: {
                final GroupMemberAuthorityViewModel gmanageviewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupMemberAuthorityViewModel.class);
                gmanageviewModel.getMemberObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> members) {
                        for (EaseUser emGroupMember : members) {
                            EaseUser easeUser = new EaseUser();
                            easeUser.setNickname(DemoHelper.getUDN(emGroupMember.getUsername()));
                            easeUser.setAvatar(DemoHelper.getUDA(emGroupMember.getUsername()));
                            easeUser.setUsername(emGroupMember.getUsername());
                            emGroupMembers.add(easeUser);
                        }
                        adapter.setData(emGroupMembers);
                        emdata = emGroupMembers;
                    }

                    @Override
                    public void hideLoading() {
                        super.hideLoading();
                    }
                }));
                gmanageviewModel.getMembers(groupId);
            }
            break;
        }
    }

    /**
     * Dispatches a Resource by status: null is ignored; SUCCESS hides loading then passes the
     * data; ERROR hides loading, logs the message unless hideErrorMsg is set, then passes code and
     * message; LOADING passes any partial data. Other statuses do nothing.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null) {
            return;
        }
        if (response.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(response.data);
        } else if (response.status == Status.ERROR) {
            callback.hideLoading();
            if (!callback.hideErrorMsg) {
                LogUtils.e(response.getMessage());
            }
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            callback.onLoading(response.data);
        }
    }

    public void setContext(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * These setters are private and are reached only through Builder.build(); of their values only
     * type and group id go into the fragment arguments, with the Builder's bundle.
     */
    private void setType(int type) {
        this.type = type;
    }

    private void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    private void setWindowAnimations(int animations) {
        this.animations = animations;
    }

    /**
     * Initial list from the Builder; a completed load in initData replaces it.
     */
    private void setEmdata(List<EaseUser> data) {
        emdata = data;
    }

    private void setOnCancelClickListener(OnDialogCancelClickListener listener) {
        cancelClickListener = listener;
    }

    private void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    private void setCancel(String cancel) {
        this.cancel = cancel;
    }

    private void setOnItemClickListener(OnDialogItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setAdapter(EaseBaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Created by either DefaultAdapter constructor and null until then, so it stays null when a
     * custom adapter was supplied; type 3 replaces it with a new one-item list on each pick.
     */
    private List<String> selectedMembers;

    /**
     * Returns the live list, so callers see later taps and any change they make reaches the
     * adapter's selection.
     */
    public List<String> getSelectedMembers() {
        return selectedMembers;
    }


    /**
     * Fluent builder; type defaults to 0 and groupId to an empty string, and resource-based
     * setters resolve against the activity at call time.
     */
    public static class Builder {
        private AppCompatActivity context;
        private List<EaseUser> data;
        private String cancel;
        private OnDialogItemClickListener clickListener;
        private OnDialogCancelClickListener cancelClickListener;
        private OnCompleteListener completeListener;
        private String title;
        private int animations;
        private int cancelColor;
        private EaseBaseRecyclerViewAdapter adapter;
        private int type;
        private String groupId = "";
        private Bundle bundle;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        public GroupEditDialogFragment.Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public GroupEditDialogFragment.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public GroupEditDialogFragment.Builder setAdapter(EaseBaseRecyclerViewAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public GroupEditDialogFragment.Builder setData(List<EaseUser> data) {
            this.data = data;
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the array.
         */
        public GroupEditDialogFragment.Builder setData(EaseUser[] data) {
            this.data = Arrays.asList(data);
            return this;
        }

        public GroupEditDialogFragment.Builder setOnItemClickListener(GroupEditDialogFragment.OnDialogItemClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Resolves the text resource immediately and stores it with the cancel listener.
         */
        public GroupEditDialogFragment.Builder setOn(int textId,GroupEditDialogFragment.OnDialogCancelClickListener clickListener) {
            cancel = context.getString(textId);
            this.cancelClickListener = clickListener;
            return this;
        }

        public GroupEditDialogFragment.Builder setOnCancelClickListener(String cancel, GroupEditDialogFragment.OnDialogCancelClickListener clickListener) {
            this.cancel = cancel;
            this.cancelClickListener = clickListener;
            return this;
        }

        public GroupEditDialogFragment.Builder setOnCompleteListener(GroupEditDialogFragment.OnCompleteListener listener) {
            completeListener = listener;
            return this;
        }

        /**
         * Converts a color resource to a color value now, using the activity as context.
         */
        public GroupEditDialogFragment.Builder setCancelColorRes(int color) {
            cancelColor = ContextCompat.getColor(context, color);
            return this;
        }

        public GroupEditDialogFragment.Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public GroupEditDialogFragment.Builder setType(int mtype) {
            type = mtype;
            return this;
        }

        public GroupEditDialogFragment.Builder setGroupId(String mgroupId) {
            groupId = mgroupId;
            return this;
        }

        /**
         * The given bundle is the one build() writes type and groupId into, so the caller's bundle
         * gains those keys.
         */
        public GroupEditDialogFragment.Builder setArgument(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public GroupEditDialogFragment.Builder setWindowAnimations(int resId) {
            this.animations = resId;
            return this;
        }

        /**
         * Copies every Builder field into a new dialog; type and group id also go into the
         * arguments (a new bundle when none was set), so that a recreated dialog keeps them.
         */
        public GroupEditDialogFragment build() {
            GroupEditDialogFragment dialog = new GroupEditDialogFragment();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("type", type);
            bundle.putString("groupId", groupId);
            dialog.setTitle(title);
            dialog.setAdapter(adapter);
            dialog.setContext(context);
            dialog.setEmdata(data);
            dialog.setOnItemClickListener(clickListener);
            dialog.setOnCompleteListener(completeListener);
            dialog.setCancel(cancel);
            dialog.setType(type);
            dialog.setGroupId(groupId);
            dialog.setCancelColor(cancelColor);
            dialog.setOnCancelClickListener(cancelClickListener);
            dialog.setArguments(bundle);
            dialog.setWindowAnimations(animations);
            return dialog;
        }

        /**
         * dialog.show(ft, null) runs first as an argument, committing the fade transaction with no
         * tag; its result is then passed to VdsAgent.showDialogFragment.
         */
        public GroupEditDialogFragment show() {
            GroupEditDialogFragment dialog = build();
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            VdsAgent.showDialogFragment(dialog, ft, null, dialog.show(ft, null));
            return dialog;
        }
    }

    /**
     * As an inner class it writes the fragment's selectedMembers; creating one replaces any
     * earlier selection with an empty list.
     */
    private class DefaultAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {
        private List<String> existMembers;
        private boolean isCreateGroup = false;

        public DefaultAdapter() {
            selectedMembers = new ArrayList<>();
        }

        public DefaultAdapter(boolean isCreateGroup) {
            this.isCreateGroup = isCreateGroup;
            selectedMembers = new ArrayList<>();
        }

        /**
         * With isCreateGroup the selection is reset to exactly the existing members; otherwise
         * they only feed checkIfContains.
         */
        public void setExistMember(List<String> existMembers) {
            this.existMembers = existMembers;
            if (isCreateGroup) {
                selectedMembers.clear();
                selectedMembers.addAll(existMembers);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
            return new ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.groupchat_layout_item_pick_contact_with_checkbox, viewGroup, false));
        }

        /**
         * Returning false leaves taps to the listener ContactViewHolder sets on each row.
         */
        @Override
        public boolean isItemClickEnable() {
            return false;
        }

        private boolean checkIfContains(String username) {
            if (existMembers == null) {
                return false;
            }
            return existMembers.contains(username);
        }

        /**
         * Keeps the text before the first '/': "alice/phone" gives "alice", and a name without '/'
         * is returned as is.
         */
        private String getRealUsername(String username) {
            if (!username.contains("/")) {
                return username;
            }
            return username.split("/")[0];
        }

        public class ContactViewHolder extends ViewHolder<EaseUser> {
            private QMUIRadiusImageView avatar;
            private TextView name;
            private CheckBox checkbox;

            public ContactViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void initView(View itemView) {
                checkbox = (CheckBox) findViewById(R.id.checkbox);
                avatar = (QMUIRadiusImageView) findViewById(R.id.avatar);
                name = (TextView) findViewById(R.id.name);
            }

            @Override
            public void setData(EaseUser item, int position) {
                final String username = item.getUsername();
                name.setText(item.getNickname());
                Glide.with(DefaultAdapter.this.mContext).load(item.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.groupchat_ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().into(avatar);
                // The checkbox mirrors the ischeck flag stored on the EaseUser, so a recycled row
                // shows the right state.
                checkbox.setChecked(item.ischeck);
                itemView.setOnClickListener(v -> {
                    // Types below 3 allow multiple selection; owner transfer allows a single one
                    if (type < 3) {
                        // Multi-select toggles the flag, then adds or removes the username, never
                        // adding it twice.
                        item.ischeck = !item.ischeck;
                        checkbox.setChecked(item.ischeck);
                        if (checkbox.isChecked()) {
                            if (!selectedMembers.contains(username)) {
                                selectedMembers.add(username);
                            }
                        } else {
                            if (selectedMembers.contains(username)) {
                                selectedMembers.remove(username);
                            }
                        }
                    } else {
                        // Single select clears every flag in the shown list, marks the tapped row,
                        // keeps only its username and redraws all rows so the old check
                        // disappears.
                        List<EaseUser> users = getData();
                        for (int i = 0; i < users.size(); i++) {
                            users.get(i).ischeck = false;
                        }
                        users.get(position).ischeck = true;
                        selectedMembers = new ArrayList<>();
                        selectedMembers.add(username);
                        notifyDataSetChanged();
                    }
                    // Confirm is enabled only while at least one user is selected, with its color
                    // switched to match.
                    if (getSelectedMembers().size() > 0) {
                        tvQd.setEnabled(true);
                        tvQd.setTextColor(getResources().getColor(R.color.zi_lan));
                    } else {
                        tvQd.setEnabled(false);
                        tvQd.setTextColor(getResources().getColor(R.color.zi_hui));
                    }
                });
            }
        }
    }
}

/*
 * Plays one live stream full screen, shows the room's incoming chat messages in a list, and lets a
 * logged-in viewer post comments. The room data arrives as a Parcelable argument. initData reads
 * it, injects the two presenters and subscribes this fragment to both; initView then builds the
 * player, the list and the click handlers, and onLazyInited starts playback and opens the socket
 * client. Pushed messages return through onGetPushMssageSuccess, while a network-disconnect play
 * event asks for fresh room info whose reply either leaves for the room home page when the live
 * has ended or shows a network toast. onDestroyView stops the player, closes the socket and
 * unregisters everything set up earlier.
 */
package com.welreria.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.kit.widget.util.KeyboardUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.welreria.live.R;
import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.contract.LiveRoomWebSocketContract;
import com.welreria.live.di.component.DaggerLiveRoomPageComponent;
import com.welreria.live.model.dto.LiveRoomInfoRequest;
import com.welreria.live.model.vo.LivePushMsgViewData;
import com.welreria.live.model.vo.LiveRoomViewData;
import com.welreria.live.provider.BusinessProvider;
import com.welreria.live.ui.delegate.LivePushMsgListDelegate;
import com.welreria.live.utils.CheckUtils;
import com.welreria.live.utils.ShareUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import javax.inject.Inject;

/**
 * Serves as the view of both the room-info presenter and the socket presenter, and as a login
 * listener so the comment box can become focusable once the user logs in.
 */
public class LiveRoomPlayFragment extends BaseAppFragment implements LiveRoomContract.LiveRoomView, LiveRoomWebSocketContract.LiveRoomWebSocketView,
        LoginStateChangeListener {

    /**
     * Created in initView and started in onLazyInited, so playback depends on initView having run
     * first; onPause and onResume pause and resume it.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Built by setLiveConfig, which initView calls before the player is created so that setConfig
     * receives a non-null config.
     */
    private TXLivePlayConfig mPlayConfig;
    /**
     * Injected by Dagger in initData; connects, sends on and closes the chat socket.
     */
    @Inject
    LiveRoomWebSocketContract.LiveRoomWebSocketPresenter mPresenter;
    private RecyclerView rvCommentList;
    private RecyclerMultiItemTypeAdapter<LivePushMsgViewData> mAdapter;
    TXCloudVideoView videoView;
    EditText etComment;
    private LinearLayout llClose, llShare;
    ImageView ivCover;
    private ImmersionBar immersionBar;
    private ConstraintLayout clContent;
    private ILoginService service;

    /**
     * Read from the arguments in initData; onLazyInited starts playback only when it is non-null.
     */
    LiveRoomViewData liveRoomViewData;

    @Inject
    LiveRoomContract.LiveRoomPresenter liveRoomPresenter;
    private ShareManager shareManager;

    public LiveRoomPlayFragment() {
    }

    /**
     * Stores the room data under the same key that initData reads back, so the two key strings
     * must stay identical.
     */
    public static LiveRoomPlayFragment newInstance(LiveRoomViewData liveRoomViewData) {
        LiveRoomPlayFragment liveRoomPlayFragment = new LiveRoomPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_put_key_live_room_info", liveRoomViewData);
        liveRoomPlayFragment.setArguments(bundle);
        return liveRoomPlayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a touch of the root view, walks the whole view tree installing keyboard-hiding
        // listeners; returning false lets the touch go on to normal handling.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 触摸时为视图及其子视图设置收起软键盘的监听
        view.setOnTouchListener((v, event) -> {
            setHintKeyboardView(v);
            return false;
        });
        return view;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.live_activity_live_room_play;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            liveRoomViewData = getArguments().getParcelable("data_put_key_live_room_info");
        }
        // Injection must come before the onSubscribe calls below; otherwise both presenter fields
        // are still null and the null checks skip subscription.
        DaggerLiveRoomPageComponent
                .builder()
                .liveRoomBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        if (liveRoomPresenter != null) {
            liveRoomPresenter.onSubscribe(this);
        }
        // The fragment is passed as its own view delegate; the manager is released in
        // onDestroyView.
        shareManager = new ShareManager((IViewDelegate) this);
        // The login service may be absent, so the listener is registered only when it is found,
        // and onDestroyView removes it again.
        service = RouterManager.getInstance().getService(ILoginService.class);
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBar();
        // Views are looked up through getView(), so this must run after the layout has been
        // inflated.
        clContent = getView().findViewById(R.id.cl_content);
        rvCommentList = getView().findViewById(R.id.rv_comment_list);
        videoView = getView().findViewById(R.id.video_view);
        etComment = getView().findViewById(R.id.et_comment);
        llClose = getView().findViewById(R.id.ll_close);
        llShare = getView().findViewById(R.id.ll_share);
        ivCover = getView().findViewById(R.id.iv_cover);

        // The comment box starts focusable only for logged-in users; for others, tapping it shows
        // a login prompt instead of opening the keyboard.
        if (CheckUtils.checkLogin()) {
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
        }

        GlideManager.get(mContext).setScaleType(ImageView.ScaleType.CENTER_CROP).load(liveRoomViewData.getLiveRoomPicUrl()).into(ivCover);
        initRecyclerView();
        initOnClick();
        setLiveConfig();

        // One player per view; onDestroyView stops it and destroys the video view.
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setPlayerView(videoView);
        // 优先使用硬件解码
        mLivePlayer.enableHardwareDecode(true);
        // 设置竖屏
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePlayer.setPlayListener(setLivePlayListener());
        // The keyboard's Done action sends the typed comment.
        etComment.setOnEditorActionListener(setEditorActionListener());
    }


    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (liveRoomViewData != null) {
            // Falls back to an empty address when the room has none, and playback is still started
            // with it.
            String playUrl = "";
            if (liveRoomViewData.getLiveRoomAddress() != null) {
                playUrl = liveRoomViewData.getLiveRoomAddress();
            }
            mLivePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // The socket room id is formatted from a string resource with the brand id and live
            // room id, and the client also receives the record id.
            String liveRoomId = String.format(getString(R.string.live_str_room_id), liveRoomViewData.getBrandId(), liveRoomViewData.getLiveRoomId());
            mPresenter.initWebSocketClient(liveRoomId, liveRoomViewData.getId());
        }
    }

    private void setStatusBar() {
        // Hides the system bars for full-screen playback; the bar is destroyed in onDestroyView.
        immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void initOnClick() {
        if (llClose != null) {
            RxUtils.clicks(llClose, 500, o -> {
                if (null != getActivity() && getActivity() != null) {
                    // Closing the page finishes the hosting activity, not just this fragment.
                    getActivity().finish();
                }
            });
        }
        if (llShare != null) {
            RxUtils.clicks(llShare, 1000, o -> {
                if (liveRoomViewData != null) {
                    share();
                }
            });
        }
        if (rvCommentList != null) {
            rvCommentList.setOnClickListener(v -> {
                    });
        }
        if (etComment != null) {
            // For a logged-out user this shows a prompt, then re-checks login on the view's
            // message queue and enables focus only if login now holds.
            RxUtils.clicks(etComment, 1000, o -> {
                if (!CheckUtils.checkLogin()) {
                    MGToast.showShortToast(mContext, "请登录后再发表评论哦~");
                    etComment.post(() -> {
                        if (!CheckUtils.checkLogin()) {
                            return;
                        }
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                    });
                } else {
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                }

            });
        }
    }

    private void initRecyclerView() {
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.addItemType(new LivePushMsgListDelegate());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps the list anchored at the bottom, so the newest messages sit
        // next to the input.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        rvCommentList.setLayoutManager(linearLayoutManager);
        rvCommentList.setAdapter(mAdapter);
        // Scrolls to the last item only when the adapter already holds data.
        if (mAdapter.getItemCount() > 0) {
            rvCommentList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void setLiveConfig() {
        mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.enableAEC(true);
        // Allows a single reconnect attempt before the player reports an error event.
        mPlayConfig.setConnectRetryCount(1);
        //设置自动调整 Buffer 大小（单位秒）
        // true - 自动调整缓冲时间, false - 使用 setCacheTime 设置的值作为缓冲时间
        mPlayConfig.setAutoAdjustCacheTime(true);    //自动调整 cache 大小
        // With automatic caching on and both the minimum and maximum at 1 second, the buffer is
        // held at about one second, which keeps live latency low.
        mPlayConfig.setMinAutoAdjustCacheTime(1f);   //这里需要设置最小时间，针对直播
        mPlayConfig.setMaxAutoAdjustCacheTime(1f);   //这里需要设置最大时间，针对直播
    }

    private TextView.OnEditorActionListener setEditorActionListener() {
        return (v, actionId, event) -> {
            // Only the Done action is consumed; any other action returns false so default editor
            // handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendMessage();
                return true;
            } else {
                return false;
            }
        };
    }

    /**
     * There are three outcomes. Empty text gives a "enter a comment" toast; text of only spaces,
     * such as "   ", is cleared with a toast and the keyboard hidden; otherwise the untrimmed text
     * is sent with the login service. The box is not cleared here after sending.
     */
    final void sendMessage() {
        if (etComment != null && !TextUtils.isEmpty(etComment.getText())) {
            if (etComment.getText().toString().trim().isEmpty()) {
                etComment.getText().clear();
                MGToast.showLongToast(mContext, "请输入正确的内容");
                KeyboardUtils.hideSoftInput(etComment);
                return;
            }
            if (mPresenter != null) {
                mPresenter.sendWebSocketMessage(etComment.getText().toString(), service);
            }
        } else {
            MGToast.showLongToast(mContext, "请输入评论内容");
            KeyboardUtils.hideSoftInput(etComment);
        }
    }

    /**
     * Ids are sent as decimal strings, so 12 becomes "12".
     */
    final void getLiveRoomInfo(int brandId, int liveBroadcastId) {
        LiveRoomInfoRequest liveRoomInfoRequest = new LiveRoomInfoRequest();
        liveRoomInfoRequest.setBrandId(brandId + "");
        liveRoomInfoRequest.setLiveBroadcastId(liveBroadcastId + "");
        liveRoomPresenter.getLiveRoomInfo(liveRoomInfoRequest);
    }

    private ITXLivePlayListener setLivePlayListener() {
        return new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Negative events are errors, and only a network disconnect is handled. It asks
                // for fresh room info so the reply can tell an ended live from a network problem.
                if (event < 0) {
                    if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        getLiveRoomInfo(liveRoomViewData.getBrandId(), liveRoomViewData.getLiveRoomId());
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        };
    }

    private void share() {
        // Missing share fields become empty strings, and the page URL is built from the record id
        // and the brand id.
        String title = liveRoomViewData.getShareTitle() == null ? "" : liveRoomViewData.getShareTitle();
        String content = liveRoomViewData.getShareDesc() == null ? "" : liveRoomViewData.getShareDesc();
        String sharePic = liveRoomViewData.getSharePic() == null ? "" : liveRoomViewData.getSharePic();
        String contentUrl;
        contentUrl = ShareUtils.getLiveRoomH5Url(String.valueOf(liveRoomViewData.getId()),String.valueOf(liveRoomViewData.getBrandId()));
        shareManager.share(ShareUtils.createShareDataList(contentUrl, title, content, sharePic));
    }


    @Override
    public void onGetPushMssageSuccess(LivePushMsgViewData vo) {
        if (vo == null) {
            return;
        }
        // Each pushed message is appended and the list smooth-scrolls to it, so the newest message
        // stays in view.
        mAdapter.addData(vo);
        if (mAdapter.getItemCount() > 0) {
            rvCommentList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onGetLiveRoomInfoSuccess(LiveRoomViewData vo) {
        // Both room-info callbacks show the cover and hide the video, since the stream has stopped
        // at this point.
        if (ivCover != null) {
            ivCover.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
        }
        // 直播状态 3 表示直播已结束
        if (vo != null && vo.getLiveState() == 3) {
            // Finishes the activity, then routes to the room home page with the record id and
            // brand id as strings. Any other state, including a null result, only shows the
            // network toast.
            if (null != getActivity() && getActivity() != null) {
                getActivity().finish();
            }
            MGToast.showShortToast(mContext, "直播结束");
            Bundle bundle = new Bundle();
            bundle.putString("liveRoomId", vo.getId() + "");
            bundle.putString("liveBrandId", vo.getBrandId() + "");
            RouterManager.getInstance().navigation("/RLiveRoom/showLiveRoomHomePage", bundle);
        } else {
            MGToast.showShortToast(mContext, "网络异常，请检查您的网络");
        }
    }

    @Override
    public void onGetLiveRoomInfoFailed() {
        if (ivCover != null) {
            ivCover.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
        }
        MGToast.showShortToast(mContext, "网络异常，请检查您的网络");
    }

    final void setHintKeyboardView(View keyBoard) {
        // EditTexts get no listener, so touching the input never hides the keyboard; containers
        // recurse into every child, and each listener returns false so touches still reach the
        // view.
        if (!(keyBoard instanceof EditText)) {
            keyBoard.setOnTouchListener((v, event) -> {
                hintKeyboard(getActivity());
                return false;
            });
        }
        // 如果是容器类型的，就需要设置其内部的 View 元素
        if (keyBoard instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) keyBoard).getChildCount(); i++) {
                View innerView = ((ViewGroup) keyBoard).getChildAt(i);
                setHintKeyboardView(innerView);
            }
        }
    }

    final void hintKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown stops playback and the video view before the presenters are unsubscribed, so no
        // player or socket callback reaches a dismantled view.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (mPresenter != null) {
            // The socket is closed before unsubscribing, so the presenter still holds its view
            // while it shuts down.
            mPresenter.closeWebSocketClient();
            mPresenter.onUnSubscribe();
        }
        if (liveRoomPresenter != null) {
            liveRoomPresenter.onUnSubscribe();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
        // super runs last so views and fields are still in place during the cleanup above.
        super.onDestroyView();
    }

    @Override
    public void onTokenChange() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // After login, the comment box becomes focusable, matching what initView does for users
        // who are already logged in.
        if (null != etComment) {
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
        }

    }

}

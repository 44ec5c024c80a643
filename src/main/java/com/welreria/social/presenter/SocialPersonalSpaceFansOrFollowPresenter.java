/*
 * Shows one user's fans or follow list page by page and lets the user follow or unfollow people in
 * it. The view attaches through onSubscribe, which must come before registerAttentionEventCallback
 * and the fetch calls, because each of them returns without work while no view is set;
 * onUnSubscribe detaches the view and unregisters the receiver. Fetched pages are appended to a
 * cached list that the view can read back. Follow changes go out as local broadcasts tagged with
 * this presenter's hash code, so other instances update their rows while this one ignores its own
 * echo and relies on the direct success callback.
 */
package com.welreria.social.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;
import com.welreria.social.util.SocialLoginUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SocialPersonalSpaceFansOrFollowPresenter implements SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter {
    /**
     * Identity of this presenter instance, written into every follow broadcast it sends and
     * compared on receipt so the sender skips its own message.
     */
    private final String TAG = String.valueOf(this.hashCode());

    /**
     * Non-null only while registered; registerAttentionEventCallback uses it as its
     * already-registered flag, and onUnSubscribe clears it so a later register call can subscribe
     * again.
     */
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Holds every item loaded so far across pages; it stays null until the first successful fetch.
     */
    private List<SocialPersonalSpaceFansOrFollowViewData> mFansOrFollowsListData;

    private SocialRepository mRepository;
    private SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView mView;

    /**
     * False while a follow request started by changeUserWatchInfo is in flight; success and
     * failure both set it back to true, and check() reads it to decide whether a quick second tap
     * may pass.
     */
    private boolean canApi = true;
    /**
     * Wall-clock millis of the last follow attempt, including attempts that check() rejected; it
     * starts at 0, so the first attempt always falls outside the two-second window.
     */
    private long lastTime;

    @Inject
    public SocialPersonalSpaceFansOrFollowPresenter(SocialRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onSubscribe(SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // The receiver and manager are dropped together so no broadcast reaches a detached view,
        // and the view is cleared last so in-flight callbacks that check mView do nothing.
        if (mLocalBroadcastManager != null) {
            if (mReceiver != null) {
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            mLocalBroadcastManager = null;
        }
        mView = null;
    }

    @Override
    public List<SocialPersonalSpaceFansOrFollowViewData> getFansOrFollowsListData() {
        // Returns the live cached list rather than a copy, so a caller's changes affect what later
        // pages are appended to; it is null before any fetch succeeds.
        return mFansOrFollowsListData;
    }

    @Override
    public void registerAttentionEventCallback() {
        // Registers at most once per subscription; with no view attached nothing is registered,
        // because the application context comes from the view.
        if (mReceiver == null) {
            if (mView != null) {
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        VdsAgent.onBroadcastReceiver(this, context, intent);
                        if (mView != null) {
                            String watchedUid = intent.getStringExtra("watchedUid");
                            String attendState = intent.getStringExtra("attend_state");
                            String attentionWindowTag = intent.getStringExtra("attention_window_tag");
                            // Both the uid and the new state must be present, and broadcasts
                            // carrying this instance's TAG are skipped; broadcasts from other
                            // presenters, or from senders without a tag, pass through.
                            if (!TextUtils.isEmpty(watchedUid) && !TextUtils.isEmpty(attendState)
                                    && !TAG.equals(attentionWindowTag)) {
                                mView.onAttentionStateChanged(watchedUid, attendState);
                            }
                        }
                    }
                };
                mLocalBroadcastManager = LocalBroadcastManager.getInstance(mView.getAppContext());
                IntentFilter filter = new IntentFilter();
                filter.addAction("BROADCAST_R_FRIENDS_ATTEND_ACTION");
                mLocalBroadcastManager.registerReceiver(mReceiver, filter);
            }
        }
    }

    @Override
    public void getPersonalSpaceFansOrFollowInfo(String uid, int page, int pageSize, boolean isFans) {
        // The target uid is compared with the logged-in user so the repository knows whether the
        // list is the user's own; uid must not be null, or the comparison throws.
        String loginUid = SocialLoginUtils.getUserId();
        if (mView != null && mRepository != null) {
            boolean isSelf = uid.equals(loginUid);
            // The request is bound to the view's DESTROY event so results stop after the screen is
            // destroyed; the mView checks in each callback cover an earlier onUnSubscribe.
            mRepository.getFansOrFollowsInfo(uid, page, pageSize, isSelf, isFans)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<SocialPersonalSpaceFansOrFollowViewData>>() {

                        @Override
                        public void onLoading(List<SocialPersonalSpaceFansOrFollowViewData> data) {
                            if (mView != null) {
                                mView.onLoadGetFansOrFollowInfo();
                            }
                        }

                        @Override
                        public void onSuccess(List<SocialPersonalSpaceFansOrFollowViewData> data) {
                            // The list is created lazily and appended to. It is cleared whenever
                            // page 1 returns, or when a call with nothing cached returns no data.
                            if (mFansOrFollowsListData == null) {
                                mFansOrFollowsListData = new ArrayList<SocialPersonalSpaceFansOrFollowViewData>();
                            }
                            if (null != data && data.size() != 0) {
                                if (page == 1) {
                                    mFansOrFollowsListData.clear();
                                }
                                // A page shorter than pageSize is the last one. With pageSize 20
                                // and 7 items, those 7 are added to the cached list and go to
                                // onNoMoreFansOrFollowsData.
                                if (data.size() < pageSize) {//无更多数据能够加载了
                                    mFansOrFollowsListData.addAll(data);
                                    if (mView != null) {
                                        mView.onNoMoreFansOrFollowsData(data, page);
                                    }
                                } else {
                                    mFansOrFollowsListData.addAll(data);
                                    if (mView != null) {
                                        mView.onGetFansOrFollowInfoSuccess(data);
                                    }
                                }
                            } else {
                                // Null or empty result: on page 1, or when nothing is cached yet,
                                // the list is reset and the view shows its empty state; on a later
                                // page with items already cached, for example page 3 after 40
                                // items, it only signals the end and keeps those 40.
                                if (mFansOrFollowsListData.size() == 0 || page == 1) {
                                    mFansOrFollowsListData.clear();
                                    if (mView != null) {
                                        mView.onNoFansOrFollowsData();
                                    }
                                } else {
                                    if (mView != null) {
                                        // Here data is the null or empty response, not the cached
                                        // list.
                                        mView.onNoMoreFansOrFollowsData(data, page);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(List<SocialPersonalSpaceFansOrFollowViewData> data, Throwable e) {
                            // A failure leaves the cached list unchanged.
                            if (mView != null) {
                                mView.onGetFansOrFollowInfoFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void changeUserWatchInfo(SocialFriendAttendRequest requestData) {
        // Nothing is sent without a request, a view and a repository; check() then drops a repeat
        // tap while the previous follow request is still running.
        if (requestData != null && mView != null && mRepository != null) {
            if (!check()) {
                return;
            }
            // these states mean the user is already followed, so the request cancels the follow
            (TextUtils.equals(requestData.getState(), "10071003")
                    || TextUtils.equals(requestData.getState(), "10071001")
                    ? mRepository.cancelUserWatchInfo(requestData)
                    : mRepository.insertUserWatchInfo(requestData))
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<SocialFriendAttendData>() {

                        @Override
                        public void onLoading(SocialFriendAttendData socialFriendAttendData) {
                            if (mView != null) {
                                mView.onLoadGetFollow();
                            }
                        }

                        @Override
                        public void onSuccess(SocialFriendAttendData socialFriendAttendData) {
                            // Reopens the tap gate so the next follow toggle passes check() even
                            // within two seconds.
                            canApi = true;
                            if (socialFriendAttendData != null) {
                                // Uses the application context, so the broadcast does not depend
                                // on the view still being attached; it is sent only when the
                                // response has data, while the view callback below runs even for
                                // null.
                                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(Utils.getApp());
                                Intent intent = new Intent("BROADCAST_R_FRIENDS_ATTEND_ACTION");
                                intent.putExtra("watchedUid", socialFriendAttendData.getWatchedUid());
                                intent.putExtra("attend_state", socialFriendAttendData.getState());
                                intent.putExtra("attention_window_tag", TAG);
                                localBroadcastManager.sendBroadcast(intent);
                            }
                            if (mView != null) {
                                mView.onGetFollowSuccess(socialFriendAttendData);
                            }
                        }

                        @Override
                        public void onFailed(SocialFriendAttendData socialFriendAttendData, Throwable e) {
                            canApi = true;
                            if (mView != null) {
                                mView.onGetFollowFailed();
                            }
                        }
                    });
        }
    }

    /**
     * 防连续点击
     */
    private boolean check() {
        // A call is refused only when it comes within 2000 ms of the previous attempt and that
        // request has not finished. Example: an attempt at 10000 passes and sets canApi false; a
        // tap at 11000 is refused and moves lastTime to 11000; once the response sets canApi true,
        // a tap at 12000 passes.
        long now = System.currentTimeMillis();
        boolean can = true;
        if (now <= (lastTime + 2 * 1000)) {
            if (canApi) {
                canApi = false;
                can = true;
            } else {
                can = false;
            }
        } else {
            // Outside the window a call always passes, and the gate stays closed until this
            // request finishes.
            canApi = false;
        }
        lastTime = now;
        return can;
    }
}

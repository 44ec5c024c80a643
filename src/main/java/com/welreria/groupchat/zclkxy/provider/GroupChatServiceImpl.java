/*
 * Implements the chat module's public service on top of ApiService calls and the chat SDK. Each
 * network call is enqueued with a Retrofit callback. Its result is shown as a toast, pushed to an
 * Rx emitter, or used to open a chat page. checkOrLoginHyphenateChat chains through requestLogin
 * to login. It emits true at once when the SDK already has a session. Otherwise it exchanges the
 * user token for chat credentials through decrUserInfo, caches them, and logs in, resolving true
 * only when the SDK login succeeds.
 */
package com.welreria.groupchat.zclkxy.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.welreria.groupchat.zclkxy.entity.AddFriendReq;
import com.welreria.groupchat.zclkxy.entity.AddFriendResponse;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.ApplicationListResponse;
import com.welreria.groupchat.zclkxy.entity.DecrUserInfoReq;
import com.welreria.groupchat.zclkxy.entity.DecrUserInfoResponse;
import com.welreria.groupchat.zclkxy.entity.ExclusiveReq;
import com.welreria.groupchat.zclkxy.entity.ExclusiveResponse;
import com.welreria.groupchat.zclkxy.net.ApiService;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupChatServiceImpl implements GroupChatService {
    @Override
    public Observable<Boolean> addFriend(String openId) {
        // Long.valueOf throws NumberFormatException for a non-numeric openId. That happens before
        // any request is sent, outside the returned Observable.
        Zhttp.createApi().addFriend(new AddFriendReq(Long.valueOf(openId))).enqueue(new Callback<AddFriendResponse>() {
            @Override
            public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                // Status 0 marks success in these responses. Any other status, a null body or a
                // failed call shows nothing.
                if (response.body() != null && response.body().getStatus() == 0){
                    ToastUtils.showToast("好友申请已发送");
                }
            }

            @Override
            public void onFailure(Call<AddFriendResponse> call, Throwable t) {
            }
        });
        // Emits false immediately, whatever the request does. The outcome is visible only through
        // the toast in onResponse.
        return Observable.just(false);
    }

    @Override
    public Observable<Map<String, String>> getNewFriendData() {
        // Each subscription sends a fresh request. The Observable emits at most one map and calls
        // neither onComplete nor onError, so a subscriber waiting for completion keeps waiting.
        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                Zhttp.createApi().applicationList(new ApplicationListReq("","","","","")).enqueue(new Callback<ApplicationListResponse>() {
                    @Override
                    public void onResponse(Call<ApplicationListResponse> call, Response<ApplicationListResponse> response) {
                        // A null body or null data throws inside this try and is swallowed, like
                        // any other exception. In those cases the subscriber receives nothing.
                        try {
                            if (response.body().getStatus() == 0){
                                List<ApplicationListResponse.DataBean.ApplicationListInThreeDayBean> tagList = new ArrayList<>();
                                for (ApplicationListResponse.DataBean.ApplicationListInThreeDayBean item : response.body().getData().getApplicationListInThreeDay()) {
                                    if (item.getApplyStatus() == 0){// 未处理状态
                                        tagList.add(item);
                                    }
                                }
                                Map<String, String> map = new HashMap<>();
                                // Example: two pending entries give new_friend_count "2", plus the
                                // nickname and update time of the first pending entry in list
                                // order. With no pending entries, a count of "-1" and a time of
                                // "-1" mark the empty state.
                                if (tagList.size() > 0) {//有未处理申请
                                    map.put("new_friend_count",String.valueOf(tagList.size()));
                                    map.put("latest_new_friend_nickname", tagList.get(0).getNickname());
                                    map.put("latest_new_friend_time", tagList.get(0).getUpdateTime());
                                }else {//没有未处理申请
                                    map.put("new_friend_count","-1");
                                    map.put("latest_new_friend_nickname", "");
                                    map.put("latest_new_friend_time", "-1");
                                }
                                emitter.onNext(map);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onFailure(Call<ApplicationListResponse> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    public void exclusive() {
        // The advisor lookup runs only inside the callback of the login step, and the current user
        // is read at that moment.
        DemoHelper.startGroupChatPageAfterLogin(() -> {
            Zhttp.createApi().exclusive(new ExclusiveReq(DemoHelper.getInstance().getCurrentUser())).enqueue(new Callback<ExclusiveResponse>() {
                @Override
                public void onResponse(Call<ExclusiveResponse> call, Response<ExclusiveResponse> response) {
                    // Every level is null-checked and the list must be non-empty. Any other
                    // response, including a status other than 0, leaves the user on the current
                    // page with no message.
                    if (response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null && response.body().getData().getCustomerInfoList() != null && response.body().getData().getCustomerInfoList().size() != 0){
                        ExclusiveResponse.DataBean.CustomerInfoListBean infoBean = response.body().getData().getCustomerInfoList().get(0);
                        // The display name is stored with an HTML font tag that adds an orange
                        // suffix, so whatever renders it must handle that markup.
                        DemoHelper.setUDN(infoBean.getOpenId(), infoBean.getSaName()+"<font color=\"#FF6F00\">·专属顾问</font>");
                        DemoHelper.setExclusive(infoBean.getOpenId());
                        // Opens the single-chat page (chatType "0") with the advisor's open id as
                        // the conversation id and isExclusive set to true.
                        ARouter.getInstance().build("/REaseIMKit/showChatPage")
                                .withString("conversationId", response.body().getData().getCustomerInfoList().get(0).getOpenId())
                                .withString("chatType","0")
                                .withBoolean("isExclusive",true)
                                .navigation();
                    }
                }

                @Override
                public void onFailure(Call<ExclusiveResponse> call, Throwable t) {

                }
            });
        });
    }

    @Override
    public Spannable getSmileText(Context context, CharSequence content) {
        return EaseSmileUtils.getSmiledText(context,content);
    }

    @Override
    public Single<Boolean> checkOrLoginHyphenateChat() {
        // isLoggedInBefore is read at subscription time, not creation time, so every subscription
        // re-checks the SDK session.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(EMClient.getInstance().isLoggedInBefore());
            }
        }).flatMap(new Function<Boolean, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(Boolean bLogined) throws Exception {
                // A null result is treated the same as not logged in.
                if (bLogined != null && bLogined) {
                    return Single.just(true);
                }

                return requestLogin();
            }
        });
    }

    /**
     * Wraps login in a Single and hands over its emitter. The nested Retrofit and SDK callbacks
     * can then resolve it later, asynchronously.
     */
    private SingleSource<? extends Boolean> requestLogin() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                login(emitter);
            }
        });
    }

    private void login(SingleEmitter<Boolean> emitter) {
        final ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // With no login service or an empty user token, the Single resolves to false. The same
        // holds when the response body is unsuccessful or its data is null.
        if (iLoginService == null || TextUtils.isEmpty(iLoginService.getUserToken())) {
            emitter.onSuccess(false);
            return;
        }

        // Fetches the token a second time instead of reusing the value checked above, so the
        // request sends whatever the service returns at this moment.
        Zhttp.createApi().decrUserInfo(new DecrUserInfoReq(iLoginService.getUserToken()))
                .enqueue(new Callback<DecrUserInfoResponse>() {
                    @Override
                    public void onResponse(Call<DecrUserInfoResponse> call, Response<DecrUserInfoResponse> response) {
                        DecrUserInfoResponse body = response.body();
                        if (body == null || !body.isSuccess() || body.getData() == null) {
                            emitter.onSuccess(false);
                            return;
                        }
                        // After the guard above, body is non-null and successful and data is
                        // non-null, so these checks always pass.
                        if (body != null && body.isSuccess()) {
                            final DecrUserInfoResponse.DecrDataBean decrDataBean = body.getData();
                            if (decrDataBean != null) {

                                // Credentials are cached before the SDK login starts, so they
                                // remain cached even if that login fails.
                                DemoHelper.cacheToken(decrDataBean);

                                // 登录环信
                                EMClient.getInstance().login(decrDataBean.getOpenId(), decrDataBean.getPassword(), new EMCallBack() {//回调
                                    // Each outcome resolves the Single exactly once: true here,
                                    // false in onError and in the Retrofit onFailure.
                                    @Override
                                    public void onSuccess() {
                                        emitter.onSuccess(true);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        emitter.onSuccess(false);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DecrUserInfoResponse> call, Throwable t) {
                        // Network and conversion failures resolve to false instead of signalling
                        // an error, so this login step never calls onError.
                        emitter.onSuccess(false);
                    }
                });
    }

    @Override
    public String getDecrUserInfoPath() {
        return ApiService.DECR_USER_INFO_PATH;
    }

    @Override
    public void init(Context context) {

    }
}

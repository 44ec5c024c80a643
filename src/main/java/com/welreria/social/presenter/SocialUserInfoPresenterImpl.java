/*
 * Backs a user profile screen. It loads user info, post and fan counts, city lists and favourite
 * cards, commits profile edits, and uploads an avatar, optionally saving its URL to the profile.
 * It also locates the current city and asks a chat service, looked up through the router, for
 * friend status and open id. The view is set in onSubscribe and cleared in onUnSubscribe together
 * with the two local broadcast receivers and the location helper, so callbacks check it again
 * before use. After a profile commit succeeds, a refresh broadcast lets other listeners reload
 * user info.
 */
package com.welreria.social.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.OnNetResponse;
import com.rm.lib.res.r.provider.CarChatService;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.model.bo.SocailOssConfigResponse;
import com.welreria.social.model.bo.SocialIsFriendResponse;
import com.welreria.social.model.bo.SocialOpenIdResponse;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialCityInfoData;
import com.welreria.social.model.vo.SocialPostsAndFansData;
import com.welreria.social.model.vo.SocialUserInfoData;
import com.welreria.social.util.AMapLocationHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SocialUserInfoPresenterImpl implements SocialUserInfoContract.SocialUserInfoPresenter {

    private SocialUserInfoContract.SocialUserInfoView mView;
    private SocialRepository mRepository;
    /**
     * Receiver for city change broadcasts; it stays non-null while registered, which keeps
     * registration to one.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Receiver for card change broadcasts; being non-null blocks registering it a second time.
     */
    private BroadcastReceiver mCardReceiver;
    /**
     * Shared by both receivers; LocalBroadcastManager.getInstance returns one instance per
     * process, so both registrations use the same manager.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * True while a location request is pending; getCurrentCityInfo returns early while it is set,
     * and the city callback clears it.
     */
    private boolean isLocationClickable;
    /**
     * Looked up lazily by getChatService and then reused.
     */
    private CarChatService chatService;
    /**
     * Created on the first locate request, reused afterwards, and destroyed in onUnSubscribe.
     */
    private AMapLocationHelper locationHelper;

    @Inject
    public SocialUserInfoPresenterImpl(SocialRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    public void onSubscribe(SocialUserInfoContract.SocialUserInfoView mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        // Each receiver is unregistered only if it was registered, through the shared manager.
        if (mReceiver != null && mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mReceiver);
        }
        if (mCardReceiver != null && mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mCardReceiver);
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        // Clearing the receivers lets the register methods register again after a later
        // onSubscribe, because they check for null.
        mReceiver = null;
        mCardReceiver = null;
        mLocalBroadcastManager = null;
        mView = null;
    }

    @Override
    public void updateAvatar(Context context, String filePath, boolean lowQuality, boolean needCommit) {
        // Returns without a failure callback when the path is empty, the view is detached, or the
        // file is missing.
        if (TextUtils.isEmpty(filePath) || mView == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // defer postpones the storage config request until the upload subscribes, and it runs on
        // the IO scheduler, so each upload gets its own config.
        OssClient.upload(Request.newUploadBuilder(context, Observable.defer(
                () ->
                        mRepository.providerSocailOssConfigResponse())
                .subscribeOn(Schedulers.io()))
                .transformat(configResponse -> {
                    // The config response's data is cast to SocailOssConfigResponse and copied
                    // field by field into the upload parameters.
                    OssParameter ossConfig = new OssParameter();
                    ossConfig.setBucketName(((SocailOssConfigResponse) configResponse.getData()).getBucketName());
                    ossConfig.setAccessKeyId(((SocailOssConfigResponse) configResponse.getData()).getAccessKeyId());
                    ossConfig.setAccessKeySecret(((SocailOssConfigResponse) configResponse.getData()).getAccessKeySecret());
                    ossConfig.setEndpoint(((SocailOssConfigResponse) configResponse.getData()).getEndpoint());
                    ossConfig.setExpiration(((SocailOssConfigResponse) configResponse.getData()).getExpiration());
                    ossConfig.setSecurityToken(((SocailOssConfigResponse) configResponse.getData()).getSecurityToken());
                    ossConfig.setStatusCode(((SocailOssConfigResponse) configResponse.getData()).getStatusCode());
                    ossConfig.setDomainName(((SocailOssConfigResponse) configResponse.getData()).getDomainName());
                    return ossConfig;
                })
                .cookieName("socialOssToken")
                .file(file)
                .zip(lowQuality)
                .build())
                .compose(dataTransform(needCommit))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Observer<OssStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(OssStatus ossStatus) {
                        if(mView != null) {
                            // Start and progress both show the updating state; success passes the
                            // remote URL to the view.
                            switch (ossStatus.status) {
                                case onStart:
                                case onProgress:
                                    mView.onAvatarUpdating();
                                    break;
                                case onSuccess:
                                    mView.onUpdateAvatarSuccess(ossStatus.getRemoteUrl());
                                    break;
                                case onError:
                                    mView.onUpdateAvatarFailed();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error reaches the view as the same failure callback as an
                        // onError status.
                        if(mView != null)
                        {
                            mView.onUpdateAvatarFailed();
                        }
                    }
                });
    }

    // When commit is set, a successful upload also saves the new photo URL to the user profile.
    private ObservableTransformer<OssStatus, OssStatus> dataTransform(final boolean commit) {

        // With commit false, upload statuses reach the view unchanged.
        return ossStatusObservable -> {

            if(!commit){
                return ossStatusObservable;
            }

            // Only a success status triggers a profile commit, and every other status passes
            // through. The same status object is rewritten from each commit result and emitted
            // again: SUCCESS keeps onSuccess and sends the refresh broadcast, ERROR becomes
            // onError, and LOADING becomes onProgress. For example, a commit emitting LOADING and
            // then SUCCESS shows the updating state first and then the new URL.
            return ossStatusObservable.flatMap(ossStatus -> {
                if (ossStatus.status == OssStatus.Status.onSuccess) {
                    SocialUpdateUserInfoRequest request = new SocialUpdateUserInfoRequest();
                    request.setPhotoUrl(ossStatus.getRemoteUrl());

                    return mRepository.commitUserInfo(request).flatMap(result -> {
                        switch (result.status) {
                            case SUCCESS:
                                Intent intent = new Intent("BROADCAST_R_REFRESH_USER_INFO_ACTION");
                                LocalBroadcastManager
                                        .getInstance(mView.getAppContext())
                                        .sendBroadcast(intent);
                                ossStatus.status = OssStatus.Status.onSuccess;
                                break;
                            case ERROR:
                                ossStatus.status = OssStatus.Status.onError;
                                break;
                            case LOADING:
                                ossStatus.status = OssStatus.Status.onProgress;
                                break;
                            // Any other result leaves the status as it was.
                            default:
                        }

                        return Observable.just(ossStatus);
                    });
                } else {
                    return Observable.just(ossStatus);
                }
            });

        };
    }

    @Override
    public void updateUserInfo(SocialUpdateUserInfoRequest request) {

        if (mView == null || mRepository == null) {
            return;
        }

        mRepository.commitUserInfo(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {

                        if (mView == null) {
                            return;
                        }

                        // The refresh broadcast is sent before the view is told, so other
                        // listeners reload the user info.
                        Intent intent = new Intent("BROADCAST_R_REFRESH_USER_INFO_ACTION");
                        LocalBroadcastManager
                                .getInstance(mView.getAppContext())
                                .sendBroadcast(intent);
                        mView.onCommitUserInfoSuccess();

                    }

                    @Override
                    public void onFailed(String data, Throwable e) {

                        if (mView == null) {
                            return;
                        }

                        mView.onCommitUserInfoFailed();
                    }

                    @Override
                    public void onLoading(String data) {

                        if (mView == null) {
                            return;
                        }

                        // The loading state is forwarded so the view can show progress while the
                        // commit runs.
                        mView.onUserInfoUpdating();
                    }
                });

    }

    @Override
    public void getUserInfo(String userId) {
        if (mView == null || mRepository == null) {
            return;
        }
        // Loading, success and failure each go to their own view callback, with the same null
        // check on the view.
        mRepository.getUserInfo(userId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SocialUserInfoData>() {
                    @Override
                    public void onLoading(SocialUserInfoData data) {
                        if (mView == null) {
                            return;
                        }
                        mView.onLoadUserInfo();
                    }

                    @Override
                    public void onSuccess(SocialUserInfoData data) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailed(SocialUserInfoData data, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetUserInfoFailed();
                    }
                });
    }

    @Override
    public void getUserPostsAndFansInfo(String userId) {
        if (mView == null || mRepository == null) {
            return;
        }
        mRepository.getUserPostAndFansInfo(userId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SocialPostsAndFansData>() {
                    @Override
                    public void onSuccess(SocialPostsAndFansData data) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetUserPostsAndFansInfoSuccess(data);
                    }

                    @Override
                    public void onFailed(SocialPostsAndFansData data, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Unlike the user info failure, this passes both the returned data and the
                        // error to the view.
                        mView.onGetUserPostsAndFansInfoFailed(data, e);
                    }

                    @Override
                    public void onLoading(SocialPostsAndFansData data) {
                    }
                });
    }

    @Override
    public void registerCityInfoCallback() {
        // Registers only once, and only while a view is attached, since the view supplies the app
        // context.
        if (mReceiver == null && mView != null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    if (mView != null) {
                        String cityName = intent.getStringExtra("BROADCAST_CITY_NAME");
                        String cityId = intent.getStringExtra("BROADCAST_CITY_ID");
                        // Broadcasts missing either the city name or the city id are ignored.
                        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
                            return;
                        }
                        mView.onCityInfoChanged(cityName, cityId);
                    }
                }
            };
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(mView.getAppContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_R_REFRESH_CITY_ACTION");
            mLocalBroadcastManager.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void getCityInfo(String type, String parentId, String levels) {
        if (mView == null || mRepository == null) {
            return;
        }

        // All three outcomes pass the list to the view, including the loading state.
        mRepository.getSocialCityList(type, parentId, levels)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialCityInfoData>>() {
                    @Override
                    public void onLoading(List<SocialCityInfoData> data) {
                        if (mView == null) {
                            return;
                        }
                        mView.onLoadingCityInfo(data);
                    }

                    @Override
                    public void onSuccess(List<SocialCityInfoData> data) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetCityInfoList(data);
                    }

                    @Override
                    public void onFailed(List<SocialCityInfoData> data, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetCityInfoFailed(data, e);
                    }
                });
    }

    @Override
    public void getCurrentCityInfo(Context context) {
        if (isLocationClickable) {
            return;
        }
        if (mView != null) {
            // The helper is created and initialised once, with the context of the first call;
            // later calls reuse it.
            if (locationHelper == null) {
                locationHelper = new AMapLocationHelper(new AMapLocationHelper.LocationCallBack() {
                    @Override
                    public void getCity(String city) {
                        isLocationClickable = false;
                        if (mView != null) {
                            mView.onLocateCity(city);
                        }
                    }
                });
                locationHelper.initAMap(context);
            }
            // Set before starting, so repeated taps return early until the city callback clears
            // it.
            isLocationClickable = true;
            locationHelper.startLocation();
        }
    }

    /**
     * The service is fetched from the router on first use and cached; if it is null, the lookup is
     * tried again on the next call.
     */
    private CarChatService getChatService(){
        if(chatService == null){
            chatService = RouterManager.getInstance().getService(CarChatService.class);
        }
        return chatService;
    }

    @Override
    public void isFriend(String id) {
        // Called only to fill chatService; when no service is found, the request is silently
        // skipped.
        getChatService();
        if(chatService != null) {
            // Only friendSourceUserId comes from the argument; the other entries are fixed values.
            chatService.isFriend(new HashMap<String,Object>(){{
                put("friendAppId","easemod_app");
                put("friendRemark","");
                put("friendSourceAppId","rbiao_app");
                put("friendSourceUserId", id);
            }}, new OnNetResponse() {
                @Override
                public void onResponse(String result) {
                    try {
                        // A parse error is caught and logged; neither a parse error nor a network
                        // failure reaches the view.
                        SocialIsFriendResponse response = GsonUtils.fromJson(result, SocialIsFriendResponse.class);
                        if(mView != null && response != null) {
                            mView.onGetIsFriend(response.isFriend);
                        }
                    }catch (Exception e){
                        LogUtils.e("get isFriend found error,json: " + result + " exception: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    LogUtils.e("get isFriend found error: " + code + errorMessage);
                }
            });
        }
    }

    @Override
    public void userIdToOpenId(String id) {
        getChatService();
        if(chatService != null) {
            chatService.userIdToOpenId(new HashMap<String,Object>(){{
                put("sourceUserId", id);
                put("sourceAppId","rbiao_app");
                put("appId", "easemod_app");
            }}, new OnNetResponse() {
                @Override
                public void onResponse(String result) {
                    // The open id reaches the view only when the response parses to a non-null
                    // object.
                    SocialOpenIdResponse response = GsonUtils.fromJson(result, SocialOpenIdResponse.class);
                    if(mView != null && response != null) {
                        mView.onGetOpenId(response.getOpenId());
                    }
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    LogUtils.e("get openId found error: " + code + errorMessage);
                }
            });
        }
    }

    @Override
    public void registerHobbiesOccupationPreferenceCallback() {

        // Registers only once, and only while a view is attached.
        if (mCardReceiver != null || mView == null) {
            return;
        }

        mCardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                if (mView != null) {
                    String type = intent.getStringExtra("BROADCAST_CARD_TYPE");
                    List<SocialCardInfoData> list = (List<SocialCardInfoData>) intent.getSerializableExtra("BROADCAST_CARD_INFO_DATA");
                    // Broadcasts with an empty type or an empty card list are ignored.
                    if(TextUtils.isEmpty(type) || (list.size() == 0)){
                        return;
                    }
                    mView.onCardInfoChanged(type,list);
                }
            }
        };
        // Assigns the same manager instance the city receiver uses, so onUnSubscribe can
        // unregister both through it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mView.getAppContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_R_REFRESH_CARD_ACTION");
        mLocalBroadcastManager.registerReceiver(mCardReceiver, filter);
    }

    @Override
    public void getUserFavors(Integer type) {
        if (mView == null || mRepository == null) {
            return;
        }

        mRepository.getUserFavors(type)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialCardInfoData>>() {
                    @Override
                    public void onLoading(List<SocialCardInfoData> data) {
                        if (mView == null) {
                            return;
                        }
                        // Loading reuses the user info loading callback, and failures reuse the
                        // user info failure callback.
                        mView.onLoadUserInfo();
                    }
                    @Override
                    public void onSuccess(List<SocialCardInfoData> data) {
                        if (mView == null) {
                            return;
                        }
                        // Cards go to a dedicated success callback, while loading and failure
                        // reuse the user info callbacks.
                        mView.onGetCardInfoSucc(data);
                    }

                    @Override
                    public void onFailed(List<SocialCardInfoData> data, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetUserInfoFailed();
                    }
                });
    }
}

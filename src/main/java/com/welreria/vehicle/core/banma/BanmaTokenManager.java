/*
 * Keeps the Banma SDK's access token and open id in step with the signed-in app user. getInstance
 * lazily builds one manager whose constructor configures the SDK. init restores the tokens cached
 * for the current mobile into the SDK. detectTokenAvailability either reports the current token as
 * usable or runs a third-party login to get new tokens. After the first successful login, an
 * invalid-token signal from the SDK triggers a refresh call. Every token change goes through
 * bindParamsToBMSDK, which updates the fields, optionally caches them and pushes them to the SDK.
 * init does not record a user token, so the next availability check still logs in whenever a user
 * token is present.
 */
package com.welreria.vehicle.core.banma;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.utils.Device;
import com.welreria.vehicle.core.R;
import com.welreria.vehicle.core.banma.bean.remoteresponse.ThirdLoginResponseBean;
import com.welreria.vehicle.core.banma.model.BanmaApiRepository;
import com.welreria.vehicle.core.banma.utils.InternalUtils;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

final public class BanmaTokenManager {

    /**
     * Outcome of detectTokenAvailability: onAvailable comes on the main thread, while the
     * missing-mobile onNotAvailable is called directly on the caller's thread.
     */
    public interface DetectBanmaTokenAvailabilityCallback {

        void onAvailable();

        void onNotAvailable(String errorMsg);
    }

    /**
     * Set once by getInstance and never cleared, so the manager lives as long as the class stays
     * loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static BanmaTokenManager INSTANCE;

    private final BanmaApiRepository mBanmaApiRepository = new BanmaApiRepository();

    // 作为BanmaSDK使用的参数，作为是否需要刷新的参照（即有改变，表示用户发生变化）
    private String mCurrentSaicToken;
    private final String mBMAppId;
    private final String mBMDeviceId;
    /**
     * These three are written only by bindParamsToBMSDK, and the refresh request sends all of them
     * back to the server.
     */
    private String mCurrentBMAccessToken;
    private String mCurrentBMOpenId;
    private String mCurrentBMRefreshToken;

    /**
     * Held so a newer login or refresh can dispose of a request still in flight before starting
     * its own.
     */
    private Disposable mGetTokenDisposable;
    private Disposable mRefreshTokenDisposable;

    @SuppressLint("HardwareIds")
    private BanmaTokenManager() {
        // App id and device id are fixed at construction and sent with every login and refresh
        // request.
        mBMAppId = VehicleCoreConstant.getBanmaAppId();
        mBMDeviceId = Device.getId();

        // SDK setup runs only here, and the constructor runs only on getInstance's first
        // successful creation.
        BMSdkConfig.Builder builder = new BMSdkConfig.Builder(Utils.getApp(), VehicleCoreConstant.showLog());

        builder.setAppKey(VehicleCoreConstant.getBanmaAppKey())
                .setAppSecret(VehicleCoreConstant.getBanmaSDKSecretKey())
                .setOemCode(VehicleCoreConstant.getBanmaOemCode());
        BMSdkConfig.create(builder);

        BMSdkConfig.switchApiEnv(VehicleCoreConstant.getBanmaSDKEnv());
    }

    public static BanmaTokenManager getInstance() {
        // The outer check skips the lock once built; the inner check stops a thread that waited on
        // the lock from creating a second instance.
        if (INSTANCE == null) {
            synchronized (BanmaTokenManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BanmaTokenManager();
                }
            }
        }
        return INSTANCE;
    }

    /*
      从缓存恢复斑马token并设置到SDK
     */
    public void init() {
        // Returns null when no hashed mobile exists; shouldCache is false because these values
        // were just read from the cache.
        String bmAccessToken = InternalUtils.getCachedBanmaAccessToken();
        if (!TextUtils.isEmpty(bmAccessToken)) {
            bindParamsToBMSDK(bmAccessToken, InternalUtils.getCachedBanmaRefreshToken(), InternalUtils.getCachedBanmaOpenId(),
                    false);
        }
    }

    /*
      检测斑马token的可用性，若不可用则重新获取
     */
    public void detectTokenAvailability(DetectBanmaTokenAvailabilityCallback callback) {
        // Fast path: the token was obtained for this same user token and is non-empty, and
        // TextUtils.equals treats two nulls as equal. Posting to the main looper makes onAvailable
        // arrive asynchronously on the main thread, as it does after a network login.
        if (TextUtils.equals(this.mCurrentSaicToken, VehicleBusinessCacheManager.getUserToken()) && !TextUtils.isEmpty(mCurrentBMAccessToken)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onAvailable();
                }
            });
            return;
        }
        // 停止（理论上不应该有）
        internalStopGetTokenOp();

        String mobile = VehicleBusinessCacheManager.getMobile();

        // The login request needs the mobile, so without one the call fails at once and nothing is
        // stored.
        if (TextUtils.isEmpty(mobile)) {
            if (callback != null) {
                callback.onNotAvailable(UIUtils.getString(R.string.vehicle_banma_tip_mobile_not_found));
            }
            return;
        }

        // Results are observed on the main thread, so the token fields and callbacks are touched
        // there.
        mBanmaApiRepository.thirdLogin(mBMAppId, mBMDeviceId, mobile).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<ThirdLoginResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mGetTokenDisposable = disposable;
                    }

                    @Override
                    public void doOnNext(ThirdLoginResponseBean responseBean) {
                        ThirdLoginResponseBean.DetailData dataObj = responseBean.data;
                        // Binds and caches the new tokens, then records the user token they belong
                        // to, which the fast path compares against next time.
                        bindParamsToBMSDK(dataObj.accessToken, dataObj.refreshToken, dataObj.openid, true);
                        mCurrentSaicToken = VehicleBusinessCacheManager.getUserToken();

                        // The listener is installed only once; later logins keep the first lambda,
                        // which refreshes through this singleton.
                        if (BMFramework.getTokenInvalidListener() == null) {
                            BMFramework.setTokenInvalidListener(() -> {
                                internalRefreshBMToken();
                            });
                        }
                        if (callback != null) {
                            callback.onAvailable();
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, ErrorMessage errorMessage) {
                        if (callback != null) {
                            callback.onNotAvailable(errorMessage.msg);
                        }
                    }
                });
    }

    private void internalStopGetTokenOp() {
        if (mGetTokenDisposable != null && !mGetTokenDisposable.isDisposed()) {
            mGetTokenDisposable.dispose();
        }
        mGetTokenDisposable = null;
    }

    private void internalStopRefreshTokenOp() {
        if (mRefreshTokenDisposable != null && !mRefreshTokenDisposable.isDisposed()) {
            mRefreshTokenDisposable.dispose();
        }
        mRefreshTokenDisposable = null;
    }

    private void internalRefreshBMToken() {
        // Cancels any refresh still pending so an older response cannot overwrite a newer one.
        internalStopRefreshTokenOp();
        // Captured at request time: if user A's refresh finishes after user B has signed in, the
        // user tokens differ and the result is dropped.
        final String tokenOwnerSaicToken = mCurrentSaicToken;
        // The current access token goes out as the thirdtoken field next to the refresh token and
        // open id.
        mBanmaApiRepository.refreshToken(mBMAppId, mCurrentBMRefreshToken, mBMDeviceId, mCurrentBMOpenId,
                mCurrentBMAccessToken).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<ThirdLoginResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mRefreshTokenDisposable = disposable;
                    }

                    @Override
                    public void doOnNext(ThirdLoginResponseBean responseBean) {
                        ThirdLoginResponseBean.DetailData dataObj = responseBean.data;
                        if (!TextUtils.equals(tokenOwnerSaicToken, VehicleBusinessCacheManager.getUserToken())) {
                            return;
                        }
                        bindParamsToBMSDK(dataObj.accessToken, dataObj.refreshToken, dataObj.openid, true);
                        mCurrentSaicToken = VehicleBusinessCacheManager.getUserToken();
                    }

                    // A failed refresh leaves the current tokens and cache unchanged.
                    @Override
                    public void doOnError(Throwable e, ErrorMessage errorMessage) {
                        //do nothing
                    }
                });
    }

    /**
     * With shouldCache true, the tokens are persisted under the current hashed mobile. The refresh
     * token is kept only in the field and the cache; the SDK receives just the access token and
     * open id.
     */
    private void bindParamsToBMSDK(final String accessToken,
                                   final String refreshToken,
                                   final String openId, boolean shouldCache) {
        if (shouldCache) {
            InternalUtils.cacheBanmaAccessToken(accessToken);
            InternalUtils.cacheBanmaRefreshToken(refreshToken);
            InternalUtils.cacheBanmaOpenId(openId);
        }

        mCurrentBMAccessToken = accessToken;
        mCurrentBMOpenId = openId;
        mCurrentBMRefreshToken = refreshToken;

        BMFramework.setBmToken(accessToken);
        BMFramework.setOpenid(openId);
    }

}

/*
 * Drives the driving-licence photo flow for a view. It compresses a picked image with Luban,
 * uploads a file to OSS through the repository and, once a remote URL comes back, sends that URL
 * with the stored vehicle data for matching, then hands the result to the view. onSubscribe must
 * run first, since every callback uses the view fields it sets. setLicenseViewData should run
 * before an upload finishes so the request carries the VIN and model. Network streams are bound to
 * the view's DESTROY event, and a loading dialog brackets each step.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.obnonex.ossv2.bean.OssStatus;
import com.welreria.benefits.R;
import com.welreria.benefits.rwapp.bean.dto.RWUploadDrivingLicenseRequestBean;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsUploadDrivingLicenseContract;

import io.reactivex.observers.ResourceObserver;

import java.io.File;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RWBenefitsUploadDrivingLicensePresenter implements RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicensePresenter {

    /**
     * Set only when the subscribed view also implements the upload view interface; it is then the
     * same object as mModifyDrivingLicenseView.
     */
    private RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicenseView mUploadDrivingLicenseView;

    private RWBenefitsUploadDrivingLicenseContract.RWBenefitsModifyDrivingLicenseView mModifyDrivingLicenseView;

    private RWBenefitsMainRepository mRepository;

    private SharePreferenceHelper mSharePreferenceHelper;

    /**
     * Vehicle data from setLicenseViewData; while null, the match request sends empty strings for
     * VIN and vehicle model.
     */
    private RWBenefitsDrivingLicenseViewData mViewData;

    @Inject
    public RWBenefitsUploadDrivingLicensePresenter(RWBenefitsMainRepository repository,
                                                   SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = repository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }


    /**
     * Sends the given JSON string to the repository for matching and does nothing when the
     * repository is null. Loading shows when the observer reports loading and closes on success or
     * failure. A null result on success is dropped without telling the view.
     */
    @Override
    public void matchDrivingLicense(String params) {
        if (mRepository != null) {
            mRepository.matchDrivingLicense(params)
                    .compose(mModifyDrivingLicenseView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<RWBenefitsDrivingLicenseViewData>() {
                        @Override
                        public void onLoading(RWBenefitsDrivingLicenseViewData data) {
                            Loading.show(mModifyDrivingLicenseView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(RWBenefitsDrivingLicenseViewData data) {
                            Loading.dismiss(mModifyDrivingLicenseView.getAppActivity());
                            if (data != null) {
                                mModifyDrivingLicenseView.matchDrivingLicenseSucess(data);
                            }
                        }

                        @Override
                        public void onFailed(RWBenefitsDrivingLicenseViewData data, Throwable e) {
                            Loading.dismiss(mModifyDrivingLicenseView.getAppActivity());
                            // Only a BaseResponseException with a non-empty message reaches the
                            // view; any other failure just closes the loading dialog.
                            if (e instanceof BaseResponseException) {
                                BaseResponseException exception = (BaseResponseException) e;
                                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                                    mUploadDrivingLicenseView.onError(exception.getErrorMessage());
                                }
                            }
                        }
                    });
        }
    }


    @Override
    public void uploadDrivingLicense2Oss(Context context,File file) {
        if (null != mRepository) {
            // Loading is shown before subscribing because this stream has no loading callback. It
            // is dismissed on every status received, including statuses the default branch
            // ignores.
            Loading.show(mModifyDrivingLicenseView.getAppActivity());
            mRepository.uploadDrivingLicense2Oss(context,file)
                    .compose(mUploadDrivingLicenseView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResourceObserver<OssStatus>() {
                        @Override
                        public void onNext(OssStatus ossStatus) {
                            Loading.dismiss(mModifyDrivingLicenseView.getAppActivity());
                            switch (ossStatus.status) {
                                case onSuccess:
                                    // A success status with an empty remote URL is treated as a
                                    // failed upload and shows the same message as an error status.
                                    if (!TextUtils.isEmpty(ossStatus.getRemoteUrl())) {
                                        // The third and fourth arguments are fixed at an empty
                                        // string and 1; VIN and model fall back to empty strings
                                        // when no view data was set.
                                        RWUploadDrivingLicenseRequestBean licenseRequest = new RWUploadDrivingLicenseRequestBean(
                                                ossStatus.getRemoteUrl(),
                                                mViewData!=null ? mViewData.getVin() : "",
                                                "",
                                                1,
                                                mViewData!=null ? mViewData.getVehicleModel() : "");

                                        // The body is encoded twice: the bean becomes a JSON
                                        // string stored under drivingLicenseInfo, and that map is
                                        // encoded again. The result is an object with one string
                                        // field whose value is the bean's JSON with its quotes
                                        // escaped.
                                        ArrayMap<String, String> params = new ArrayMap<>();
                                        params.put("drivingLicenseInfo", GsonUtils.toJson(licenseRequest));
                                        String json = GsonUtils.toJson(params);
                                        // Chaining here means one upload call covers both network
                                        // steps, and the match shows its own loading dialog.
                                        matchDrivingLicense(json);
                                    } else {
                                        mUploadDrivingLicenseView.onError(context.getString(R.string.benefits_photo_upload_failed));

                                    }
                                    break;
                                case onError:
                                    mUploadDrivingLicenseView.onError(context.getString(R.string.benefits_photo_upload_failed));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // A stream error that is not a BaseResponseException with a message only
                        // closes the dialog and gives the view no error text.
                        @Override
                        public void onError(Throwable t) {
                            Loading.dismiss(mModifyDrivingLicenseView.getAppActivity());
                            if (t instanceof BaseResponseException) {
                                BaseResponseException exception = (BaseResponseException) t;
                                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                                    mUploadDrivingLicenseView.onError(exception.getErrorMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Compresses the image at path into targetDir, then reports the result file's absolute path
     * through luBanSucceed, or the exception message through onError. Luban's ignoreBy(100) leaves
     * images under 100 KB uncompressed. Unlike the network methods, this does not check the
     * repository.
     */
    @Override
    public void luBan(Context context,String path, String targetDir) {
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Loading.show(mUploadDrivingLicenseView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(File file) {
                        Loading.dismiss(mUploadDrivingLicenseView.getAppActivity());
                        mUploadDrivingLicenseView.luBanSucceed(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss(mUploadDrivingLicenseView.getAppActivity());
                        mUploadDrivingLicenseView.onError(e.getMessage());
                    }
                }).launch();
    }

    /**
     * The value held when the OSS success arrives is the one sent in the match request.
     */
    @Override
    public void setLicenseViewData(RWBenefitsDrivingLicenseViewData data) {
        this.mViewData = data;
    }


    /**
     * Keeps the view for all callbacks. The upload view field is filled by a cast only when the
     * same object implements that interface; otherwise it keeps its earlier value.
     */
    @Override
    public void onSubscribe(RWBenefitsUploadDrivingLicenseContract.RWBenefitsModifyDrivingLicenseView modifyDrivingLicenseView) {
        this.mModifyDrivingLicenseView = modifyDrivingLicenseView;
        if (this.mModifyDrivingLicenseView instanceof RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicenseView){
            this.mUploadDrivingLicenseView = (RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicenseView) modifyDrivingLicenseView;
        }

    }


    /**
     * Drops both view references; onSubscribe must run again before any request method is used.
     */
    @Override
    public void onUnSubscribe() {
        if (null != mUploadDrivingLicenseView) {
            mUploadDrivingLicenseView = null;
        }
        if (null != mModifyDrivingLicenseView) {
            mModifyDrivingLicenseView = null;
        }
    }
}

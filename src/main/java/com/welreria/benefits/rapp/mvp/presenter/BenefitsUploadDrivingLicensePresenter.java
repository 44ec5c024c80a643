/*
 * Drives driving-licence verification. luBan compresses a chosen photo and reports the new path,
 * and uploadDrivingLicense2Oss uploads a file through the repository and follows its OssStatus
 * updates. When an upload succeeds with a remote URL, it calls matchDrivingLicense, which posts
 * the photo URL and vehicle model for matching. Match results go to the base view, while
 * compression and upload outcomes need the upload-view subtype. All three flows share the view
 * references set in onSubscribe, so onSubscribe must run first, and onUnSubscribe clears them.
 */
package com.welreria.benefits.rapp.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.obnonex.ossv2.bean.OssStatus;
import com.welreria.benefits.R;
import com.welreria.benefits.rapp.bean.dto.BenefitsDrivingLicenseAuthRequestBean;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;
import com.welreria.benefits.rapp.mvp.contract.BenefitsUploadDrivingLicenseContract;

import io.reactivex.observers.ResourceObserver;

import java.io.File;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BenefitsUploadDrivingLicensePresenter implements BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicensePresenter {

    private BenefitsMainRepository mRepository;
    private SharePreferenceHelper mSharePreferenceHelper;
    /**
     * Always set by onSubscribe, and used for match results and the loading dialog.
     */
    private BenefitsUploadDrivingLicenseContract.BenefitsModifyDrivingLicenseView mBenefitsModifyDrivingLicenseView;
    /**
     * Set only when the subscribed view also implements the upload-view subtype, otherwise left
     * unchanged; uploadDrivingLicense2Oss and luBan call it.
     */
    private BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicenseView mBenefitsUploadDrivingLicenseView;

    @Inject
    public BenefitsUploadDrivingLicensePresenter(BenefitsMainRepository benefitsMainRepository, SharePreferenceHelper sharePreferenceHelper) {
        mRepository = benefitsMainRepository;
        mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(BenefitsUploadDrivingLicenseContract.BenefitsModifyDrivingLicenseView benefitsModifyDrivingLicenseView) {
        mBenefitsModifyDrivingLicenseView = benefitsModifyDrivingLicenseView;
        // The instanceof check lets a plain match view subscribe without a cast failure.
        if(benefitsModifyDrivingLicenseView instanceof BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicenseView) {
            mBenefitsUploadDrivingLicenseView = (BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicenseView) benefitsModifyDrivingLicenseView;
        }
    }

    /**
     * Builds the auth request from the given values and posts it through the repository; it is
     * also the second step of uploadDrivingLicense2Oss.
     */
    @Override
    public void matchDrivingLicense(String pictureUrl, String ownerName, String vin, String vehicleModel) {
        if (mRepository != null) {
            BenefitsDrivingLicenseAuthRequestBean bean = new BenefitsDrivingLicenseAuthRequestBean();
            bean.setDrivingLicensePhoto(pictureUrl);
            // Name and VIN go into the request only as a pair. If either is empty, neither is
            // sent: for example, a filled ownerName with vin "" sends only the photo and the
            // model.
            if (!TextUtils.isEmpty(ownerName) && !TextUtils.isEmpty(vin)) {
                bean.setRealName(ownerName);
                bean.setVin(vin);
            }
            bean.setVehicleModel(vehicleModel);
            mRepository.matchDrivingLicense(bean).compose(mBenefitsModifyDrivingLicenseView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<BenefitsDrivingLicenseAuthViewData>() {
                        @Override
                        public void onLoading(BenefitsDrivingLicenseAuthViewData result) {
                            Loading.show(mBenefitsModifyDrivingLicenseView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(BenefitsDrivingLicenseAuthViewData result) {
                            Loading.dismiss(mBenefitsModifyDrivingLicenseView.getAppActivity());
                            if (result != null) {
                                mBenefitsModifyDrivingLicenseView.matchDrivingLicenseSucess(result);
                            }
                        }

                        @Override
                        public void onFailed(BenefitsDrivingLicenseAuthViewData result, Throwable throwable) {
                            Loading.dismiss(mBenefitsModifyDrivingLicenseView.getAppActivity());
                            if (throwable instanceof BaseResponseException) {
                                BaseResponseException responseException = (BaseResponseException) throwable;
                                // A failure with an empty message, or any other exception type,
                                // dismisses the dialog without an error reaching the view.
                                if (!TextUtils.isEmpty(responseException.getErrorMessage())) {
                                    mBenefitsModifyDrivingLicenseView.onError(responseException.getErrorMessage());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void uploadDrivingLicense2Oss(Context context, File file, String vehicleModel) {
        // Without a repository nothing is uploaded and the view gets no callback.
        if (mRepository != null) {
            // Requires the upload-view subtype, since the lifecycle binding and every callback go
            // through mBenefitsUploadDrivingLicenseView.
            mRepository.uploadDrivingLicense2Oss(context, file).compose(mBenefitsUploadDrivingLicenseView.
                    <OssStatus>bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResourceObserver<OssStatus>() {
                @Override
                public void onNext(OssStatus ossStatus) {
                    // Only the error and success statuses act here; any other status is ignored.
                    switch (ossStatus.status) {
                        case onError:
                            mBenefitsUploadDrivingLicenseView.onError(context.getString(R.string.benefits_photo_upload_failed));
                            break;
                        case onSuccess:
                            // An upload reported as successful but without a remote URL is treated
                            // as a failure with the same message.
                            if (!TextUtils.isEmpty(ossStatus.getRemoteUrl())) {
                                // Empty owner name and VIN make the match request carry only the
                                // photo URL and the vehicle model.
                                matchDrivingLicense(ossStatus.getRemoteUrl(), "", "", vehicleModel);
                            } else {
                                mBenefitsUploadDrivingLicenseView.onError(context.getString(R.string.benefits_photo_upload_failed));
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Stream errors reach the view only as a BaseResponseException with a
                    // non-empty message; other errors produce no view callback.
                    if (e instanceof BaseResponseException) {
                        BaseResponseException responseException = (BaseResponseException) e;
                        if (!TextUtils.isEmpty(responseException.getErrorMessage())) {
                            mBenefitsUploadDrivingLicenseView.onError(responseException.getErrorMessage());
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void luBan(Context context, String filePath, String targetDir){
        // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed; output files are
        // written to targetDir.
        Luban.with(context).load(filePath).ignoreBy(100).setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The dialog is shown through the base view while results go to the upload
                        // subtype, so both references must be set.
                        Loading.show(mBenefitsModifyDrivingLicenseView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(File file) {
                        Loading.dismiss(mBenefitsModifyDrivingLicenseView.getAppActivity());
                        mBenefitsUploadDrivingLicenseView.luBanSucceed(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss(mBenefitsModifyDrivingLicenseView.getAppActivity());
                        mBenefitsUploadDrivingLicenseView.onError(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void onUnSubscribe() {
        if (mBenefitsUploadDrivingLicenseView != null) {
            mBenefitsUploadDrivingLicenseView = null;
        }
        if (mBenefitsModifyDrivingLicenseView != null) {
            mBenefitsModifyDrivingLicenseView = null;
        }
    }
}

/*
 * Declares the contract for the driving-licence upload and modify screens. The upload view extends
 * the modify view, and the presenter is typed on the modify view, so one presenter type can serve
 * both screens. Only the upload screen adds the luBanSucceed callback, which carries a path.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;

import java.io.File;

public interface RWBenefitsUploadDrivingLicenseContract {

    interface RWBenefitsModifyDrivingLicenseView extends BenefitBaseView {

        void matchDrivingLicenseSucess(RWBenefitsDrivingLicenseViewData rwBenefitsDrivingLicenseViewData);
    }

    interface RWBenefitsUploadDrivingLicenseView extends RWBenefitsModifyDrivingLicenseView {

        void luBanSucceed(String path);
    }

    /**
     * Because it is bound to the base modify view, a presenter can only call luBanSucceed after
     * casting its view to the upload view type.
     */
    interface RWBenefitsUploadDrivingLicensePresenter extends BasePresenter<RWBenefitsModifyDrivingLicenseView> {

        void luBan(Context context, String path, String filename);

        void uploadDrivingLicense2Oss(Context context, File file);

        void matchDrivingLicense(String image);

        void setLicenseViewData(RWBenefitsDrivingLicenseViewData rwBenefitsDrivingLicenseViewData);

    }

}

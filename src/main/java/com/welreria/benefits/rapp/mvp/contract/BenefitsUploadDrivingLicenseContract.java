/*
 * Declares the driving-licence flow, in which a photo is compressed, uploaded and then matched by
 * the server. A base view takes the match results, and a subtype adds hooks for compression and
 * the vehicle model.
 */
package com.welreria.benefits.rapp.mvp.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;

import java.io.File;

public interface BenefitsUploadDrivingLicenseContract {

    /**
     * The presenter is typed on the base view, so one presenter can serve either view, but the
     * upload and compression callbacks need the subtype.
     */
    interface BenefitsUploadDrivingLicensePresenter extends BasePresenter<BenefitsModifyDrivingLicenseView> {
        void matchDrivingLicense(String picUrl, String ownerName, String vin, String vehicleModel);

        void uploadDrivingLicense2Oss(Context context, File file, String vehicleModel);

        void luBan(Context context, String filePath, String targetDir);
    }

    interface BenefitsModifyDrivingLicenseView extends BenefitBaseView {
        void matchDrivingLicenseSucess(BenefitsDrivingLicenseAuthViewData benefitsDrivingLicenseAuthViewData);
    }

    interface BenefitsUploadDrivingLicenseView extends BenefitsModifyDrivingLicenseView {
        String getVehicleMode();
        void luBanSucceed(String drivingLicensePath);
    }
}

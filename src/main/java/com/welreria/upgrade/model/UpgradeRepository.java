/*
 * Fetches app version info from the server and maps it into the AppUpdateResponse object.
 * findVersionInfo builds a NetworkBoundResource: its createCall picks the URL and sends the
 * request through UpgradeApi, and its dataTransform copies the server bean into the response. The
 * result is returned as an Observable of Resource. The injected API is the only state.
 */
package com.welreria.upgrade.model;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.upgrade.BusinessProvider;
import com.welreria.upgrade.api.BaseResponseConvert;
import com.welreria.upgrade.api.UpgradeApi;
import com.welreria.upgrade.bean.bo.AppUpdateResponseBean;
import com.welreria.upgrade.bean.vo.AppUpdateResponse;
import com.welreria.upgrade.constant.Constants;
import com.welreria.upgrade.provider.UpgradeConfigProvider;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpgradeRepository {

    private UpgradeApi upgradeApi;

    @Inject
    public UpgradeRepository(UpgradeApi upgradeApi) {
        this.upgradeApi = upgradeApi;
    }

    /**
     * The data argument is passed unchanged as the second argument to fingVersionInfo; each call
     * builds a new resource object, so calls share only upgradeApi.
     */
    public Observable<Resource<AppUpdateResponse>> findVersionInfo(String data){
        return new NetworkBoundResource<AppUpdateResponse,AppUpdateResponseBean>(){

            @Override
            protected AppUpdateResponse dataTransform(AppUpdateResponseBean bo) {
                // A null bean maps to null rather than to an empty response.
                if(null==bo)
                    return null;

                // Copies the eleven fields one to one with no conversion; a field added to both
                // beans stays unset here until it is copied too.
                AppUpdateResponse appUpdateResponse =new AppUpdateResponse();
                appUpdateResponse.setPreReleaseDate(bo.getPreReleaseDate());
                appUpdateResponse.setDownloadLinks(bo.getDownloadLinks());
                appUpdateResponse.setUpdateCategory(bo.getUpdateCategory());
                appUpdateResponse.setRemindingPicture(bo.getRemindingPicture());
                appUpdateResponse.setVersionDetails(bo.getVersionDetails());
                appUpdateResponse.setRemindingTime(bo.getRemindingTime());
                appUpdateResponse.setVersionNumber(bo.getVersionNumber());
                appUpdateResponse.setVersionStatus(bo.getVersionStatus());
                appUpdateResponse.setVersionSize(bo.getVersionSize());
                appUpdateResponse.setRemindingContent(bo.getRemindingContent());
                appUpdateResponse.setAppModel(bo.getAppModel());

                return appUpdateResponse;
            }

            @Override
            protected Observable<BaseResponse<AppUpdateResponseBean>> createCall() {
                UpgradeConfigProvider configProvider = BusinessProvider.getInstance().getConfigProvider();
                // Falls back to Constants.APP_VERSION_UPDATE only when BusinessProvider holds no
                // config provider; once one is registered, its URL is used even if it returns
                // null.
                String fingVersionInfoUrl = Constants.APP_VERSION_UPDATE;
                if (configProvider != null) {
                    fingVersionInfoUrl = configProvider.getFingVersionInfoUrl();
                }
                return upgradeApi.fingVersionInfo(fingVersionInfoUrl,data).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
}

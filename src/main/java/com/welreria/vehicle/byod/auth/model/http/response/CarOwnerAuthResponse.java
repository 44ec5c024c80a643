package com.welreria.vehicle.byod.auth.model.http.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;

import java.util.List;

/**
 * Response whose data is one page of grant items. A hasNext flag tells whether another page
 * follows, so paging can stop when it is false.
 */
public class CarOwnerAuthResponse extends BaseResponseBean<CarOwnerAuthResponse.CarOwnerAuthData> {

    public static class CarOwnerAuthData implements IKeepBean {

        public boolean hasNext;
        public List<AuthInfoItem> result;

    }
}

/*
 * Enumerates six third-party services, each pairing a service type code, an authorization type key
 * and a string resource id for its display name.
 */
package com.welreria.supervipservice.util;

import com.welreria.supervipservice.R;

public enum ThirdServiceType {


    TAI_BAO("TB-JY", "RESCUE_SERVICE_TAI_BAO_TYPE", R.string.service_tai_bao),
    PING_AN("PA-JY", "RESCUE_SERVICE_PING_AN_TYPE", R.string.service_ping_an),
    AFS("AFS-JCJS", "RESCUE_SERVICE_AFS_TYPE", R.string.service_afs_rentcar),
    FRIEND_HELP("CYY-JY", "RESCUE_SERVICE_FRIEND_HELP_TYPE", R.string.service_cyy),
    TU_TAI("TUTAI-XC", "WASH_SERVICE_TUTAI_TYPE", R.string.service_xc),
    DI_DI("SAIC_MG_DIDI", "DAIJIA_SERVICE_DIDI_TYPE", R.string.service_didi_company);

    public String type;
    public String authorizationType;
    /**
     * Holds an Android string resource id, not text, so it must be resolved through a Context or
     * StringUtils before display.
     */
    public int serviceName;

    ThirdServiceType(String mType, String mAuthorizationType, int mServiceName) {
        this.type = mType;
        this.authorizationType = mAuthorizationType;
        this.serviceName = mServiceName;
    }


}

package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * Reply of the daily sign-in (no standard envelope): resultCode, errMsg and the sign-in result in
 * data. The repository passes the whole bean on as JSON, which is read back as SignInResponeBean.
 */
public class GoSignInResponseBean {

    private int resultCode;
    private String errMsg;
    private PointsSignResponseBean data;

    public int getResultCode() {
        return resultCode;
    }
}

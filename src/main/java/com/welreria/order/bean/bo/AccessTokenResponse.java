/*
 * Has getters only, and getData() is null when the reply holds no data, so check it before calling
 * getToken().
 */
package com.welreria.order.bean.bo;

/**
 * 换取 accessToken 的返回数据，token 在内层 data 中
 */
public class AccessTokenResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}

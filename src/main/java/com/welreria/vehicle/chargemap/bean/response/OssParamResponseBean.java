/*
 * Carries object-storage access parameters in the OssDataBean payload of BaseResponseBean: an
 * access key ID and secret, a security token, an expiration, a status code, an endpoint and a
 * bucket name, all as strings.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class OssParamResponseBean extends BaseResponseBean<OssParamResponseBean.OssDataBean> {


    public static class OssDataBean implements IKeepBean{


        /**
         * Five fields start with a capital letter while endpoint and bucketName do not; the getter
         * and setter names use ordinary camel case either way.
         */
        private String AccessKeySecret;
        /**
         * Kept as a String, so it must be parsed before any comparison with the current time.
         */
        private String Expiration;
        private String SecurityToken;
        private String AccessKeyId;
        /**
         * StatusCode is a String, unlike the int code fields in the other response beans, so
         * compare it as text.
         */
        private String StatusCode;
        private String endpoint;
        private String bucketName;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getExpiration() {
            return Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public String getStatusCode() {
            return StatusCode;
        }

        public void setAccessKeyId(String accessKeyId) {
            // No this. is needed because the lowercase parameter and the capitalized field are
            // distinct names in Java. Renaming the parameter to match the field would make this
            // line assign the parameter to itself.
            AccessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setExpiration(String expiration) {
            Expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public void setStatusCode(String statusCode) {
            StatusCode = statusCode;
        }
    }
}

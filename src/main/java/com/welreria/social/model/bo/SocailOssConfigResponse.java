/*
 * Carries the values an object-storage upload is set up with. These are an access key id and
 * secret, a security token with its expiration, and a bucket name, endpoint and domain name, plus
 * a status code. All of them are strings with getters only.
 */
package com.welreria.social.model.bo;

/**
 * OSS 上传凭证。
 */
public class SocailOssConfigResponse {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the raw string, since nothing in this class parses or checks it.
     */
    private String expiration;
    private String bucketName;
    private String endpoint;
    private String domainName;
    private String statusCode;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getStatusCode() {
        return statusCode;
    }
}

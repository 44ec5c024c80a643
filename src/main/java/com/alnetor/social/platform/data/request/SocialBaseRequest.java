/*
 * Serializable base for request bodies, carrying a brand code that defaults to "4" until
 * setBrandCode replaces it.
 */
package com.alnetor.social.platform.data.request;

import java.io.Serializable;

public class SocialBaseRequest implements Serializable {

    /**
     * 品牌代码。
     */
    private String brandCode = "4";

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}

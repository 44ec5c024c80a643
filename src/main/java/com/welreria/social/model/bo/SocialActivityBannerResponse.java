/*
 * Holds a list of banners, and each banner carries a single resourceData string. The class has
 * getters only.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityBannerResponse {
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public static class Banner {
        private String resourceData;

        public String getResourceData() {
            return resourceData;
        }
    }
}

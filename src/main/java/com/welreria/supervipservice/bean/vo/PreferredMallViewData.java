package com.welreria.supervipservice.bean.vo;

/**
 * A mall product shown in the banner of a mall group.
 */
public class PreferredMallViewData {

    private String productName;
    private String productPicUrl;
    private double productPrice;
    private String bannerUrl;

    public String getProductName() {
        return productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}

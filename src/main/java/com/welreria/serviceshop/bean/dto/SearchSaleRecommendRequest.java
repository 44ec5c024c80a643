/*
 * Request body for the exclusive sales consultant calls. Each field has a setter and no getter,
 * and a caller fills only what its call needs; getSaleExclusive, for one, sets just dealerCode and
 * leaves the rest null.
 */
package com.welreria.serviceshop.bean.dto;

/**
 * Body of the exclusive sales consultant calls (recommend, add, exclusive).
 */
public class SearchSaleRecommendRequest {

    private String application;
    private String classfication;
    private String company;
    /**
     * Primitive, so it is 0 rather than absent when never set.
     */
    private int serviceType;
    private String brandCode;
    private String dealerCode;

    public void setApplication(String application) {
        this.application = application;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}

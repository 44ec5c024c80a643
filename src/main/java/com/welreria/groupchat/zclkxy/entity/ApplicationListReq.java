/*
 * Carries five descriptor strings, either all passed to the five-argument constructor or filled by
 * the no-argument constructor with the same fixed values that AddFriendReq's constructor uses for
 * these fields. Each can be changed later through its setter.
 */
package com.welreria.groupchat.zclkxy.entity;

public class ApplicationListReq {
    private String application;

    private String classfication;

    private String company;

    private String extation;

    private String serviceType;

    /**
     * Stores the arguments as given with no checks, so null or empty values pass through
     * unchanged.
     */
    public ApplicationListReq(String application, String classfication, String company, String extation, String serviceType) {
        this.application = application;
        this.classfication = classfication;
        this.company = company;
        this.extation = extation;
        this.serviceType = serviceType;
    }

    /**
     * extation defaults to an empty string, not null, so every field reads non-null after this
     * constructor.
     */
    public ApplicationListReq() {
        application = "R";
        classfication = "C2C";
        company = "welreria";
        extation = "";
        serviceType = "R2R";
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getClassfication() {
        return classfication;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getExtation() {
        return extation;
    }

    public void setExtation(String extation) {
        this.extation = extation;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}

package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialCompanionRequst extends SocialBaseRequest {
    /**
     * age : 22
     * companion : 22
     * name : 小明
     * sex : 0
     */

    private String name;
    //sex :0  表示性别男
    private Integer companionSex;
    //age :0
    private Integer companionAge;
    //companion :0 代表可以陪跑
    private String companion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * companionAge and companionSex stay null until the matching setter has run, and their
     * getters return that null. Per the field notes, sex 0 means male, and companion is a String,
     * not a number.
     */
    public Integer getCompanionAge() {
        return companionAge;
    }

    public void setCompanionAge(int companionAge) {
        this.companionAge = companionAge;
    }

    public Integer getCompanionSex() {
        return companionSex;
    }

    public void setCompanionSex(int companionSex) {
        this.companionSex = companionSex;
    }

    public String getCompanion() {
        return companion;
    }

    public void setCompanion(String companion) {
        this.companion = companion;
    }
}

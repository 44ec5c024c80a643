package com.welreria.social.model.bo;

/**
 * 城市列表的一项。spell is the pinyin of the name.
 */
public class SocaiHomeCityResponse {
    private String id;
    private String name;
    private String spell;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }
}

/*
 * Holds one city entry with its id, pid and provId as separate strings, its name and ds1. Nothing
 * in this class links entries to one another.
 */
package com.welreria.social.model.bo;

/**
 * 城市列表的一项。ds1 "D" marks a municipality.
 */
public class SocialCityInfoResponse {
    private String id;
    private String pid;
    private String provId;
    private String name;
    private String ds1;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getProvId() {
        return provId;
    }

    public String getName() {
        return name;
    }

    public String getDs1() {
        return ds1;
    }
}

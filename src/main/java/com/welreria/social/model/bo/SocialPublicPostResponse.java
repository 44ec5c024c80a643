/*
 * Holds one string id read through getId; it is null until the field is filled from outside.
 */
package com.welreria.social.model.bo;

/**
 * 发帖结果：新帖子的 id。
 */
public class SocialPublicPostResponse {
    private String id;

    public String getId() {
        return id;
    }
}

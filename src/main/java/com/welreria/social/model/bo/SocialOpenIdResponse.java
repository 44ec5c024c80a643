/*
 * Wraps a status, a message and a nested data record; getOpenId reads the open id from data and
 * returns null instead of throwing when data is absent.
 */
package com.welreria.social.model.bo;

import java.io.Serializable;

public class SocialOpenIdResponse implements Serializable {
    public int status;
    public String msg;
    public SocialOpenIdData data;

    public String getOpenId() {
        return data != null ? data.openId : null;
    }

    public static class SocialOpenIdData implements Serializable {
        public String openId;
        public String sourceUserId;
    }
}

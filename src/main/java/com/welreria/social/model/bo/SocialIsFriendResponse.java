/*
 * Gson fills isFriend from the reply's "data" key; status and msg map by name.
 */
package com.welreria.social.model.bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialIsFriendResponse implements Serializable {

    /**
     * A missing "data" key leaves this primitive false.
     */
    @SerializedName("data")
    public boolean isFriend;

    public int status;
    public String msg;
}

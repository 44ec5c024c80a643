/*
 * Request to add the listed ids to a block list of the given numeric type.
 */
package com.welreria.social.model.dto;

import java.util.List;

public class SocialAddBlackListRequest {
    /**
     * The setter keeps the caller's list reference; it does not copy it.
     */
    private List<String> blackIdList;
    private int blackType;

    public void setBlackIdList(List<String> blackIdList) {
        this.blackIdList = blackIdList;
    }

    public void setBlackType(int blackType) {
        this.blackType = blackType;
    }
}

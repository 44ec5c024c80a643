/*
 * Serializable holder for one user's search history as returned by the history query and delete
 * calls: a user id plus the list of past search strings.
 */
package com.welreria.search.bean.bo;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryInfo implements Serializable {

    private String userId;

    private List<String> userSearchHistory;

    public List<String> getUserSearchHistory() {
        return userSearchHistory;
    }

    public void setUserSearchHistory(List<String> userSearchHistory) {
        this.userSearchHistory = userSearchHistory;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

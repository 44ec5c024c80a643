/*
 * One row of a mixed search result list. Its type selects which of the five payload objects the
 * row carries, or marks it as a section title whose plate name and "more" flag are shown instead.
 * Nothing ties type to the payload fields, so callers must set the matching payload themselves,
 * and the other payloads stay null.
 */
package com.welreria.search.bean.vo;

import java.io.Serializable;

public class SearchInfoVo implements Serializable {

    /**
     * Row kinds for type. TYPE_TITLE is 0, so a new instance with no setType call counts as a
     * title row.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_APP = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_POST = 4;
    public static final int TYPE_TOPIC = 5;

    /**
     * Expected to hold one of the TYPE_ constants; no check rejects other values.
     */
    private int type;
    private String plateName;
    //标题Item中"更多"是不是显示
    private boolean isMore;
    private SearchAppInfoVo searchAppInfoVo;

    private SearchNewsInfoVo searchNewsInfoVo;

    private SearchActivityInfoVo searchActivityInfoVo;

    private SearchForumInfoVo searchForumInfoVo;

    private SearchTopicInfoVo searchTopicInfoVo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SearchAppInfoVo getSearchAppInfoVo() {
        return searchAppInfoVo;
    }

    public void setSearchAppInfoVo(SearchAppInfoVo searchAppInfoVo) {
        this.searchAppInfoVo = searchAppInfoVo;
    }

    public SearchNewsInfoVo getSearchNewsInfoVo() {
        return searchNewsInfoVo;
    }

    public void setSearchNewsInfoVo(SearchNewsInfoVo searchNewsInfoVo) {
        this.searchNewsInfoVo = searchNewsInfoVo;
    }

    public SearchActivityInfoVo getSearchActivityInfoVo() {
        return searchActivityInfoVo;
    }

    public void setSearchActivityInfoVo(SearchActivityInfoVo searchActivityInfoVo) {
        this.searchActivityInfoVo = searchActivityInfoVo;
    }

    public SearchForumInfoVo getSearchForumInfoVo() {
        return searchForumInfoVo;
    }

    public void setSearchForumInfoVo(SearchForumInfoVo searchForumInfoVo) {
        this.searchForumInfoVo = searchForumInfoVo;
    }

    public SearchTopicInfoVo getSearchTopicInfoVo() {
        return searchTopicInfoVo;
    }

    public void setSearchTopicInfoVo(SearchTopicInfoVo searchTopicInfoVo) {
        this.searchTopicInfoVo = searchTopicInfoVo;
    }
}

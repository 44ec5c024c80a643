/*
 * Gathers what a vote detail view needs: single-select and finished flags, a day count, the title,
 * vote counts, the user's own vote ids, the vote id, and two lists of ISocialFriendDetailData
 * entries. Each entry in listVote or gridVote reports its own view type through getItemType, so
 * SocialVoteHeaderData, SocialVoteItemData and SocialVoteFooterData entries can sit in one list.
 * Every member is a plain getter or setter with no validation, so numbers and nulls pass through
 * exactly as set.
 */
package com.welreria.social.model.vo;

import java.util.List;

public class SocialVoteDetailViewData {

    /**
     * view model -- vote detail.
     */

    /**
     * 投票类型，是否为单选。
     */
    private boolean singleSelect;
    private boolean finished;
    private int lastLimitFinishDay;
    private List<ISocialFriendDetailData> listVote;
    private  boolean onlyContentTypeOfVote;
    private String title;
    private List<ISocialFriendDetailData> gridVote;
    /**
     * voteCount and voteTotalNumber are separate longs with no link enforced between them.
     * SocialVoteItemData also keeps its own voteTotalNumber, and nothing in this class keeps these
     * values equal.
     */
    private long voteCount;

    /**
     * Holds ids as strings and is null until set, so check it before testing membership.
     */
    private List<String> myVoteIds;
    private String voteId;
    private  long voteTotalNumber;

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getLastLimitFinishDay() {
        return lastLimitFinishDay;
    }

    public void setLastLimitFinishDay(int lastLimitFinishDay) {
        this.lastLimitFinishDay = lastLimitFinishDay;
    }

    public List<ISocialFriendDetailData> getListVote() {
        return listVote;
    }

    public void setListVote(List<ISocialFriendDetailData> listVote) {
        this.listVote = listVote;
    }

    public boolean isOnlyContentTypeOfVote() {
        return onlyContentTypeOfVote;
    }

    public void setOnlyContentTypeOfVote(boolean onlyContentTypeOfVote) {
        this.onlyContentTypeOfVote = onlyContentTypeOfVote;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGridVote(List<ISocialFriendDetailData> gridVote) {
        this.gridVote = gridVote;
    }

    public List<ISocialFriendDetailData> getGridVote() {
        return gridVote;
    }

    public List<String> getMyVoteIds() {
        return myVoteIds;
    }

    public void setMyVoteIds(List<String> myVoteIds) {
        this.myVoteIds = myVoteIds;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteTotalNumber(long voteTotalNumber) {
        this.voteTotalNumber = voteTotalNumber;
    }

    public long getVoteTotalNumber() {
        return voteTotalNumber;
    }
}

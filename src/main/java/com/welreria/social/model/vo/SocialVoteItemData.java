/*
 * One vote option holding its vote count, content, image URL, percentage, own-vote flag, data id,
 * share link and overall total, all set and read without checks. Unlike the header and footer
 * entries, its item type is stored and can change through setItemType. percent is stored as given;
 * nothing here derives it from voeteCount and voteTotalNumber.
 */
package com.welreria.social.model.vo;

public class SocialVoteItemData implements ISocialFriendDetailData, ISocialSocialData {
    private  boolean containsMineVote;

    private long voeteCount;

    private String voteContent;

    private String voteImgUrl;

    private float     percent;
    private int       itemType;
    private String dataId;

    private String  sharedLink;

    private long voteTotalNumber;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public boolean isContainsMineVote() {
        return containsMineVote;
    }

    /**
     * Writes containsMineVote, which isContainsMineVote reads back, even though the setter and
     * getter names differ.
     */
    public void setMineVote(boolean mineVote) {
        this.containsMineVote = mineVote;
    }

    public void setVoeteCount(long voeteCount) {
        this.voeteCount = voeteCount;
    }

    public long getVoeteCount() {
        return voeteCount;
    }

    /**
     * Whatever the parameter's name, its value becomes voteContent, which getVoteContent reads
     * back.
     */
    public void setVoteContent(String containsVoiceImg) {
        this.voteContent = containsVoiceImg;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public String getVoteImgUrl() {
        return voteImgUrl;
    }

    public void setVoteImgUrl(String voteImgUrl) {
        this.voteImgUrl = voteImgUrl;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setVoteTotalNumber(long voteTotalNumber) {
        this.voteTotalNumber = voteTotalNumber;
    }

    public long getVoteTotalNumber() {
        return voteTotalNumber;
    }
}

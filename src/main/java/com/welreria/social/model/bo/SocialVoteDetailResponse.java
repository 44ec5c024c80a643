/*
 * Holds one vote: its id, business link, title, selection mode, day-precision start and end dates,
 * options with their own counts, a total count and a vote record. Only systemDate has a setter;
 * every other field has just a getter, so its value can come only from code inside the class or
 * from reflection. isSingleSelect is the one derived value and is recomputed from selectType on
 * each call.
 */
package com.welreria.social.model.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 投票详情实体封装类
 */
public class SocialVoteDetailResponse implements Serializable {
    /**
     * 动态的投票的businessType为1007.  间谍照，讨论与爆料只是动态正常的话题，不具备投票业务，业务类型为1000.
     */
    public static final String BUSINESS_TYPE_VOTE = "1007"; //投票业务的businessType
    private static final String SELECT_TYPE_SINGLE = "1";  //单选类型
    private static final String SELECT_TYPE_MULTI = "2";  //多选类型
    private String id;
    private String businessId;  // businessId 传上一个接口返回的voteId
    private String businessType;    // 动态of投票 1007
    private String title; //投票标题
    private String selectType;

    private String startDate; // 所有的日期，都不带时分秒，精度到天
    private String endDate;
    private List<SocialVoteComponent> optionLists;

    private String systemDate;

    /**
     * Kept apart from each option's own voteNumber; nothing here sums the options, so the total
     * and the option counts are not held in step.
     */
    private long voteNumber;//投票人数

    private VoteRecord voteRecord;

    /**
     * Returns true only when selectType is exactly "1"; "2", any other text and null all give
     * false. Calling equals on the constant keeps a null selectType from throwing.
     */
    public boolean isSingleSelect() {
        return SELECT_TYPE_SINGLE.equals(selectType);
    }

    public List<SocialVoteComponent> getOptionLists() {
        return optionLists;
    }

    public long getVoteNumber() {
        return voteNumber;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectType() {
        return selectType;
    }

    public VoteRecord getVoteRecord() {
        return voteRecord;
    }

    /**
     * The only setter in the class, so systemDate is the one field that callers can overwrite
     * after construction.
     */
    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public String getId() {
        return id;
    }

    /**
     * 投票组件实体封装类
     */
    public static class SocialVoteComponent implements Serializable {
        private String id;
        private String voteName;
        private String votePicture;
        private long voteNumber;
        /**
         * 票数
         * */
        public long getVoteNumber() {
            return voteNumber;
        }
        public String getVotePicture() {
            return votePicture;
        }
        public String getId() {
            return id;
        }
        public String getVoteName() {
            return voteName;
        }
    }

    public static class VoteRecord implements Serializable {
        /**
         * remark : 用户的备注，选择的选项
         * voteId :
         * voteOptionIds : ["d368d41356188e99"]
         */

        private String remark;
        private String voteId;
        /**
         * Null if never assigned; the getter returns the stored list itself, not a copy.
         */
        private List<String> voteOptionIds;

        public String getRemark() {
            return remark;
        }

        public String getVoteId() {
            return voteId;
        }

        public List<String> getVoteOptionIds() {
            return voteOptionIds;
        }
    }
}

/*
 * Holds one evaluation comment record for display: identifiers, author, dealer, text, score,
 * flags, timestamps, attached files and satisfaction answers, plus a dealer name and a nested
 * commentDto. Every field is plain storage with a paired getter and setter, and there is no
 * validation or derived value. The file list, the satisfaction list and commentDto use types
 * declared inside MaintianEvaluteDetailViewData, while the nested FileDtoBean and
 * SatisfactionDtoBean here are separate classes. SatisfactionDtoBean plugs into a multi-type list
 * adapter by reporting its isQuestion value as the item type.
 */
package com.welreria.appointmaintain.bean.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ResultViewData {

    private String dealerName;
    /**
     * Typed as MaintianEvaluteDetailViewData.ResultBean, so a full comment object from that class
     * can sit here beside the flat fields below. The two are stored separately and nothing keeps
     * them in step.
     */
    private MaintianEvaluteDetailViewData.ResultBean commentDto;

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public MaintianEvaluteDetailViewData.ResultBean getCommentDto() {
        return commentDto;
    }

    public void setCommentDto(MaintianEvaluteDetailViewData.ResultBean commentDto) {
        this.commentDto = commentDto;
    }

    /**
     * Identifiers mix types: commentId and userId are long, while orderId, dealerId and sourceId
     * are Strings. Comparisons across these need an explicit conversion.
     */
    private long commentId;
    private int replyType;
    private int moduleId;
    private int moduleSourceId;
    private String orderId;
    private String projectName;
    private long userId;
    private String userName;
    private String dealerId;
    private String commentContent;
    private String sourceId;
    private String photoUrl;
    private String commentLabel;
    /**
     * isTop is a String while isAnonymous is an int, so checks against them use string equality
     * and numeric comparison respectively.
     */
    private String isTop;
    private int avgScore;
    private int isAnonymous;
    /**
     * The Object-typed fields from here on accept any value, so callers must check the runtime
     * type before casting; a null is stored and returned as is.
     */
    private Object commentReply;
    private Object commentTotalDto;
    private Object photoId;
    private Object checkBy;
    private Object checkTime;
    private String province;
    private String city;
    private Object parentId;
    private Object isLike;
    private Object likeAmount;
    private Object isHot;
    private Object isParent;
    /**
     * A long with no unit conversion here; whatever value the setter receives is returned
     * unchanged by getCommentTime.
     */
    private long commentTime;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * The element type is MaintianEvaluteDetailViewData.ResultBean.FileDtoBean, not the nested
     * ResultViewData.FileDtoBean below, so instances of the two classes cannot go into the same
     * list.
     */
    private List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> fileDto;
    /**
     * Likewise holds the SatisfactionDtoBean from MaintianEvaluteDetailViewData.ResultBean; a
     * ResultViewData.SatisfactionDtoBean is a different type and will not fit this list.
     */
    private List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDto;
    private Object replyAmount;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleSourceId() {
        return moduleSourceId;
    }

    public void setModuleSourceId(int moduleSourceId) {
        this.moduleSourceId = moduleSourceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCommentLabel() {
        return commentLabel;
    }

    public void setCommentLabel(String commentLabel) {
        this.commentLabel = commentLabel;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Object getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(Object commentReply) {
        this.commentReply = commentReply;
    }

    public Object getCommentTotalDto() {
        return commentTotalDto;
    }

    public void setCommentTotalDto(Object commentTotalDto) {
        this.commentTotalDto = commentTotalDto;
    }

    public Object getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Object photoId) {
        this.photoId = photoId;
    }

    public Object getCheckBy() {
        return checkBy;
    }

    public void setCheckBy(Object checkBy) {
        this.checkBy = checkBy;
    }

    public Object getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Object checkTime) {
        this.checkTime = checkTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getIsLike() {
        return isLike;
    }

    public void setIsLike(Object isLike) {
        this.isLike = isLike;
    }

    public Object getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(Object likeAmount) {
        this.likeAmount = likeAmount;
    }

    public Object getIsHot() {
        return isHot;
    }

    public void setIsHot(Object isHot) {
        this.isHot = isHot;
    }

    public Object getIsParent() {
        return isParent;
    }

    public void setIsParent(Object isParent) {
        this.isParent = isParent;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by every
     * other holder of this object. The value is null until setFileDto is called.
     */
    public List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> getFileDto() {
        return fileDto;
    }

    public void setFileDto(List<MaintianEvaluteDetailViewData.ResultBean.FileDtoBean> fileDto) {
        this.fileDto = fileDto;
    }

    public List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> getSatisfactionDto() {
        return satisfactionDto;
    }

    public void setSatisfactionDto(List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDto) {
        this.satisfactionDto = satisfactionDto;
    }

    public Object getReplyAmount() {
        return replyAmount;
    }

    public void setReplyAmount(Object replyAmount) {
        this.replyAmount = replyAmount;
    }

    /**
     * Links a file to a comment by commentId, with fileType and fileId kept as plain stored
     * values.
     */
    public static class FileDtoBean{

        private long commentId;
        private int fileType;
        private String fileId;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }

    /**
     * Implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
     * adapters call getItemType to choose a layout for each row.
     */
    public  static class SatisfactionDtoBean implements MultiItemEntity {

        /**
         * Answer options use MaintianEvaluteDetailViewData.AnswerListBean, and the list reference
         * is stored and returned without copying.
         */
        private List<MaintianEvaluteDetailViewData.AnswerListBean> answerList;
        private int answer;
        private String labelTypeName;
        /**
         * Doubles as the row's view type through getItemType, so its value must match a layout
         * type registered with the adapter.
         */
        private int isQuestion;
        private int satisfactionScore;
        private Object moduleLabelTypeId;

        public List<MaintianEvaluteDetailViewData.AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<MaintianEvaluteDetailViewData.AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }
        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public int getSatisfactionScore() {
            return satisfactionScore;
        }

        public void setSatisfactionScore(int satisfactionScore) {
            this.satisfactionScore = satisfactionScore;
        }

        public Object getModuleLabelTypeId() {
            return moduleLabelTypeId;
        }

        public void setModuleLabelTypeId(Object moduleLabelTypeId) {
            this.moduleLabelTypeId = moduleLabelTypeId;
        }

        public String getLabelTypeName() {
            return labelTypeName;
        }

        public void setLabelTypeName(String labelTypeName) {
            this.labelTypeName = labelTypeName;
        }



        /**
         * Returns isQuestion directly: a bean with isQuestion 1 is reported as item type 1, and
         * one with 0 as type 0. Changing isQuestion after the adapter has bound the row therefore
         * changes which layout it expects on the next bind.
         */
        @Override
        public int getItemType() {
            return isQuestion;
        }
    }

}

/*
 * Models the detail of a maintenance evaluation as a result list of ResultBean entries. Each entry
 * carries comment text, author, dealer and location fields, plus lists of attached files and
 * satisfaction answers. ResultBean holds another ResultBean in commentDto, so one comment can nest
 * a second of the same shape. SatisfactionDtoBean implements the adapter library's MultiItemEntity
 * and reports isQuestion as its item type, which lets a multi-type list adapter choose a layout
 * per entry. Each SatisfactionDtoBean holds a list of AnswerListBean, which is declared on the
 * outer class.
 */
package com.welreria.appointmaintain.bean.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * <pre>
 *     @desc   : 维修保养评价详情
 * </pre>
 */
public class MaintianEvaluteDetailViewData {

    /**
     * Null until setResult is called, since no empty list is created here. Code that iterates the
     * list must check for null first.
     */
    private List<ResultBean> result;


    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One comment entry. Its many Object-typed fields accept any value and default to null, while
     * its int and long fields read as 0 when unset.
     */
    public static class ResultBean {

        /**
         * Has the same type as the enclosing bean, so the structure can nest to any depth. Code
         * that follows commentDto from entry to entry has to stop when it reaches null.
         */
        private ResultBean commentDto;
        private Object checkBy;
        private Object likeAmount;
        private Object replyAmount;
        private int avgScore;
        private Object commentTotalDto;
        private int moduleId;
        private Object commentReply;
        private Object photoId;
        private String commentContent;
        private String userName;
        /**
         * userId, commentTime and commentId, declared below, are longs. They read as 0 when unset,
         * so a 0 cannot be told apart from a missing value.
         */
        private long userId;
        private long commentTime;
        private Object parentId;
        /**
         * isAnonymous is an int flag, while isTop two lines down is a String. Code testing the two
         * flags has to compare them in different ways.
         */
        private int isAnonymous;
        private Object checkTime;
        private String isTop;
        private String projectName;
        private Object isHot;
        private int moduleSourceId;
        private long commentId;
        private int status;
        private Object isLike;
        /**
         * orderId, sourceId and dealerId are Strings, while moduleId and moduleSourceId are ints.
         * An identifier has to be handled in whichever type its own field uses.
         */
        private String orderId;
        private String photoUrl;
        private int replyType;
        private Object isParent;
        private String city;
        private String dealerName;
        private String sourceId;
        private String dealerId;
        private String commentLabel;
        private String province;
        /**
         * Each list holds its own element type, FileDtoBean or SatisfactionDtoBean. Both lists
         * stay null unless set, so an entry with no files or ratings may have null here rather
         * than an empty list.
         */
        private List<FileDtoBean> fileDto;
        private List<SatisfactionDtoBean> satisfactionDto;

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public ResultBean getCommentDto() {
            return commentDto;
        }

        public void setCommentDto(ResultBean commentDto) {
            this.commentDto = commentDto;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public Object getCheckBy() {
            return checkBy;
        }

        public void setCheckBy(Object checkBy) {
            this.checkBy = checkBy;
        }

        public String getCommentLabel() {
            return commentLabel;
        }

        public void setCommentLabel(String commentLabel) {
            this.commentLabel = commentLabel;
        }

        public Object getIsLike() {
            return isLike;
        }

        public void setIsLike(Object isLike) {
            this.isLike = isLike;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Object getLikeAmount() {
            return likeAmount;
        }

        public void setLikeAmount(Object likeAmount) {
            this.likeAmount = likeAmount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Object getReplyAmount() {
            return replyAmount;
        }

        public void setReplyAmount(Object replyAmount) {
            this.replyAmount = replyAmount;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }



        public Object getCommentTotalDto() {
            return commentTotalDto;
        }

        public void setCommentTotalDto(Object commentTotalDto) {
            this.commentTotalDto = commentTotalDto;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public Object getIsParent() {
            return isParent;
        }

        /**
         * The parameter is named parent, not isParent, so the bare isParent on the next line
         * already refers to the field without needing this.
         */
        public void setIsParent(Object parent) {
            isParent = parent;
        }

        public Object getCommentReply() {
            return commentReply;
        }

        public void setCommentReply(Object commentReply) {
            this.commentReply = commentReply;
        }

        public String getDealerId() {
            return dealerId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public Object getPhotoId() {
            return photoId;
        }

        public void setPhotoId(Object photoId) {
            this.photoId = photoId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public int getModuleSourceId() {
            return moduleSourceId;
        }

        public void setModuleSourceId(int moduleSourceId) {
            this.moduleSourceId = moduleSourceId;
        }

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(Object isHot) {
            this.isHot = isHot;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<FileDtoBean> getFileDto() {
            return fileDto;
        }

        public void setFileDto(List<FileDtoBean> fileDto) {
            this.fileDto = fileDto;
        }

        public List<SatisfactionDtoBean> getSatisfactionDto() {
            return satisfactionDto;
        }

        public void setSatisfactionDto(List<SatisfactionDtoBean> satisfactionDto) {
            this.satisfactionDto = satisfactionDto;
        }

        /**
         * One file attached to a comment. Its commentId is a long, like ResultBean.commentId, so
         * the two can be compared directly. fileType is an int whose values are not defined in
         * this class.
         */
        public static class FileDtoBean {

            private long commentId;
            private String fileId;
            private int fileType;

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
         * Implements MultiItemEntity from the com.chad adapter library. A multi-type adapter from
         * that library can then show a list of these entries using a different layout for each
         * item type.
         */
        public static class SatisfactionDtoBean implements MultiItemEntity {
            private Object moduleLabelTypeId;
            private String labelTypeName;
            /**
             * Also serves as the item type returned by getItemType. Changing this value changes
             * both the question flag and the layout the entry is given.
             */
            private int isQuestion;
            /**
             * An int here, while AnswerListBean.answer is a String. The two answer fields are not
             * interchangeable.
             */
            private int answer;
            private int satisfactionScore;
            /**
             * Each entry's answer choices. It is null unless set, so code showing the choices must
             * handle a missing list.
             */
            private List<AnswerListBean> answerList;

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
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
             * Returns isQuestion unchanged, and the adapter looks up the layout registered under
             * that same number. For example, an entry with isQuestion 1 is drawn with the layout
             * added for type 1, and one with 0 uses the layout added for type 0. Setting
             * isQuestion to a new value changes the layout used the next time the entry is bound.
             */
            @Override
            public int getItemType() {
                return isQuestion;
            }
        }
    }
    /**
     * Declared on the outer class, not inside ResultBean or SatisfactionDtoBean. Code outside this
     * file therefore refers to it as MaintianEvaluteDetailViewData.AnswerListBean.
     */
    public static class AnswerListBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * Stored exactly as given; nothing in this class checks that the value is a well-formed
         * address before a caller uses it.
         */
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

/*
 * Mutable counterpart of FeedbackDetailBo with the same fields, each behind a plain getter and
 * setter that does no checks or conversion. Code filling it sets fields one by one, and nothing
 * keeps related fields, such as the reply list and its count, consistent.
 */
package com.rm.module.feedback.bean.vo;

import java.util.List;

/**
 * One feedback record as the detail screen shows it.
 */
public class FeedbackDetailVo {

    /**
     * Every field starts at its Java default, 0 or null, until set, so a 0 id or a null list may
     * mean it was never filled.
     */
    private long id;
    private String feedbackNo;
    private String userId;
    private String content;
    private String contact;
    private int fbType;
    private int fbStatus;
    private int srcType;
    /**
     * Stored as a raw long; this class does no formatting or unit conversion.
     */
    private long createDate;
    private List<String> feedbackFiles;
    /**
     * Set separately from feedbackReplys; when changing either, update the other too, since
     * nothing here derives one from the other.
     */
    private int replysSize;
    private List<FeedbackReplysVo> feedbackReplys;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFeedbackNo() {
        return feedbackNo;
    }

    public void setFeedbackNo(String feedbackNo) {
        this.feedbackNo = feedbackNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getFbType() {
        return fbType;
    }

    public void setFbType(int fbType) {
        this.fbType = fbType;
    }

    public int getFbStatus() {
        return fbStatus;
    }

    public void setFbStatus(int fbStatus) {
        this.fbStatus = fbStatus;
    }

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public List<String> getFeedbackFiles() {
        return feedbackFiles;
    }

    /**
     * Stores the list reference as given, not a copy, so later changes to the caller's list show
     * here too.
     */
    public void setFeedbackFiles(List<String> feedbackFiles) {
        this.feedbackFiles = feedbackFiles;
    }

    public int getReplysSize() {
        return replysSize;
    }

    public void setReplysSize(int replysSize) {
        this.replysSize = replysSize;
    }

    public List<FeedbackReplysVo> getFeedbackReplys() {
        return feedbackReplys;
    }

    /**
     * Same by-reference rule as the file list; passing null leaves the screen with no replies to
     * read.
     */
    public void setFeedbackReplys(List<FeedbackReplysVo> feedbackReplys) {
        this.feedbackReplys = feedbackReplys;
    }

    /**
     * One reply to the feedback.
     */
    public static class FeedbackReplysVo {

        /**
         * The nested class mirrors FeedbackDetailBo.FeedbackReplysBo field for field, with the
         * same plain getter and setter pattern as the outer class.
         */
        private long id;
        private long feedbackId;
        private long faReplyId;
        private String name;
        private String content;
        private int replyType;
        private long createDate;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(long feedbackId) {
            this.feedbackId = feedbackId;
        }

        public long getFaReplyId() {
            return faReplyId;
        }

        public void setFaReplyId(long faReplyId) {
            this.faReplyId = faReplyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}

/*
 * Read-only holder of a feedback detail reply. With no setters and no constructor arguments, its
 * fields can only be filled from outside by reflection, as a JSON parser does. Any field the reply
 * leaves out keeps its Java default, 0 or null.
 */
package com.rm.module.feedback.bean.bo;

import java.util.List;

/**
 * Reply of feedbackDetailV2: one feedback record with its file urls and replies.
 */
public class FeedbackDetailBo {

    private long id;
    private String feedbackNo;
    private String userId;
    private String content;
    private String contact;
    private int fbType;
    private int fbStatus;
    private int srcType;
    private long createDate;
    /**
     * Null if the reply omits it, so check before iterating.
     */
    private List<String> feedbackFiles;
    /**
     * A count sent with the reply; nothing here ties it to feedbackReplys.size(), so the two can
     * differ.
     */
    private int replysSize;
    private List<FeedbackReplysBo> feedbackReplys;

    public long getId() {
        return id;
    }

    public String getFeedbackNo() {
        return feedbackNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public int getFbType() {
        return fbType;
    }

    public int getFbStatus() {
        return fbStatus;
    }

    public int getSrcType() {
        return srcType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<String> getFeedbackFiles() {
        return feedbackFiles;
    }

    public int getReplysSize() {
        return replysSize;
    }

    public List<FeedbackReplysBo> getFeedbackReplys() {
        return feedbackReplys;
    }

    /**
     * One reply to the feedback.
     */
    public static class FeedbackReplysBo {

        /**
         * Same read-only rule as the outer class; fields the reply omits stay 0 or null.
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

        public long getFeedbackId() {
            return feedbackId;
        }

        public long getFaReplyId() {
            return faReplyId;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getReplyType() {
            return replyType;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}

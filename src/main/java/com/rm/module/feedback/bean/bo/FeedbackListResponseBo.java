/*
 * Read-only holder of the feedback list reply. Its fields can only be set from outside, e.g. by a
 * JSON parser, and unlike FeedbackDetailBo they use snake_case names.
 */
package com.rm.module.feedback.bean.bo;

import java.util.List;

/**
 * Reply of feedbackListV2: the user's feedback records and their count.
 */
public class FeedbackListResponseBo {

    /**
     * A count given by the reply, separate from feedback_dtos; it may differ from the list's size,
     * and the list is null if the reply omits it.
     */
    private int list_size;
    private List<FeedbackDtosBean> feedback_dtos;

    public int getList_size() {
        return list_size;
    }

    public List<FeedbackDtosBean> getFeedback_dtos() {
        return feedback_dtos;
    }

    /**
     * One feedback record of the list.
     */
    public static class FeedbackDtosBean {

        private long id;
        private String user_id;
        private String content;
        private String contact;
        private int fb_type;
        private int fb_status;
        private int src_type;
        private long create_date;

        public long getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public String getContact() {
            return contact;
        }

        public int getFb_type() {
            return fb_type;
        }

        public int getFb_status() {
            return fb_status;
        }

        public int getSrc_type() {
            return src_type;
        }

        public long getCreate_date() {
            return create_date;
        }
    }
}

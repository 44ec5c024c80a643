/*
 * Carries feedback records for display: the outer object holds a count and a list of FeedbackItem,
 * and each item holds one record's id, user id, text, contact, three integer codes and a creation
 * time. Both levels are plain fields with getters and setters, so whoever fills them decides every
 * value; nothing here checks or derives any of them.
 */
package com.rm.module.feedback.bean.vo;

import java.util.List;

/**
 * The user's feedback records and their count, as the list screen shows them.
 */
public class FeedbackListVo {

    /**
     * Stored apart from feedback_dtos; no code here keeps it equal to that list's size.
     */
    private int list_size;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * show here too.
     */
    private List<FeedbackItem> feedback_dtos;

    public int getList_size() {
        return list_size;
    }

    public void setList_size(int list_size) {
        this.list_size = list_size;
    }

    public List<FeedbackItem> getFeedback_dtos() {
        return feedback_dtos;
    }

    public void setFeedback_dtos(List<FeedbackItem> feedback_dtos) {
        this.feedback_dtos = feedback_dtos;
    }

    /**
     * One feedback record of the list.
     */
    public static class FeedbackItem {

        private long id;
        private String user_id;
        private String content;
        private String contact;
        /**
         * These codes get their meanings outside this class; any int is accepted.
         */
        private int fb_type;
        private int fb_status;
        private int src_type;
        private long create_date;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public int getFb_type() {
            return fb_type;
        }

        public void setFb_type(int fb_type) {
            this.fb_type = fb_type;
        }

        public int getFb_status() {
            return fb_status;
        }

        public void setFb_status(int fb_status) {
            this.fb_status = fb_status;
        }

        public int getSrc_type() {
            return src_type;
        }

        public void setSrc_type(int src_type) {
            this.src_type = src_type;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }
    }
}

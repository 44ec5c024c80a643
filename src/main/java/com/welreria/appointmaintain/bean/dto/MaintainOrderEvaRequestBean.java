/*
 * Carries an order evaluation request whose comment info is held as a single string. The nested
 * CommentInfo class describes a structured comment with its order id, image, user name, text and
 * labels, but the outer bean has no CommentInfo field, so the two are linked only by whatever code
 * fills the string.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

import java.util.List;

public class MaintainOrderEvaRequestBean extends BaseRequestBean {

    private String commentInfo;

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public static class CommentInfo {
        public String orderId;
        public String imgUrl;
        public String useName;
        public String commentTxt;
        public List<CommentLabelDtos> commentLabelDtos;

        public List<CommentLabelDtos> getCommentLabelDtos() {
            return commentLabelDtos;
        }

        public void setCommentLabelDtos(List<CommentLabelDtos> commentLabelDtos) {
            this.commentLabelDtos = commentLabelDtos;
        }

        /**
         * One label per entry; isQuestion, answer and level are ints, so they read as 0 when never
         * set.
         */
        public static class CommentLabelDtos {
            public String labelTypeId;
            public String labelType;
            public String labelName;
            public int isQuestion;
            public int answer;
            public int level;
        }
    }
}

/*
 * Holds a typed CommentInfo, unlike CommentRequestBean, which keeps its comment as a String.
 * CommentInfo carries the text, an image URL, an order number, a user name and a list of detail
 * entries.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

import java.util.List;

public class RepairOrderEvaRequestBean extends BaseRequestBean {


    private CommentInfo commentInfo;

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public static class CommentInfo {

        public List<CommentDetailDtos> commentDetailDtos;
        public String commentImgUrl;
        public String commentTxt;
        public String orderNo;
        public String useName;

        public List<CommentDetailDtos> getCommentDetailDtos() {
            return commentDetailDtos;
        }

        public void setCommentDetailDtos(List<CommentDetailDtos> commentDetailDtos) {
            this.commentDetailDtos = commentDetailDtos;
        }

        /**
         * Detail entries expose public fields only; commentLabelId is a String, while answer,
         * commentLevel and isQuestion are ints that read 0 when unset.
         */
        public static class CommentDetailDtos {

            public int answer;
            public String commentLabel;
            public String commentLabelId;
            public int commentLevel;
            public String taps;
            public int isQuestion;
        }
    }
}

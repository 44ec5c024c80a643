/*
 * Holds the comment as a single String in commentInfo. The nested CommentInfo type, with text,
 * image, order, user name and labels, is a separate shape that setCommentInfo does not accept, so
 * it has to become a String first.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

import java.util.List;

public class CommentRequestBean extends BaseRequestBean {

    private String commentInfo;


    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }


    public static class CommentInfo {

        public List<CommentLabelDtos> commentLabelDtos;
        public String commentTxt;
        public String imgUrl;
        public String orderId;
        public String useName;

        public List<CommentLabelDtos> getCommentLabelDtos() {
            return commentLabelDtos;
        }

        public void setCommentLabelDtos(List<CommentLabelDtos> commentLabelDtos) {
            this.commentLabelDtos = commentLabelDtos;
        }


        /**
         * Label entries have only public fields; answer, isQuestion and level are ints that read 0
         * when unset, while the label texts and labelTypeId read null.
         */
        public static class CommentLabelDtos {

            public int answer;
            public int isQuestion;
            public String labelName;
            public String labelType;
            public String labelTypeId;
            public int level;
        }
    }


}

/*
 * Models the reply to a comment submission. BaseResponseBean carries one DataBean with a result
 * code, a message, a comment ID and a points value.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class CommentRespBean extends BaseResponseBean<CommentRespBean.DataBean> {


    /**
     * Plain holder: commentId stays a String, while code and points are ints that read 0 when
     * unset.
     */
    public static class DataBean implements IKeepBean{
        private int code;
        private String commentId;
        private String message;
        /**
         * Stored exactly as given; nothing here adds points or checks their sign.
         */
        private int points;

        public int getCode() {
            return code;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getMessage() {
            return message;
        }

        public int getPoints() {
            return points;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}

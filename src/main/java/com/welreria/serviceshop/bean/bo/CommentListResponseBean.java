/*
 * Holds one page of store comments as read-only beans. Each ResultBean is one comment: its author,
 * source module, time, car model and text, plus lists of satisfaction scores, pictures and
 * replies. The coded int fields decide how a comment is drawn and are explained where they are
 * declared. Any list the reply leaves out stays null, so check it before iterating.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

/**
 * Reply of findCommentBySourceId: one page of the comments on a store.
 */
public class CommentListResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * 1 shows the user's avatar and name; anything else shows the comment as anonymous.
         */
        private int isAnonymous;
        /**
         * These are kept whatever isAnonymous says. Only isAnonymous 1 shows them; with 0 or 2 the
         * comment appears as anonymous.
         */
        private String photoUrl;
        private String userName;
        /**
         * Where the comment came from: 125 delivery, 123 test drive, 131 maintenance booking.
         */
        private int moduleSourceId;
        /**
         * isTop is a string, not a boolean, and this bean does not interpret its values.
         */
        private String isTop;
        /**
         * The comment time is kept as a raw long value.
         */
        private long commentTime;
        private String vehicleModel;
        private String commentContent;
        /**
         * One entry per rated label, each with a float score such as 4.5.
         */
        private List<SatisfactionDtoBean> satisfactionDto;
        private List<FileDtoBean> fileDto;
        private List<CommentReplyBean> commentReply;

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public int getModuleSourceId() {
            return moduleSourceId;
        }

        public String getIsTop() {
            return isTop;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<SatisfactionDtoBean> getSatisfactionDto() {
            return satisfactionDto;
        }

        public List<FileDtoBean> getFileDto() {
            return fileDto;
        }

        public List<CommentReplyBean> getCommentReply() {
            return commentReply;
        }

        /**
         * A comment may carry several replies, each marked by replyType as coming from the dealer
         * or from customer service.
         */
        public static class CommentReplyBean {

            /**
             * 7 is a reply of the dealer, anything else one of the customer service.
             */
            private int replyType;
            /**
             * The reply's text. Its author follows replyType: 7 means the dealer, and any other
             * value, such as 3, means customer service.
             */
            private String commentContent;

            public int getReplyType() {
                return replyType;
            }

            public String getCommentContent() {
                return commentContent;
            }
        }

        public static class FileDtoBean {

            /**
             * The picture's url.
             */
            private String fileId;

            public String getFileId() {
                return fileId;
            }
        }

        public static class SatisfactionDtoBean {

            private String labelTypeName;
            /**
             * The score is a float, so fractional ratings such as 4.5 are kept exactly as sent.
             */
            private float satisfactionScore;

            public String getLabelTypeName() {
                return labelTypeName;
            }

            public float getSatisfactionScore() {
                return satisfactionScore;
            }
        }
    }
}

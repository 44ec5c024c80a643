/*
 * Models one page of comments. BaseResponseBean carries one DataBean with paging values and a
 * result list. Each ResultBean is one comment with author, text, score, counters and a list of
 * FileDtoBean attachments, each identified by a file ID and a type. Every field is stored and
 * returned as given, and no paging number is computed or cross-checked here, so their consistency
 * depends on whoever fills them.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class FindCommentResp extends BaseResponseBean<FindCommentResp.DataBean> {


    /**
     * Paging wrapper that derives nothing. For example, totalCount 45 with pageSize 10 suggests 5
     * pages, but totalPages keeps whatever was set, and hasNext is not recomputed from pageNo and
     * totalPages.
     */
    public static class DataBean implements IKeepBean {
        /**
         * These booleans are read through isAutoCount, isHasNext and isHasPre, the is-prefixed
         * getter form for boolean fields, and they read false when unset.
         */
        private boolean autoCount;
        private boolean hasNext;
        private boolean hasPre;
        /**
         * nextPage and prePage are plain ints, so an unset value reads as page 0 rather than as
         * missing.
         */
        private int nextPage;
        /**
         * Not tied to pageNo and pageSize: for example, pageNo 3 with pageSize 10 does not set
         * offset to 20 here.
         */
        private int offset;
        /**
         * Typed Object, so it may hold any runtime type or null; check it before casting.
         */
        private Object onlineCount;
        /**
         * orderBy and orderDirection are passed through as unparsed strings and are null if unset.
         */
        private String orderBy;
        private String orderDirection;
        private int pageNo;
        private int pageSize;
        private int prePage;
        private int totalCount;
        private int totalPages;
        /**
         * Null when never set, rather than an empty list, so check it before iterating or reading
         * its size.
         */
        private List<ResultBean> result;

        public int getNextPage() {
            return nextPage;
        }

        public int getOffset() {
            return offset;
        }

        public Object getOnlineCount() {
            return onlineCount;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public String getOrderDirection() {
            return orderDirection;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPrePage() {
            return prePage;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public boolean isAutoCount() {
            return autoCount;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public boolean isHasPre() {
            return hasPre;
        }

        public void setAutoCount(boolean autoCount) {
            this.autoCount = autoCount;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public void setHasPre(boolean hasPre) {
            this.hasPre = hasPre;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setOnlineCount(Object onlineCount) {
            this.onlineCount = onlineCount;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setOrderDirection(String orderDirection) {
            this.orderDirection = orderDirection;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * One comment: commentId, photoId, userId and commentTime are longs, while parentId,
         * status, replyType and the counters are ints.
         */
        public static class ResultBean implements IKeepBean {
            private int avgScore;
            /**
             * checkBy, checkTime, commentReply, isHot, isLike and isParent are all Object; their
             * runtime type depends on what was assigned, so compare or cast them only after
             * checking.
             */
            private Object checkBy;
            private Object checkTime;
            private String city;
            private String commentContent;
            /**
             * A long, while parentId below is an int, so comparing a parentId with another
             * comment's commentId widens the int first.
             */
            private long commentId;
            private String commentLabel;
            private Object commentReply;
            /**
             * Held as a long with no unit conversion, so the getter returns it on whatever scale
             * it was set.
             */
            private long commentTime;
            /**
             * An int flag rather than a boolean, with no restriction on its value; an unset field
             * reads 0.
             */
            private int isAnonymous;
            private Object isHot;
            private Object isLike;
            private Object isParent;
            /**
             * likeAmount and replyAmount are stored counters, not counted from any list here, so
             * replyAmount need not match anything in commentReply.
             */
            private int likeAmount;
            private int parentId;
            private long photoId;
            /**
             * Kept as a plain string and not checked as a URL; null when unset.
             */
            private String photoUrl;
            private int replyAmount;
            private int replyType;
            private String sourceId;
            private int status;
            private long userId;
            private String userName;
            /**
             * Attachment list, null when unset, so check it before iterating. Each entry's
             * commentId is a long, the same type as this comment's commentId, so the two can be
             * compared directly.
             */
            private List<FileDtoBean> fileDto;

            public int getAvgScore() {
                return avgScore;
            }

            public Object getCheckBy() {
                return checkBy;
            }

            public Object getCheckTime() {
                return checkTime;
            }

            public String getCity() {
                return city;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public long getCommentId() {
                return commentId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public Object getCommentReply() {
                return commentReply;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public int getIsAnonymous() {
                return isAnonymous;
            }

            public Object getIsHot() {
                return isHot;
            }

            public Object getIsLike() {
                return isLike;
            }

            public Object getIsParent() {
                return isParent;
            }

            public int getLikeAmount() {
                return likeAmount;
            }

            public int getParentId() {
                return parentId;
            }

            public long getPhotoId() {
                return photoId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public int getReplyAmount() {
                return replyAmount;
            }

            public int getReplyType() {
                return replyType;
            }

            public String getSourceId() {
                return sourceId;
            }

            public int getStatus() {
                return status;
            }

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public List<FileDtoBean> getFileDto() {
                return fileDto;
            }

            public void setAvgScore(int avgScore) {
                this.avgScore = avgScore;
            }

            public void setCheckBy(Object checkBy) {
                this.checkBy = checkBy;
            }

            public void setCheckTime(Object checkTime) {
                this.checkTime = checkTime;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public void setCommentId(long commentId) {
                this.commentId = commentId;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }

            public void setCommentReply(Object commentReply) {
                this.commentReply = commentReply;
            }

            public void setCommentTime(long commentTime) {
                this.commentTime = commentTime;
            }

            public void setIsAnonymous(int isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public void setIsLike(Object isLike) {
                this.isLike = isLike;
            }

            public void setIsParent(Object isParent) {
                this.isParent = isParent;
            }

            public void setLikeAmount(int likeAmount) {
                this.likeAmount = likeAmount;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setPhotoId(long photoId) {
                this.photoId = photoId;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public void setReplyAmount(int replyAmount) {
                this.replyAmount = replyAmount;
            }

            public void setReplyType(int replyType) {
                this.replyType = replyType;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setFileDto(List<FileDtoBean> fileDto) {
                this.fileDto = fileDto;
            }

            /**
             * One attachment: fileId is a String and fileType an int; no meaning is given here to
             * any fileType number.
             */
            public static class FileDtoBean implements IKeepBean {
                private long commentId;
                private String fileId;
                private int fileType;

                public long getCommentId() {
                    return commentId;
                }

                public String getFileId() {
                    return fileId;
                }

                public int getFileType() {
                    return fileType;
                }

                public void setCommentId(long commentId) {
                    this.commentId = commentId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public void setFileType(int fileType) {
                    this.fileType = fileType;
                }
            }
        }
    }
}

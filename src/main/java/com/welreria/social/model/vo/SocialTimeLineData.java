/*
 * Models a timeline block and its entries for display. SocialTimeLineData holds an id, title,
 * description and a list of SocialTimeLineItemData; each item holds image or video content, an
 * event date, title and text, a Publisher and a widget setting. Calling format() on the block
 * computes its open tag and then formats every item, which in turn rewrites its publisher's
 * identity text in place, so format must run before the open tag or the reshaped identity text are
 * read. Item and Publisher equality compare field values, and because format changes
 * publisherIdentity, results before and after formatting differ.
 */
package com.welreria.social.model.vo;

import com.alnetor.social.platform.utils.CollectionUtils;
import com.welreria.social.R;

import java.util.List;
import java.util.Objects;

public class SocialTimeLineData implements ISocialSocialData {

    private int timeLineId;

    /**
     * 描述
     */
    private String description;

    private List<SocialTimeLineItemData> subList;

    /**
     * 时间轴图示文字
     */
    private String title;

    /**
     * Written only by format(); it has no setter and reads 0 until format has run.
     */
    private int mOpenTag;

    public int getOpenTag() {
        return mOpenTag;
    }

    public int getId() {
        return timeLineId;
    }

    public void setId(int id) {
        this.timeLineId = id;
    }

    /**
     * A fixed resource id, so every timeline block uses the same view holder.
     */
    @Override
    public int getViewHolderType() {
        return R.id.social_item_time_line;
    }

    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SocialTimeLineItemData> getSubList() {
        return subList;
    }

    public void setSubList(List<SocialTimeLineItemData> subList) {
        this.subList = subList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Sets the open tag to the id plus the entry count, so it changes whenever entries are added
     * or removed; e.g. id 3 with 4 entries gives 7, while a null or empty list gives just 3. It
     * also formats each entry, and hence each entry's publisher.
     */
    public void format() {
        mOpenTag = this.timeLineId;
        if (!CollectionUtils.isEmpty(this.subList)) {
            mOpenTag = this.timeLineId + this.subList.size();
            for (SocialTimeLineItemData subItem : this.subList) {
                subItem.format();
            }
        }

    }


    /**
     * One entry on the timeline; content is an image or a video as picked by contentType, and
     * lastPosition marks the bottom entry.
     */
    public static class SocialTimeLineItemData implements ISocialSocialData {

        /**
         * Values expected in contentType; contentType is a boxed Integer, so it may also be null.
         */
        public static final int CONTENT_TYPE_IMG = 0;
        public static final int CONTENT_TYPE_VIDEO = 1;

        /**
         * 图片
         */
        private String contentImageUrl;
        /**
         * 视频URL
         */
        private String contentVideoUrl;
        /**
         * 视频封面
         */
        private String videoCoverUrl;
        /**
         * 类型
         * {@link #CONTENT_TYPE_IMG 图片}
         * {@link #CONTENT_TYPE_VIDEO 视频}
         */
        private Integer contentType;
        /**
         * 时间
         */
        private String eventDate;
        /**
         * 内容
         */
        private String eventDescription;
        /**
         * 标题
         */
        private String eventTitle;
        /**
         * 发布者信息
         */
        private Publisher publisher;

        /**
         * Only the publisher is reshaped; with no publisher the call does nothing.
         */
        public void format() {
            if (publisher != null) {
                publisher.format();
            }
        }

        private String sharedLink;

        @Override
        public String getSharedLink() {
            return sharedLink;
        }

        @Override
        public void setSharedLink(String sharedLink) {
            this.sharedLink = sharedLink;
        }

        /**
         * 是否为时间轴最底部那一条数据
         */
        private boolean lastPosition = false;
        /**
         * Not part of equals or hashCode, so two entries differing only in widget settings compare
         * equal.
         */
        private WidgetShowRdto widgetShowRdto;

        public boolean isLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(boolean lastPosition) {
            this.lastPosition = lastPosition;
        }

        public String getContentImageUrl() {
            return contentImageUrl;
        }

        public void setContentImageUrl(String contentImageUrl) {
            this.contentImageUrl = contentImageUrl;
        }

        public String getContentVideoUrl() {
            return contentVideoUrl;
        }

        public void setContentVideoUrl(String contentVideoUrl) {
            this.contentVideoUrl = contentVideoUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        /**
         * Boxed, so comparing it with the int constants must handle null first.
         */
        public Integer getContentType() {
            return contentType;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        /**
         * Keeps the text before the first space and turns every '-' into '/', e.g. "12-34-56 x"
         * gives "12/34/56". eventDate must be non-null and contain a space: with no space indexOf
         * returns -1 and substring throws StringIndexOutOfBoundsException.
         */
        public String getEventDate() {
            return eventDate.substring(0, eventDate.indexOf(" ")).replace("-", "/");
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public void setEventDescription(String eventDescription) {
            this.eventDescription = eventDescription;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public Publisher getPublisher() {
            return publisher;
        }

        public void setPublisher(Publisher publisher) {
            this.publisher = publisher;
        }

        public WidgetShowRdto getWidgetShowRdto() {
            return widgetShowRdto;
        }

        public void setWidgetShowRdto(WidgetShowRdto widgetShowRdto) {
            this.widgetShowRdto = widgetShowRdto;
        }

        /**
         * Compares every stored field except widgetShowRdto, including lastPosition and
         * sharedLink, and uses Publisher.equals for the publisher.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SocialTimeLineItemData that = (SocialTimeLineItemData) o;
            return lastPosition == that.lastPosition &&
                    Objects.equals(contentImageUrl, that.contentImageUrl) &&
                    Objects.equals(contentVideoUrl, that.contentVideoUrl) &&
                    Objects.equals(videoCoverUrl, that.videoCoverUrl) &&
                    Objects.equals(contentType, that.contentType) &&
                    Objects.equals(eventDate, that.eventDate) &&
                    Objects.equals(eventDescription, that.eventDescription) &&
                    Objects.equals(eventTitle, that.eventTitle) &&
                    Objects.equals(publisher, that.publisher) &&
                    Objects.equals(sharedLink, that.sharedLink);
        }

        /**
         * Hashes the same fields that equals compares, so equal entries get equal hash codes;
         * since format changes the publisher, an entry hashed before formatting hashes differently
         * afterwards.
         */
        @Override
        public int hashCode() {
            return Objects.hash(contentImageUrl, contentVideoUrl, videoCoverUrl, contentType, eventDate, eventDescription, eventTitle, publisher, lastPosition, sharedLink);
        }

        /**
         * Publisher details for one entry; publisherIdentity arrives as comma-separated tags and
         * format() reshapes it for display.
         */
        public static class Publisher {
            /**
             * 发布者Id
             */
            private Integer id;
            /**
             * 发布者标签，多个则逗号分隔
             */
            private String publisherIdentity;
            /**
             * 发布者名称
             */
            private String publisherName;
            /**
             * 发布者头像
             */
            private String publisherPhoto;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getPublisherIdentity() {
                return publisherIdentity;
            }

            public void setPublisherIdentity(String publisherIdentity) {
                this.publisherIdentity = publisherIdentity;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public String getPublisherPhoto() {
                return publisherPhoto;
            }

            public void setPublisherPhoto(String publisherPhoto) {
                this.publisherPhoto = publisherPhoto;
            }

            /**
             * Replaces the comma-separated tags with newline-separated ones and shortens each long
             * tag. publisherIdentity must be non-null or split throws a NullPointerException.
             */
            public void format() {
                // String.split drops trailing empty parts but keeps inner ones, e.g. "a,,b" gives
                // three parts and "" gives one empty part.
                final String[] split = this.publisherIdentity.split(",");
                // The index of the last tag, used to avoid a trailing newline.
                final int vertiSizeMinusOne = split.length - 1;
                // The size is only an initial capacity; the builder grows as needed.
                StringBuilder sb = new StringBuilder(split.length * 2);
                for (int i = 0; i < split.length; i++) {
                    String identity = split[i];
                    // Tags of six characters or fewer are kept whole, and longer ones become their
                    // first five characters plus "…", so no shown tag exceeds six characters; e.g.
                    // "abcdef" stays, "abcdefg" becomes "abcde…".
                    if (identity.length() <= 6) {
                        sb.append(identity);
                    } else {
                        sb.append(identity.substring(0, 5));
                        sb.append("…");
                    }
                    if (i < vertiSizeMinusOne) {
                        sb.append("\n");
                    }
                }
                // The stored value is overwritten, so the original comma-separated text is no
                // longer available, and equals and hashCode now see the formatted text.
                this.publisherIdentity = sb.toString();
                sb.setLength(0);
            }

            /**
             * Compares all four fields, so two publishers are equal only if their identity text is
             * in the same formatted or unformatted state.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Publisher publisher = (Publisher) o;
                return Objects.equals(id, publisher.id) &&
                        Objects.equals(publisherIdentity, publisher.publisherIdentity) &&
                        Objects.equals(publisherName, publisher.publisherName) &&
                        Objects.equals(publisherPhoto, publisher.publisherPhoto);
            }

            @Override
            public int hashCode() {
                return Objects.hash(id, publisherIdentity, publisherName, publisherPhoto);
            }
        }
    }

}

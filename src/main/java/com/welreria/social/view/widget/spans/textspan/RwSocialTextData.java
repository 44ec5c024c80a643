/*
 * Holds one piece of text with @mentions: plain content or a single mentioned friend.
 * RwSocialCommentAtTextView fills IAtFriendDataEnty from a #{...}# piece with Gson, using the usid
 * and usn field names, and treats it as a mention only when usn is not empty.
 */
package com.welreria.social.view.widget.spans.textspan;

/**
 * One piece of a text with @mentions: plain content, or a mentioned friend written in the text
 * as #{"uid":...,"usn":...}#.
 */
public class RwSocialTextData {
    private String content;
    /**
     * Holds a single entry, not a collection.
     */
    private IAtFriendDataEnty iAtFriendDataEntyList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public IAtFriendDataEnty getiAtFriendDataEntyList() {
        return iAtFriendDataEntyList;
    }

    public void setiAtFriendDataEntyList(IAtFriendDataEnty iAtFriendDataEntyList) {
        this.iAtFriendDataEntyList = iAtFriendDataEntyList;
    }

    public static class IAtFriendDataEnty {
        private String usid;
        private String usn;
        /**
         * Not read from the JSON; it stays 0 until the text view sets the mention colour.
         */
        private int color;

        public String getUsid() {
            return usid;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public String getUsn() {
            return usn;
        }

        public void setUsn(String usn) {
            this.usn = usn;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}

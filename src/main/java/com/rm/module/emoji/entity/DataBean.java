/*
 * Describes one emoji group: a group picture, a zip reference, a type code and its EmojiBean
 * entries. EmojiDataHelper reads the type to choose the GIF or emoji map and whether entries join
 * the match pattern.
 */
package com.rm.module.emoji.entity;

import java.util.List;

public class DataBean {
    /**
     * The type field holds one of these codes. EmojiDataHelper only tests for TYPE_GIF and
     * TYPE_EMOJI.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_EMOJI = 2;


    private String group_pic;
    private int type;
    private String emoji_zip;

    private List<EmojiBean> emoji;

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmoji_zip() {
        return emoji_zip;
    }

    public void setEmoji_zip(String emoji_zip) {
        this.emoji_zip = emoji_zip;
    }

    public List<EmojiBean> getEmoji() {
        return emoji;
    }

    public void setEmoji(List<EmojiBean> emoji) {
        this.emoji = emoji;
    }
}

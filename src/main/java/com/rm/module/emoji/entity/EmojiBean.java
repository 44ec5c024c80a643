package com.rm.module.emoji.entity;

/**
 * One emoji of a group: desc is the text token (e.g. "[smile]"), name the file name of its image.
 * type is copied from the group by EmojiDataHelper; isDelete marks the page's delete key.
 */
public class EmojiBean {

    private String desc;
    private String name;

    public transient int type;
    public transient boolean isDelete;
    private transient boolean isGif;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }
}

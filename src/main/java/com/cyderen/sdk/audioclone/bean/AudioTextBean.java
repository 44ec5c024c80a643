/*
 * Holds one recording text as an id, its pinyin and the text itself, set and read through plain
 * accessors with no checks, so any of the three may be null.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;

/**
 * 音频文本Bean
 */
public class AudioTextBean implements Serializable {
    /**
     * Fixes the identity of the serialized form; changing it makes instances written earlier with
     * Java serialization fail to read back.
     */
    private static final long serialVersionUID = -3716398244599697280L;

    private String id;
    private String pinyin;
    private String text;

    public String getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setText(String text) {
        this.text = text;
    }
}

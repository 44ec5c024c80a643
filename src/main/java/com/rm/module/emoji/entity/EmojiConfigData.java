/*
 * Holds an emoji string and its version string with getters and setters. toString quotes both,
 * e.g. EmojiConfigData{emoji='a', emojiVersion='2'}, and shows null for unset fields.
 */
package com.rm.module.emoji.entity;

public class EmojiConfigData {
    private String emoji;
    private String emojiVersion;

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getEmojiVersion() {
        return emojiVersion;
    }

    public void setEmojiVersion(String emojiVersion) {
        this.emojiVersion = emojiVersion;
    }

    @Override
    public String toString() {
        return "EmojiConfigData{" +
                "emoji='" + emoji + '\'' +
                ", emojiVersion='" + emojiVersion + '\'' +
                '}';
    }
}

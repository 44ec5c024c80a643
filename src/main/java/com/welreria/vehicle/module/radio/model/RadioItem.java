package com.welreria.vehicle.module.radio.model;

import com.valberio.connectkit.audiobook.bean.Abook;
import com.valberio.connectkit.audiobook.bean.AbookRadio;

/**
 * One row of the radio page's play list: a chapter of an audio book (album and chapter ids) or a
 * radio station (with its province). playState is the row's state: 1 playing, 2 paused, -1 not
 * the current row.
 */
public class RadioItem {

    public long albumId;
    public long chapterId;
    public String province;
    public Abook chapter;
    public AbookRadio channel;
    public int playState = -1;

    public static RadioItem of(Abook chapter) {
        RadioItem item = new RadioItem();
        item.chapter = chapter;
        item.albumId = chapter.albumId;
        item.chapterId = chapter.chapterId;
        return item;
    }

    public static RadioItem of(AbookRadio channel) {
        RadioItem item = new RadioItem();
        item.channel = channel;
        item.province = channel.province;
        return item;
    }

    public boolean isChapter() {
        return chapter != null;
    }

    public String getTitle() {
        if (chapter != null) {
            return chapter.chapterTitle == null || chapter.chapterTitle.isEmpty() ? chapter.albumTitle : chapter.chapterTitle;
        }
        return channel == null ? "" : channel.channelName;
    }
}

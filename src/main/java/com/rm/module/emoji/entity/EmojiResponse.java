package com.rm.module.emoji.entity;

import java.util.List;

/**
 * The emoji config file: the list of emoji groups.
 */
public class EmojiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}

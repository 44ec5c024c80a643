package com.welreria.search.bean.vo;

import java.io.Serializable;

/**
 * 话题搜索结果: a topic row shows its title and opens the topic detail by id.
 */
public class SearchTopicInfoVo implements Serializable {

    private String id;
    private String title;

    public SearchTopicInfoVo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds a section title row for comment lists; the title is set once by the constructor, and the
 * row type is fixed.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welreria.social.R;

/**
 * 评论列表中的"热门评论"/"最新评论"分组标题。
 */
public class SocialCommentTagViewData implements ISocialFriendDetailData, MultiItemEntity {
    /**
     * Has no setter, so the title cannot change after construction.
     */
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public SocialCommentTagViewData(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int getItemType() {
        return R.id.social_item_comment_tag_id;
    }
}

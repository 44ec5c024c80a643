/*
 * Holds one feed entry made of a title, link content, a shared link and a list of image items, and
 * picks its row layout from how many items that list holds. Item is the nested entry type for each
 * image. subList has to be set before getViewHolderType is called.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

import java.util.List;

public class SocialDiagramViewData implements ISocialSocialData{

    /**
     * 一图、两图、多图
     */
    private String title;
    /**
     * Read without a null check by getViewHolderType, so it must be non-null by then.
     */
    private java.util.List<Item> subList;
    private LinkContent linkContent;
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
     * One image entry of subList, with its own title, link content and shared link kept apart from
     * those of the enclosing entry.
     */
    public static class Item implements ISocialSocialData{
        private String title;
        private String imageUrl;
        private LinkContent linkContent;
        private String sharedLink;

        @Override
        public String getSharedLink() {
            return sharedLink;
        }

        @Override
        public void setSharedLink(String sharedLink) {
            this.sharedLink = sharedLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public LinkContent getLinkContent() {
            return linkContent;
        }

        public void setLinkContent(LinkContent linkContent) {
            this.linkContent = linkContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public int getViewHolderType() {
        // Example: 1 item gives the one-image layout, 2 gives the two-image layout, and 0 or 5
        // fall through to the many-image layout set just below.
        int size = subList.size();
        int returnId = R.id.social_item_h_img_more;
        if(size == 1){
            returnId = R.id.social_item_h_img_one;
        }else if(size == 2){
            returnId = R.id.social_item_h_img_two;
        }
        return returnId;
    }

    public LinkContent getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(LinkContent linkContent) {
        this.linkContent = linkContent;
    }

    public List<Item> getSubList() {
        return subList;
    }

    public void setSubList(List<Item> subList) {
        this.subList = subList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Ad card data: button settings, cover and body images, a rich-text description, a title and
 * display switches. format walks the cover list and then the body photo list, building one ordered
 * URL list that getImgUrls hands to the ad image page. Until format runs, getImgUrls returns null.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

import java.util.ArrayList;
import java.util.List;

public class SocialAdData implements ISocialSocialData {
    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    @Override
    public int getViewHolderType() {
        return R.id.social_item_ad;
    }
    //按钮内容
    private ButtonContent buttonContent;
    //图片地址集合(封面）
    private List<CoverImageList> coverImageList;
    //主体富文本
    private String description;
    //图片地址集合（主体）
    private List<PhotoList> photoList;
    //标题
    private String title;
    //是否显示标题 Y 显示 N 不显示
    private WidgetShowRdto widgetShowRdto;
    /**
     * Filled only by format; null on a new object, and not refreshed when the image lists are
     * replaced afterwards.
     */
    private ArrayList<String> mImgUrls;

    /**
     * 按顺序获取图片url，给广告图页显示图片
     */
    public void format() {
        // coverImageList must be non-null here; its size sets the starting capacity, and body
        // photos added later grow the list past it.
        mImgUrls = new ArrayList<>(coverImageList.size());
        for (CoverImageList c : coverImageList) {
            // A null originalImage is added as a null entry, and duplicate URLs are kept.
            mImgUrls.add(c.originalImage);
        }
        // The body photo list is optional, and null or empty adds nothing; for example, 2 covers
        // and 3 photos give 5 URLs, covers first.
        if (null != photoList && photoList.size() > 0) {
            for (PhotoList p : photoList) {
                mImgUrls.add(p.originalImage);
            }
        }
        // Shrinks the backing array to the number of URLs collected.
        mImgUrls.trimToSize();
    }

    /**
     * Returns the list built by the last format call itself, not a copy.
     */
    public ArrayList<String> getImgUrls() {
        return mImgUrls;
    }

    public ButtonContent getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(ButtonContent buttonContent) {
        this.buttonContent = buttonContent;
    }

    public List<CoverImageList> getCoverImageList() {
        return coverImageList;
    }

    public void setCoverImageList(List<CoverImageList> coverImageList) {
        this.coverImageList = coverImageList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PhotoList> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoList> photoList) {
        this.photoList = photoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WidgetShowRdto getWidgetShowRdto() {
        return widgetShowRdto;
    }

    public void setWidgetShowRdto(WidgetShowRdto widgetShowRdto) {
        this.widgetShowRdto = widgetShowRdto;
    }

    /**
     * Button shown on the ad; show is an Integer, so it can be null as well as a number.
     */
    public static class ButtonContent {
        //按钮名称
        private String buttonName;
        //是否显示
        private Integer show;
        //按钮事件
        private WidgetShowRdto widgetShowRdto;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public Integer getShow() {
            return show;
        }

        public void setShow(Integer show) {
            this.show = show;
        }

        public WidgetShowRdto getWidgetShowRdto() {
            return widgetShowRdto;
        }

        public void setWidgetShowRdto(WidgetShowRdto widgetShowRdto) {
            this.widgetShowRdto = widgetShowRdto;
        }
    }

    /**
     * Only originalImage feeds format; smallImage is carried here but not used there.
     */
    public static class CoverImageList {
        // 小图
        private String smallImage;
        // 原图
        private String originalImage;

        public String getOriginalImage() {
            return originalImage;
        }

        public void setOriginalImage(String originalImage) {
            this.originalImage = originalImage;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }
    }

    public static class PhotoList {
        // 原图
        private String originalImage;

        public String getOriginalImage() {
            return originalImage;
        }

        public void setOriginalImage(String originalImage) {
            this.originalImage = originalImage;
        }
    }
}

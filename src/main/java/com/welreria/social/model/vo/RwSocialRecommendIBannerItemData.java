package com.welreria.social.model.vo;

/**
 * @Description: Banner接口
 */
public interface RwSocialRecommendIBannerItemData {
    /**
     * Interface fields are implicitly public static final, so every implementer shares these
     * codes.
     */
    int TYPE_IMAGE = 1;
    int TYPE_VIDEO = 2;
    int TYPE_GIF = 3;

    /**
     * Gets id.
     *
     * @return the id
     */
    public long getId();

    /**
     * Gets img url.
     *
     * @return the img url
     */
    public String getImgUrl();

    /**
     * Gets link url.
     *
     * @return the link url
     */
    public String getLinkUrl();

    /**
     * Gets video url.
     *
     * @return the video url
     */
    public String getVideoUrl();

    /**
     * Gets video size.
     *
     * @return the video size
     */
    public String getVideoSize();

    /**
     * Gets place holder img.
     *
     * @return the place holder img
     */
    public String getPlaceHolderImg();

    /**
     * Gets banner file type.
     *
     * @return the banner file type
     */
    public int getBannerFileType();

    /**
     * Gets content type.
     *
     * @return the content type
     */
    public int getContentType();

    /**
     * Is show nav bar boolean.
     *
     * @return the boolean
     */
    public boolean isShowNavBar();

    /**
     * Is online video boolean.
     *
     * @return the boolean
     */
    public boolean isOnlineVideo();

    /**
     * Gets banner item action.
     *
     * @return the banner item action
     */
    public String getBannerItemAction();
}

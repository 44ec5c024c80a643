/*
 * Carries everything one share needs: text, links, contact fields, image bytes, target platforms,
 * dialog flags and the DoShare action. Instances come from Builder.build(), which copies the
 * builder's fields and keeps a reference to the builder; platform and doShare are not copied and
 * can only be set on the instance afterwards. ShareManager reads isCustomDialog and isShowDialog
 * on the first item to choose how a list is shown, getPlatform to sort items into dialog rows and
 * getDoShare to carry out a click.
 */
package com.rm.lib.share.manager.build;

import android.text.TextUtils;

import com.rm.lib.share.manager.DoShare;

import java.util.ArrayList;
import java.util.List;

public class ShareData {
    private String url;
    private String title;
    private String appName;
    private String content;
    private String imageUrl;
    private String phoneNumber;
    private String email;
    private byte[] imageData;
    /**
     * Single platform string used by ShareManager's row sorting; the constructor leaves it null,
     * only setPlatform on the instance fills it.
     */
    private String platform;
    /**
     * Target platforms; Builder.setPlatform stores its value here as a one-element list.
     */
    private List<String> platformList;
    private String defaultImageUrl;
    private int resourcesId;
    private byte[] defaultImageData;
    private int shareType;
    private String miniPath;
    /**
     * When true on the first item of a list, ShareManager hands the whole list to
     * IShareResultListener.customShare instead of showing its own dialog.
     */
    private boolean customDialog;
    /**
     * Matters only for a single-item list: false shares it directly, true still shows the dialog.
     */
    private boolean showDialog;
    private int minProgramType;
    private String wbContent;
    private String smsContent;
    private int shareItemName;
    private int shareItemResource;
    private String shareItemModelType;

    public String getShareItemModelType() {
        return shareItemModelType;
    }

    public void setShareItemModelType(String shareItemModelType) {
        this.shareItemModelType = shareItemModelType;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns this for chaining.
     */
    public ShareData setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public List<String> getPlatformList() {
        return platformList;
    }

    public void setPlatformList(List<String> platformList) {
        this.platformList = platformList;
    }

    public boolean isCustomDialog() {
        return customDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * Null means a click or direct share of this item does nothing in ShareManager.doShare.
     */
    public DoShare getDoShare() {
        return doShare;
    }

    public ShareData setDoShare(DoShare doShare) {
        this.doShare = doShare;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public byte[] getDefaultImageData() {
        return defaultImageData;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMinProgramType() {
        return minProgramType;
    }

    public void setMinProgramType(int minProgramType) {
        this.minProgramType = minProgramType;
    }

    public String getWbContent() {
        return wbContent;
    }

    public void setWbContent(String wbContent) {
        this.wbContent = wbContent;
    }

    /**
     * Set only through setDoShare, never by the constructor or deepCloneShareData.
     */
    private DoShare doShare;

    public int getShareItemName() {
        return shareItemName;
    }

    public void setShareItemName(int shareItemName) {
        this.shareItemName = shareItemName;
    }

    public int getShareItemResource() {
        return shareItemResource;
    }

    public void setShareItemResource(int shareItemResource) {
        this.shareItemResource = shareItemResource;
    }

    /**
     * Rebuilds from the Builder this instance came from, so the copy holds the builder's current
     * values rather than values set on this instance later, such as platform, doShare or a
     * replaced imageData.
     */
    public ShareData deepCloneShareData() {
        return new ShareData(builder);
    }

    /**
     * Kept so deepCloneShareData can rebuild; builder changes made after build() show up in later
     * clones.
     */
    private Builder builder;

    /**
     * Copies every builder field except platform, which the builder lacks; title, appName and
     * content arrive already cut to length by the builder setters.
     */
    private ShareData(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
        this.appName = builder.appName;
        this.content = builder.content;
        this.imageUrl = builder.imageUrl;
        this.phoneNumber = builder.phoneNumber;
        this.email = builder.email;
        this.imageData = builder.imageData;
        this.defaultImageUrl = builder.defaultImageUrl;
        this.resourcesId = builder.resourcesId;
        this.defaultImageData = builder.defaultImageData;
        this.shareType = builder.shareType;
        this.customDialog = builder.customDialog;
        this.showDialog = builder.showDialog;
        this.platformList = builder.platformList;
        this.miniPath = builder.miniPath;
        this.minProgramType = builder.minProgramType;
        this.wbContent = builder.wbContent;
        this.smsContent = builder.smsContent;
        this.shareItemName = builder.shareItemName;
        this.shareItemResource = builder.shareItemResource;
        this.shareItemModelType = builder.shareItemModelType;
        this.builder = builder;
    }

    /**
     * Mutable and reusable: build() can be called again, and each result reflects the fields at
     * that moment.
     */
    public static class Builder {
        private String url;
        private String title;
        private String appName;
        private String content;
        private String imageUrl;
        private String phoneNumber;
        private String email;
        private byte[] imageData;
        private String defaultImageUrl;
        private int resourcesId;
        private byte[] defaultImageData;
        private int shareType;
        private String miniPath;
        private boolean customDialog;
        private boolean showDialog;
        private List<String> platformList;
        private int minProgramType;
        private String wbContent;
        private String smsContent;
        private int shareItemName;
        private int shareItemResource;
        private String shareItemModelType;

        public Builder setShareItemModelType(String shareItemModelType) {
            this.shareItemModelType = shareItemModelType;
            return this;
        }

        public Builder setShareItemName(int shareItemName) {
            this.shareItemName = shareItemName;
            return this;
        }

        public Builder setShareItemResource(int shareItemResource) {
            this.shareItemResource = shareItemResource;
            return this;
        }

        public Builder setSmsContent(String smsContent) {
            this.smsContent = smsContent;
            return this;
        }

        public Builder setWbContent(String wbContent) {
            this.wbContent = wbContent;
            return this;
        }

        public Builder setMinProgramType(int minProgramType) {
            this.minProgramType = minProgramType;
            return this;
        }

        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        public Builder setPlatformList(List<String> platformList) {
            this.platformList = platformList;
            return this;
        }

        /**
         * Replaces platformList with a new list holding only this value; a null or empty argument
         * leaves any earlier list untouched, and ShareData's platform field is not set.
         */
        public Builder setPlatform(String platform) {
            if (!TextUtils.isEmpty(platform)) {
                platformList = new ArrayList<>(1);
                platformList.add(platform);
            }
            return this;
        }

        public Builder setCustomDialog(boolean customDialog) {
            this.customDialog = customDialog;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setResourcesId(int resourcesId) {
            this.resourcesId = resourcesId;
            return this;
        }

        public Builder setDefaultImageUrl(String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
            return this;
        }

        public Builder setDefaultImageData(byte[] defaultImageData) {
            this.defaultImageData = defaultImageData;
            return this;
        }

        public Builder setImageData(byte[] imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A title over 128 characters keeps only its first 128.
         */
        public Builder setTitleMaxLength128(String title) {
            this.title = wellData(title, TITLE_LENGTH);
            return this;
        }

        public Builder setAppNameMaxLength16(String appName) {
            this.appName = wellData(appName, NAME_LENGTH);
            return this;
        }

        /**
         * Example: a 600-character content is cut to its first 512 characters; null or empty is
         * stored as given.
         */
        public Builder setContentMaxLength512(String content) {
            this.content = wellData(content, CONTENT_LENGTH);
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        private static final int TITLE_LENGTH = 128;
        private static final int CONTENT_LENGTH = 512;
        private static final int NAME_LENGTH = 16;

        /**
         * Returns data unchanged when it is null, empty or no longer than well; otherwise it
         * returns the first well UTF-16 chars.
         */
        private String wellData(String data, int well) {
            if (TextUtils.isEmpty(data))
                return data;
            if (data.length() <= well)
                return data;
            else
                return data.substring(0, well);
        }

        /**
         * Each call makes a new ShareData that also keeps this builder for deepCloneShareData.
         */
        public ShareData build() {
            return new ShareData(this);
        }
    }
}

/*
 * Describes one extra entry for ShareManager's share dialog: each non-null instance becomes a
 * system-row item whose ShareData takes the two ints as item name and image.
 */
package com.rm.lib.share.manager.build;

public class CustomShareDialogItemData {
    private int shareItemNameResource;
    private int shareItemImageResource;
    /**
     * Becomes the item's ShareData platform through setPlatform.
     */
    private String sharePlatform;

    public int getShareItemNameResource() {
        return shareItemNameResource;
    }

    public void setShareItemNameResource(int shareItemNameResource) {
        this.shareItemNameResource = shareItemNameResource;
    }

    public int getShareItemImageResource() {
        return shareItemImageResource;
    }

    public void setShareItemImageResource(int shareItemImageResource) {
        this.shareItemImageResource = shareItemImageResource;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}

package com.welreria.vehicle.cloud.utils.glide;

import android.text.TextUtils;

/**
 * A picture of the cloud drive for Glide: its signed address and the user's token. Signed
 * addresses change with each signing, so the cache knows a picture by its address without the
 * query.
 */
public class GlideCloudModel {

    private final String token;

    private final String url;

    private final int width;

    private final int height;

    GlideCloudModel(String token, String url, int width, int height) {
        this.token = token;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * @param width  wanted width, 0 for the original
     * @param height wanted height, 0 for the original
     */
    public static GlideCloudModel create(String token, String url, int width, int height) {
        return new GlideCloudModel(token, url == null ? "" : url, width, height);
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The address without its query (the signature).
     */
    public String getCacheKey() {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCloudModel && TextUtils.equals(getCacheKey(), ((GlideCloudModel) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}

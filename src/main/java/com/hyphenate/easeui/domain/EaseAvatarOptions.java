package com.hyphenate.easeui.domain;

/**
 * How avatars are drawn: shape (0 unset, 1 round, 2 rectangle), corner radius, border width and
 * border colour. Zero means "keep the view's own value".
 */
public class EaseAvatarOptions {
    private int avatarShape;
    private int avatarRadius;
    private int avatarBorderWidth;
    private int avatarBorderColor;

    public int getAvatarShape() {
        return avatarShape;
    }

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }

    public int getAvatarBorderWidth() {
        return avatarBorderWidth;
    }

    public void setAvatarBorderWidth(int avatarBorderWidth) {
        this.avatarBorderWidth = avatarBorderWidth;
    }

    public int getAvatarBorderColor() {
        return avatarBorderColor;
    }

    public void setAvatarBorderColor(int avatarBorderColor) {
        this.avatarBorderColor = avatarBorderColor;
    }
}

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

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public int getAvatarBorderWidth() {
        return avatarBorderWidth;
    }

    public int getAvatarBorderColor() {
        return avatarBorderColor;
    }
}

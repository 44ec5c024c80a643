package com.welreria.social.model.bo;

/**
 * The point value is kept as text, not as a number.
 */
public class ShareTaskTouchResponse {

    /**
     * The field is package-private, so classes in this package can read and write it without the
     * accessors.
     */
    String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}

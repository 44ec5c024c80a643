/*
 * Platform codes as string constants; instantiation is blocked.
 */
package com.cyderen.sdk.core.constant;

public class Platform {

    private Platform() {

    }

    public static final String A = "A";
    public static final String B = "B";
    public static final String COMMON = "C";
}

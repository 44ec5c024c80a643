/*
 * Pairs the child and adult voice types with the upper-case text that getValue() returns, such as
 * "CHILD".
 */
package com.cyderen.sdk.audioclone.bean;

public enum AudioTextType {

    Child("CHILD"),
    Adult("ADULT");

    String value;

    AudioTextType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

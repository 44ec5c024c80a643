/*
 * Maps male and female to the upper-case text getValue() returns, e.g. Female gives "FEMALE".
 */
package com.cyderen.sdk.audioclone.bean;

public enum Gender {
    //    gender
    Male("MALE"),
    Female("FEMALE");

    String value;

    Gender(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

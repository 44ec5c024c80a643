/*
 * Maps each voice usage status to the text getValue() returns, which uses hyphens where the
 * constant names use underscores, e.g. UN_PROBATION gives "UN-PROBATION".
 */
package com.cyderen.sdk.audioclone.bean;

public enum UserVoiceStatus {
    UN_PROBATION("UN-PROBATION"),
    PROBATION("PROBATION"),
    PROBATION_END("PROBATION-END"),
    USING("USING"),
    USE_END("USE-END");

    String value;

    UserVoiceStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

package com.cyderen.sdk.lbs.journey.db;

/**
 * A calendar event that is already in the local trip table.
 */
public class InsertDuplicateException extends RuntimeException {

    public InsertDuplicateException(String message) {
        super(message);
    }
}

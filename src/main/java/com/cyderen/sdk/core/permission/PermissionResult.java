package com.cyderen.sdk.core.permission;

/**
 * The user's answer to a runtime-permission request.
 */
public class PermissionResult {

    public final String name;

    public final boolean granted;

    /**
     * True when a refused permission may still be asked again (the user did not tick "never ask").
     */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}

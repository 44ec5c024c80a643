/*
 * Adapts a stream of trigger items into permission answers: each item emitted upstream starts one
 * combined request for the fixed permission list through the requester. The item's value is never
 * read, and flatMap lets requests from overlapping triggers run side by side.
 */
package com.cyderen.sdk.core.permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Turns each trigger item into one combined permission request and its answer.
 */
public class PermissionRequestTransformer implements ObservableTransformer<Object, PermissionResult> {

    private final PermissionRequester requester;
    private final String[] permissions;

    public PermissionRequestTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<PermissionResult> apply(Observable<Object> upstream) {
        return upstream.flatMap(trigger -> requester.requestCombined(permissions));
    }
}

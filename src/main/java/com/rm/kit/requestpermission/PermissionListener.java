/*
 * Receives a permission request's outcome, with the requested permission array.
 */
package com.rm.kit.requestpermission;

public interface PermissionListener {

    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}

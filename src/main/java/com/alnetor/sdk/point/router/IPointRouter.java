/*
 * Holds a single route path string for the credits page.
 */
package com.alnetor.sdk.point.router;

public interface IPointRouter {
    String ACTIVITY_MY_CREDITS_PAGE = "/RPoint/showMyCreditsPage";
}

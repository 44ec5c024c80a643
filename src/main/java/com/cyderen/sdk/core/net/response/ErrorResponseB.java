/*
 * Error response that carries only the base fields and behaviour, with nothing added.
 */
package com.cyderen.sdk.core.net.response;

public class ErrorResponseB extends ErrorResponseBase {
}

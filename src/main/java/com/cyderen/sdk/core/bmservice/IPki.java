package com.cyderen.sdk.core.bmservice;

/**
 * The app's PKI service, injected into the framework for the modules that need certificates.
 */
public interface IPki {
}

package com.rm.lib.share.imodel.sdk.interfaces;

/**
 * Result of one share, as reported by the platform.
 */
public interface IShareListener {

    void success();

    void fail();

    void cancel();
}

package com.rm.lib.res.r.interfaces;

/**
 * A pending request that its caller no longer needs can be cancelled.
 */
public interface Cancellable {

    void cancel();
}

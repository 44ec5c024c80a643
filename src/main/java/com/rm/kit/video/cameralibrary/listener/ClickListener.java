/*
 * One no-argument callback for a click, small enough to pass as a lambda.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}

/*
 * Three no-argument callbacks: cancel, confirm and tailoring.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface TypeListener {
    void cancel();
    void confirm();
    void tailoring();
}

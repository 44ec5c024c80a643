/*
 * Lists the string keys under which TrackManager stores trackers; the StringDef annotation checks
 * callers only at compile time.
 */
package com.alnetor.platform.basic.track;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({TrackerType.GIO, TrackerType.TINGYUN})
@Retention(RetentionPolicy.SOURCE)
public @interface TrackerType{
    String TINGYUN = "tingyun";
    String GIO = "gio";
}

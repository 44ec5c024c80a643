/*
 * Kind keys that TrackManager matches against config keys ignoring case.
 */
package com.rm.lib.track.manager;

public interface TrackerKey {
    String TING_YUN = "tingyun";
    String GIO = "gio";
}

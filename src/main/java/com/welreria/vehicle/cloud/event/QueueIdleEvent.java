package com.welreria.vehicle.cloud.event;

/**
 * Posted when the cloud drive's files changed (uploads done, files deleted or recovered), so the
 * file screens load again.
 */
public class QueueIdleEvent {
}

package com.welreria.vehicle.cloud.f;

import com.welreria.vehicle.cloud.event.QueueIdleEvent;

/**
 * No upload is left in the transfer service: the upload queue went idle, so the file screens
 * (which listen for {@link QueueIdleEvent}) load again.
 */
public class UploadListUpdateEvent extends QueueIdleEvent {
}

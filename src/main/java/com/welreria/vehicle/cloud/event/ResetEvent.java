package com.welreria.vehicle.cloud.event;

/**
 * A transfer list asks the transfer screen to leave select mode.
 */
public class ResetEvent {
}

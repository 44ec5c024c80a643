package com.welreria.vehicle.bindmodule.event;

/**
 * Posted when the bind flow ends (bound, cancelled or left); every bind screen that hears it closes.
 */
public class BindFinishEvent {
}

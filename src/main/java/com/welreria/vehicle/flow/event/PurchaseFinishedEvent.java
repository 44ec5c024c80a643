package com.welreria.vehicle.flow.event;

/**
 * Posted when a data-plan purchase ended, so that the purchase pages close together.
 */
public class PurchaseFinishedEvent {
}

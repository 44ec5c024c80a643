package com.welreria.vehicle.main.bean;

import java.io.Serializable;

/**
 * What an anti-theft alarm push asks the alarm dialog to show; the dialog falls back to its own
 * texts.
 */
public class SecurityDialogParams implements Serializable {
}

package com.valberio.connectkit.base;

/**
 * A signal that carries one number: value for levels and positions, status for on/off states.
 */
public class BaseSignalResponse extends SignalResponse {

    public int value;

    public int status;
}

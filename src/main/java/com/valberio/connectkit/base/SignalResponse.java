package com.valberio.connectkit.base;

/**
 * The part of a signal message that names the signal; the rest is parsed by each manager.
 */
public class SignalResponse {

    private String signal;

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }
}

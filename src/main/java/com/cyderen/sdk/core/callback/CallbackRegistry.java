package com.cyderen.sdk.core.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks registered with the framework at init.
 */
public final class CallbackRegistry {

    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private CallbackRegistry() {
    }

    /**
     * Registers a callback once; registering it again changes nothing.
     */
    public void register(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public interface Callback {
    }

    /**
     * The framework's own callback.
     */
    public static class DefaultCallback implements Callback {

        @Override
        public boolean equals(Object obj) {
            return obj instanceof DefaultCallback;
        }

        @Override
        public int hashCode() {
            return DefaultCallback.class.hashCode();
        }
    }
}

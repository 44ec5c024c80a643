package com.welreria.vehicle.core.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push handlers, asked in the order they were registered; the first one that can
 * handle a message type gets the message.
 */
public final class PushHandlerRegistry {

    private static final PushHandlerRegistry INSTANCE = new PushHandlerRegistry();

    private final List<PushHandler> handlers = new CopyOnWriteArrayList<>();

    private PushHandlerRegistry() {
    }

    public static PushHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PushHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * @return whether the message was consumed; false when no handler takes its type
     */
    public boolean dispatch(String msgType, String content) {
        for (PushHandler handler : handlers) {
            if (handler.canHandle(msgType)) {
                return handler.handle(msgType, content);
            }
        }
        return false;
    }
}

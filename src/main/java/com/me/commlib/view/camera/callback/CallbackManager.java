package com.me.commlib.view.camera.callback;

import java.util.EnumMap;
import java.util.Map;

/**
 * One callback per type, registered by a screen and looked up when the result comes back.
 */
public class CallbackManager {

    private static final CallbackManager instance = new CallbackManager();
    private final Map<CallbackType, IGlobalCallback> callbacks = new EnumMap<>(CallbackType.class);

    public static CallbackManager getInstance() {
        return instance;
    }

    public CallbackManager addCallback(CallbackType type, IGlobalCallback callback) {
        callbacks.put(type, callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> IGlobalCallback<T> getCallback(CallbackType type) {
        return callbacks.get(type);
    }
}

package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.Map;

/**
 * In two roles: a builder of an event record (g adds metadata, i builds it), and a container of
 * component instances (a gives the one held for a class).
 */
public final class k_2 {
    private final transport.EventRecord record;
    private final Map<String, String> metadata = new HashMap<>();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public k_2(transport.EventRecord record) {
        this.record = record;
        metadata.putAll(record.metadata);
    }

    public k_2(Map<Class<?>, Object> components) {
        this.record = null;
        this.components.putAll(components);
    }

    public k_2 g(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public transport.EventRecord i() {
        return new transport.EventRecord(record.name, record.payload, new HashMap<>(metadata));
    }

    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}

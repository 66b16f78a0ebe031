package components;

import java.util.HashMap;
import java.util.Map;

/** A container of component instances: get gives the one held for a class. */
public final class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentContainer(Map<Class<?>, Object> components) {
        this.components.putAll(components);
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}

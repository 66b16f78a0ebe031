package messaging;

import com.google.android.gms.tasks.Task;

/** Lets requests with the same key share one call while it is pending. */
public final class RequestDeduplicator {
    public final maps.ArrayBackedMap<String, Task<?>> pending = new maps.ArrayBackedMap<>();
}

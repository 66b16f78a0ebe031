/*
 * Implements a mutable Map by handing put, remove and entrySet to one private ArrayMap.
 * AbstractMap builds get, containsKey and size on entrySet, so those calls walk through its
 * entries.
 */
package maps;

import android.util.ArrayMap;
import java.util.AbstractMap;
import java.util.Set;

/** A map kept in an android.util.ArrayMap, for few entries. */
public final class ArrayBackedMap<K, V> extends AbstractMap<K, V> {
    private final ArrayMap<K, V> entries = new ArrayMap<>();

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}

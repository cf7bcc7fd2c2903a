package app.signin;

import java.util.LinkedHashMap;
import java.util.Map;

/** A LinkedHashMap that drops its eldest entry once it holds more than maxSize entries (an LRU map in access order). */
public final class BoundedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public BoundedLinkedHashMap(int maxSize, float loadFactor, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}

// Stand-in for Firebase Realtime Database's snapshot (not served): what a read of a reference found in the local
// tree of FirebaseDatabase's stand-in. Children come in Firebase's key order; numbers read back as Long or Double.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The value as Firebase gives it: String, Boolean, Long, Double, Map or List (keys 0..n-1), or null. */
    public Object getValue() {
        return plain(value);
    }

    /** The value as the given type; a value of another type throws, as Firebase's mapper does. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        Object v = plain(value);
        if (v == null) return null;
        if (type == Integer.class || type == int.class) {
            if (v instanceof Long || v instanceof Double) {
                double d = ((Number) v).doubleValue();
                if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + d);
                }
                return (T) Integer.valueOf(((Number) v).intValue());
            }
        } else if (type == Long.class || type == long.class) {
            if (v instanceof Number) return (T) Long.valueOf(((Number) v).longValue());
        } else if (type == Double.class || type == double.class) {
            if (v instanceof Number) return (T) Double.valueOf(((Number) v).doubleValue());
        } else if (type == Boolean.class || type == boolean.class) {
            if (v instanceof Boolean) return (T) v;
        } else if (type.isInstance(v)) {
            return (T) v;
        }
        throw new DatabaseException("Failed to convert a value of type " + v.getClass().getName() + " to " + type.getName());
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) keys.add(it.next());
            keys.sort(DataSnapshot::compareKeys);
            for (String key : keys) children.add(new DataSnapshot(ref.child(key), node.opt(key)));
        }
        return children;
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others as strings. */
    private static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object plain(Object v) {
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject node = (JSONObject) v;
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = node.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, plain(node.opt(key)));
        }
        List<Object> list = new ArrayList<>();
        while (map.containsKey(String.valueOf(list.size()))) list.add(map.get(String.valueOf(list.size())));
        return !map.isEmpty() && list.size() == map.size() ? list : map;
    }
}

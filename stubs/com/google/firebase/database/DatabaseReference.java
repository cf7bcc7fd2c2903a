// Stand-in for Firebase Realtime Database's reference (not served): a path in the local tree that FirebaseDatabase's
// stand-in keeps in its file. A write stores the value there (null removes it, and nodes left empty go, as in
// Firebase); a read gives what the file holds at the path. Listeners are answered on the main thread, as Firebase
// answers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Each write finishes before its Task is returned, so the Task is already complete. Firebase
     * completes this Task later, once the server has taken the write.
     */
    public Task<Void> setValue(Object value) {
        try {
            synchronized (database) {
                JSONObject tree = database.readTree();
                Object json = toJson(value);
                if (path.isEmpty()) {
                    tree = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
                } else {
                    put(tree, path.split("/"), 0, json);
                }
                database.writeTree(tree);
            }
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The Task is already complete here. Firebase's get() completes later, after asking the server
     * or its cache.
     */
    public Task<DataSnapshot> get() {
        try {
            return Tasks.forResult(new DataSnapshot(this, read()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Reads the path once and tells the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Runnable answer;
        try {
            DataSnapshot snapshot = new DataSnapshot(this, read());
            answer = () -> listener.onDataChange(snapshot);
        } catch (IOException e) {
            DatabaseError error = new DatabaseError(e.getMessage());
            answer = () -> listener.onCancelled(error);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private Object read() throws IOException {
        Object node = database.readTree();
        if (path.isEmpty()) return node;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }

    private static void put(JSONObject node, String[] keys, int i, Object value) throws JSONException {
        if (i == keys.length - 1) {
            if (value == null) node.remove(keys[i]);
            else node.put(keys[i], value);
            return;
        }
        Object next = node.opt(keys[i]);
        JSONObject child = next instanceof JSONObject ? (JSONObject) next : new JSONObject();
        put(child, keys, i + 1, value);
        if (child.length() == 0) node.remove(keys[i]);
        else node.put(keys[i], child);
    }

    /** A value as Firebase stores it: leaves as they are, maps, lists and objects (their getters and public fields) as nodes. */
    private static Object toJson(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) return value;
        if (value instanceof Enum) return ((Enum<?>) value).name();
        JSONObject node = new JSONObject();
        if (value instanceof Map) {
            // Map keys are made strings with String.valueOf, where Firebase's mapper rejects maps
            // whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) node.putOpt(String.valueOf(e.getKey()), toJson(e.getValue()));
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) node.putOpt(String.valueOf(i), toJson(list.get(i)));
        } else if (value.getClass().isArray()) {
            // Arrays are stored like lists here, where Firebase's mapper refuses arrays and asks
            // for Lists instead.
            for (int i = 0; i < Array.getLength(value); i++) node.putOpt(String.valueOf(i), toJson(Array.get(value, i)));
        } else {
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())
                        || m.getDeclaringClass() == Object.class) continue;
                String key = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                try {
                    node.putOpt(key, toJson(m.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new JSONException("cannot read " + name + " of " + value.getClass().getName());
                }
            }
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || node.has(f.getName())) continue;
                try {
                    node.putOpt(f.getName(), toJson(f.get(value)));
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot read " + f.getName() + " of " + value.getClass().getName());
                }
            }
        }
        return node.length() == 0 ? null : node;
    }
}

// Stand-in for Firebase Realtime Database's snapshot (not served): what a read of a reference found.
package com.google.firebase.database;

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

    public Object getValue() {
        return value;
    }

    public DatabaseReference getRef() {
        return ref;
    }
}

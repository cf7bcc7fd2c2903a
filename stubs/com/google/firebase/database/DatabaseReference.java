// Stand-in for Firebase Realtime Database's reference (not served): a path; values set on it are only logged.
package com.google.firebase.database;

import android.util.Log;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public void setValue(Object value) {
        Log.d("FirebaseDatabase", "not synced (no server): " + path + " = " + value);
    }
}

// Stand-in for Firebase Realtime Database's reference (not served): a path; values set on it are only logged and
// a read finds nothing (there is no server; the backup store is the later backup job).
package com.google.firebase.database;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public Task<Void> setValue(Object value) {
        Log.d("FirebaseDatabase", "not synced (no server): " + path + " = " + value);
        return Tasks.forResult(null);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(this, null));
    }
}

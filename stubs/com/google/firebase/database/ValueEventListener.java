// Stand-in for Firebase Realtime Database's value listener (not served): told what a reference holds, or why it
// could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

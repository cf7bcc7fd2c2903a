// Stand-in for Firebase Realtime Database's error (not served): why a read failed (here: the local database file
// could not be read).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for Firebase Realtime Database's exception (not served): a failed read or a value that can't be converted.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}

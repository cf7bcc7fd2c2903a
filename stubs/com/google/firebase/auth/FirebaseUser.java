// Stand-in for Firebase Authentication's user (not served): only the members the app reads.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}

// Stand-in for Firebase Authentication (not served): there is no account server here, so nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user; always null here. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }
}

// Stand-in for Firebase Authentication (not served): there is no account server here. Nobody is signed in at
// start; the sign-in screen's stand-in (com.firebase.ui.auth.KickoffActivity) signs in the local user of this
// machine (its uid and name come from the user.name system property, so the same person gets the same uid in every
// install), kept until sign-out or the end of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in the local user of this machine. */
    public Task<AuthResult> signInAnonymously() {
        String name = System.getProperty("user.name", "user");
        FirebaseUser user = new FirebaseUser("local-" + name, name, name + "@localhost");
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}

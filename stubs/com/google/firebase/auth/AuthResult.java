// Stand-in for Firebase Authentication's sign-in result (not served): the user that signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

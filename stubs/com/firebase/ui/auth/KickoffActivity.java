// Stand-in for FirebaseUI Auth's sign-in screen (not served): it answers the sign-in intent of AuthUI's stand-in
// by signing in the local user of this device and returning RESULT_OK, as the real screen does after a sign-in.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInAnonymously();
        setResult(RESULT_OK);
        finish();
    }
}

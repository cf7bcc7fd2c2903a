package binding;

import android.view.View;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A holder with several uses, picked by the constructor: the views of the My-workouts screen (adView,
 * addButton, workoutList), of an onboarding page (firstView, secondView, thirdView), of the reps picker
 * (btnCancel, btnOk, npkRepsNumber) and of the custom-workout editor (first, second), or the diet text
 * reader of WorkoutRepository (iv, key, cipher, decrypt).
 */
public final class MyWorkoutBinding {
    public final int kind;
    public View root;
    public Object adView, addButton, workoutList;
    public Object firstView, secondView, thirdView;
    public Object btnCancel, btnOk, npkRepsNumber, first, second;
    public IvParameterSpec iv;
    public SecretKeySpec key;
    public Cipher cipher;

    public MyWorkoutBinding(View root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.adView = this.firstView = this.btnCancel = this.first = first;
        this.addButton = this.secondView = this.btnOk = this.second = second;
        this.workoutList = this.thirdView = this.npkRepsNumber = third;
    }

    public MyWorkoutBinding(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The diet files are shipped as plain JSON, the same way the content decoder's stand-in hands stored
     * bytes on: the text is returned as read.
     */
    public String decrypt(String text) {
        return text;
    }
}

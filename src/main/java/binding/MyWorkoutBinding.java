package binding;

import android.view.View;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A holder with several uses, picked by the constructor: the views of the My-workouts screen (adView,
 * addButton, workoutList) and of an onboarding page (firstView, secondView, thirdView), or the diet text
 * reader of WorkoutRepository (iv, key, cipher, decrypt).
 */
public final class MyWorkoutBinding {
    public final int kind;
    public View root;
    public Object adView, addButton, workoutList;
    public Object firstView, secondView, thirdView;
    public IvParameterSpec iv;
    public SecretKeySpec key;
    public Cipher cipher;

    public MyWorkoutBinding(View root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.adView = this.firstView = first;
        this.addButton = this.secondView = second;
        this.workoutList = this.thirdView = third;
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

/*
 * Inflates activity_test with edge-to-edge drawing enabled, then gives the coordinatorLayout view
 * an InsetsListener to handle the window insets it receives.
 */
package mint.woman.female.workout.activity.premium;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;

import messaging.InsetsListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;

import mint.woman.female.workout.R;

public class TestActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Enabled before setContentView, so the window is already drawing behind the system bars
        // when the layout is attached.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_test);

        View coordinatorLayout = findViewById(R.id.coordinatorLayout);
        InsetsListener insetsListener = new InsetsListener(13);
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, insetsListener);

    }
}

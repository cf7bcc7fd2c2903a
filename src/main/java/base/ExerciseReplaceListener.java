package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens. Each screen sets its own language in attachBaseContext,
 * so this class adds nothing to AppCompatActivity.
 */
public class ExerciseReplaceListener extends AppCompatActivity {
}

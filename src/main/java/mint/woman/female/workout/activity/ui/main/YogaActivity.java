package mint.woman.female.workout.activity.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mint.woman.female.workout.R;

/**
 * The main screen: the app's tabs (Home, Explore, Diet, Report, Settings) over a bottom navigation bar.
 */
public class YogaActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);
    }
}

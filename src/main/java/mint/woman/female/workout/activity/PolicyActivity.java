/*
 * Builds the page in code with no layout file: the policy string goes in a TextView inside a
 * ScrollView, so text longer than the screen scrolls.
 */
package mint.woman.female.workout.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mint.woman.female.workout.R;

/** The privacy policy page, opened from the paywalls and the settings. */
public class PolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pwb_privacy_link);
        TextView text = new TextView(this);
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px, and the cast drops any
        // fraction, so 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.policy_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

/*
 * Shows the reminder screen by setting activity_reminder as its content; the activity keeps no
 * state of its own.
 */
package mint.woman.female.workout.activity.ui.reminder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mint.woman.female.workout.R;

public class ReminderActivity extends AppCompatActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reminder);
  }
}

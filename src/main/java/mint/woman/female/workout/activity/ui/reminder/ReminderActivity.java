package mint.woman.female.workout.activity.ui.reminder;

import android.os.Bundle;

import k.j_2;

import mint.woman.female.workout.R;

public class ReminderActivity extends j_2 {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reminder);
  }
}

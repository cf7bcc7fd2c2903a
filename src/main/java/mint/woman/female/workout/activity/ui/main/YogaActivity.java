package mint.woman.female.workout.activity.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mint.woman.female.workout.R;
import mint.woman.female.workout.receiver.AlarmReceiver;

/**
 * The main screen: the app's tabs (Home, Explore, Diet, Report, Settings) over a bottom navigation bar.
 */
public class YogaActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);
        AlarmReceiver.createNotificationChannels(this);
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // A tab opens its destination once, over the start destination (what navigation-ui's setupWithNavController does).
        navView.setOnItemSelectedListener(item -> {
            navController.navigate(item.getItemId(), null, new NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build());
            return true;
        });
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (navView.getMenu().findItem(destination.getId()) != null) navView.getMenu().findItem(destination.getId()).setChecked(true);
        });
    }
}

package mint.woman.female.workout.activity.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.history.HistoryViewModel;
import app.hooks.DelegateHolder;
import app.tasks2.WrappedHolder;

import listeners.SettingsListener;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.settings.SettingFragment;
import mint.woman.female.workout.receiver.AlarmReceiver;
import prefs.PreferenceStore;
import user.UserUpdateCallback;

/**
 * The main screen: the app's tabs (Home, Explore, Diet, Report, Settings) over a bottom navigation bar.
 */
public class YogaActivity extends AppCompatActivity implements SettingsListener, UserUpdateCallback {
    /** The history the settings' backup uploads. */
    public HistoryViewModel historyViewModel;
    /**
     * The sign-in screen that the backup row's sign-in sheet starts (FirebaseUI); after a sign-in, the user's synced
     * progress is read back.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (result.getResultCode() == RESULT_OK && user != null) loadUserProgress(user);
                // The settings' backup row shows the signed-in user.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
                if (result.getResultCode() == RESULT_OK && shown instanceof SettingFragment) ((SettingFragment) shown).updateAccount(user);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        AlarmReceiver.createNotificationChannels(this);
        // A user who signed in before (e.g. in the onboarding) gets their synced progress back on the main screen.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) loadUserProgress(FirebaseAuth.getInstance().getCurrentUser());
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

    /** Reads the user's synced progress back: programs' completed days, then diet days done. */
    public void loadUserProgress(FirebaseUser user) {
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child(user.getUid());
        userRef.child("programs").addListenerForSingleValueEvent(new DelegateHolder(this, 0));
        userRef.child("diet").addListenerForSingleValueEvent(new WrappedHolder(this));
    }

    /** The store that the backup's restore writes programs' completed days to. */
    public PreferenceStore getMyPreference() {
        return PreferenceStore.getInstance(this);
    }

    /** The store that the backup's restore writes diet days' done flags to. */
    public PreferenceStore getController() {
        return PreferenceStore.getInstance(this);
    }
}

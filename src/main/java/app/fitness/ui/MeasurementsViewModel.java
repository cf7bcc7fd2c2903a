/*
 * Holds body measurements for the UI. On construction it reads the last saved weight, height and
 * waist from default shared preferences and wraps them with today's date in one measurement
 * object, which it publishes through a LiveData. A second LiveData starts empty and receives the
 * kg/lb flag from unit-selector clicks.
 */
package app.fitness.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.exercise.UserBodyInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MeasurementsViewModel extends AndroidViewModel {
    public final MutableLiveData<Object> measurements;
    public final MutableLiveData<Object> status;

    public MeasurementsViewModel(Application application) {
        super(application);
        Locale locale = Locale.getDefault();
        new SimpleDateFormat("dd/MMMM/yyyy", locale);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        defaultSharedPreferences.edit();
        this.measurements = new MutableLiveData<>();
        // Converting to whole days and back truncates the time to midnight UTC of the current day;
        // for example, 1.5 days' worth of milliseconds becomes 1 day, which is 86400000 ms.
        long today = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
        // The defaults of 65, 175 and 75 apply until a value has been saved under each key.
        float weight = defaultSharedPreferences.getFloat("CURRENT_WEIGHT", 65.0F);
        float height = defaultSharedPreferences.getFloat("CURRENT_HEIGHT", 175.0F);
        float waist = defaultSharedPreferences.getFloat("CURRENT_WAIST", 75.0F);
        UserBodyInfo info = new UserBodyInfo(0);
        info.dateMillis = TimeUnit.DAYS.toMillis(today);
        info.weight = weight;
        info.height = height;
        // The waist value is stored in the object's targetWeight field.
        info.targetWeight = waist;
        this.measurements.setValue(info);
        this.status = new MutableLiveData<>();
    }
}

package mint.woman.female.workout;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.exercise.ExerciseItem;
import app.signin.SystemBarsLifecycleCallbacks;
import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;
import reminder.ReminderRepository;

/**
 * The application: a static handle on itself for the screens, and the state they share.
 */
public class FitnessApplication extends Application {
    public static FitnessApplication instance;

    /** The same application, under the name some screens look it up by. */
    public static FitnessApplication programStore;

    public final AppState appState = new AppState();

    /** The content repository (programs, exercises, day plans, diet), under each name the screens use for it. */
    public WorkoutRepository repository;
    public WorkoutRepository workoutRepository;
    public WorkoutRepository actionStore;
    public WorkoutRepository actionRepository;
    public WorkoutRepository database;

    /**
     * The content pack of the program being opened: its discover id and version (0/0 for the built-in
     * content, otherwise a downloaded pack under discover/). PreviewActivity sets discoverCategory and
     * discoverId; packId/subPackId and category/planId are the names other screens read the pair by, and hold
     * it only where the setter also writes them.
     */
    public int discoverCategory;
    public int discoverId;
    public int packId;
    public int subPackId;
    public int category;
    public int planId;
    public int languageId;

    /** The reminders store, under both names the screens use for it. */
    public ReminderRepository reminderRepository;
    public ReminderRepository reminderHelper;

    /** The category that Explore opens, handed to the category screen. */
    public final CategoryVM categoryVM = new CategoryVM();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        programStore = this;
        repository = WorkoutRepository.getInstance(this);
        workoutRepository = repository;
        actionStore = repository;
        actionRepository = repository;
        database = repository;
        reminderRepository = ReminderRepository.getInstance(this);
        reminderHelper = reminderRepository;
        registerActivityLifecycleCallbacks(new SystemBarsLifecycleCallbacks());
    }

    /** A program of the catalog, or else a custom workout, by id; null when neither has it. */
    public ExerciseItem findItem(int id) {
        ExerciseItem item = repository.getProgramMap().get(id);
        return item != null ? item : WorkoutUtils.findWorkoutById(this, id);
    }

    /** The folder of the current downloaded pack. */
    public String discoverDirectory() {
        return getFilesDir().getPath() + "/discover/" + discoverCategory + "/" + discoverId;
    }

    public static final class CategoryVM {
        public final MutableLiveData<Object> selectedCategory = new MutableLiveData<>();
    }

    /**
     * State that outlives one screen: the native ads loaded for the first-run screens, each null until one
     * arrives.
     */
    public static final class AppState {
        public final MutableLiveData<Object> data = new MutableLiveData<>();
        public final MutableLiveData<Object> nativeAdData = new MutableLiveData<>();
        public final MutableLiveData<Object> nativeAd = new MutableLiveData<>();
    }
}

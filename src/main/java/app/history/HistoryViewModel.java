package app.history;

import userdata.UserQueryCallable;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui2.TaskRunner;
import app.workout.task.WorkoutTask;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import repository.HistoryRepository;

import java.util.concurrent.Executor;

import mint.woman.female.workout.utils.HistoryDatabase;
import mint.woman.female.workout.utils.UserDatabase;
import mint.woman.female.workout.utils.UserDatabase_Impl;

import app.signin.HistoryDao;
import app.signin.HistoryQueryCallable;
import app.signin.MultiTargetAdapter;
import app.exercise.ExerciseItem;
import data.UserDao;

/**
 * Collects the history screen's LiveData; the constructor starts three background loads at once.
 */
public class HistoryViewModel extends AndroidViewModel {

    public final MutableLiveData activeItem = new MutableLiveData<>();

    // Starts with the value 0
    public final MutableLiveData currentItemId = new MutableLiveData<>(0);

    public final MutableLiveData summary = new MutableLiveData<>();

    public final MutableLiveData summaryList = new MutableLiveData<>();

    public final MutableLiveData weeklyStats = new MutableLiveData<>();

    public final MutableLiveData monthlyStats= new MutableLiveData<>();

    public final MutableLiveData yearlyStats= new MutableLiveData<>();

    public final MutableLiveData statsDataLiveData= new MutableLiveData<>();

    public final MutableLiveData dataHorizontal= new MutableLiveData<>();

    public final MutableLiveData dataVertical= new MutableLiveData<>();

    public final MutableLiveData dataProgress= new MutableLiveData<>();

    public final MutableLiveData entryLiveData= new MutableLiveData<>();

    public final MutableLiveData isLoading= new MutableLiveData<>();

    public final MutableLiveData errorMessage= new MutableLiveData<>();

    public final MutableLiveData data= new MutableLiveData<>();

    public final MutableLiveData chart= new MutableLiveData<>();

    // Weight trends of the last 7, 30 and 90 days (TaskRunner), shown on the Report tab
    public final MutableLiveData summaries = new MutableLiveData<>();

    public final MutableLiveData dailyTotals = new MutableLiveData<>();

    public final MutableLiveData weeklyTotals = new MutableLiveData<>();

    // The program Home suggests today; the Report tab shows it too
    public final MutableLiveData<ExerciseItem> loading = new MutableLiveData<>();

    // Set to true when the body measurements change, so the Report tab reloads them
    public final MutableLiveData<Boolean> messages = new MutableLiveData<>();

    // Data source used to run the history queries in background
    public final MultiTargetAdapter adapter;

    // Repository for user data queries
    public final HistoryRepository repository;

    // Constructor accepts the application and initializes the data sources
    public HistoryViewModel(Application application) {
        super(application);
        new MutableLiveData();

        // Instantiate the MultiTargetAdapter using the provided application
        this.adapter = new MultiTargetAdapter(application);

        // dao and liveData are assigned below, before the loader is stored in repository.
        HistoryRepository loader = new HistoryRepository(21, false);
        UserDao dao = UserDatabase.getInstance(application).userDao();
        loader.dao = dao;
        // Throws NullPointerException right away if userDao() returned null.
        dao.getClass();
        // The query and the tables list both name UserObject; keep them in step so that changes to
        // that table refresh the LiveData.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserObject", 0);
        RoomDatabase db = (UserDatabase_Impl) dao.db;
        String[] tables = new String[]{"UserObject"};
        UserQueryCallable callable = new UserQueryCallable(3, dao, query, false);
        loader.liveData = (LiveData) db.getInvalidationTracker().createLiveData(tables, false, callable);
        this.repository = loader;

        Executor executor = HistoryDatabase.executor;
        // Three startup loads run on the history executor. Poster kinds 9, 13 and 5 fill
        // activeItem, currentItemId and data, and their completion order depends on the executor.
        executor.execute(new WorkoutTask(25, this.adapter, new LiveDataPoster(this, 9)));
        executor.execute(new WorkoutTask(28, this.adapter, new LiveDataPoster(this, 13)));
        executor.execute(new WorkoutTask(27, this.adapter, new LiveDataPoster(this, 5)));
    }

    /**
     * Each call builds a new LiveData tied to the HistoryItem table.
     */
    public final LiveData getHistory() {
        MultiTargetAdapter adapter = this.adapter;
        HistoryDao historyDao = adapter.dao;
        historyDao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem", 0);
        RoomDatabase db = historyDao.db;
        String[] tables = new String[]{"HistoryItem"};
        HistoryQueryCallable callable = new HistoryQueryCallable(historyDao, query, 0);
        return db.getInvalidationTracker().createLiveData(tables, false, callable);
    }

    /**
     * Three loads share the user executor. TaskRunner posts the 7, 30 and 90 day weight trends
     * (poster kinds 6, 7 and 8) to summaries, dailyTotals and weeklyTotals.
     */
    public final void loadUserData() {
        // Create a new LiveDataPoster to post the results of the callback
        LiveDataPoster poster = new LiveDataPoster(this, 6);

        // Load user data for 7 days asynchronously
        HistoryRepository loader = this.repository;
        loader.getClass();
        Executor executor = UserDatabase.executor;
        executor.execute(new TaskRunner(loader, 7, 3, poster));

        // Same for 30 days
        LiveDataPoster poster2 = new LiveDataPoster(this, 7);
        executor.execute(new TaskRunner(loader, 30, 3, poster2));

        // Same for 90 days
        LiveDataPoster poster3 = new LiveDataPoster(this, 8);
        executor.execute(new TaskRunner(loader, 90, 3, poster3));
    }

    /** Home's suggestion of the day, which the Report tab shows as well. */
    public final void setSuggestProgram(ExerciseItem item) {
        loading.setValue(item);
    }

    // The names the Report tab reads the loads above under
    public final MutableLiveData getItems() { return activeItem; }

    public final MutableLiveData getChartData() { return entryLiveData; }

    public final LiveData getUser() { return repository.liveData; }

    public final MutableLiveData getMapA() { return dataHorizontal; }

    public final MutableLiveData getMapB() { return dataVertical; }

    public final MutableLiveData getMapC() { return dataProgress; }

    public final MutableLiveData getMonthlyTotals() { return monthlyStats; }

    public final MutableLiveData getYearlyTotals() { return yearlyStats; }

    public final MutableLiveData getGoalProgress() { return statsDataLiveData; }
}

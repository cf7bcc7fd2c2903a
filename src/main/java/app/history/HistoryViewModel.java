package app.history;

import userdata.UserQueryCallable;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui2.TaskRunner;
import app.workout.task.WorkoutTask;

import room.QueryLiveData;
import room.RoomDatabase;
import room.RoomQuery;

import repository.HistoryRepository;

import java.util.concurrent.Executor;

import mint.woman.female.workout.utils.HistoryDatabase;
import mint.woman.female.workout.utils.HistoryDatabase_Impl;
import mint.woman.female.workout.utils.UserDatabase;
import mint.woman.female.workout.utils.UserDatabase_Impl;

import app.signin.HistoryDao;
import app.signin.HistoryQueryCallable;
import app.signin.MultiTargetAdapter;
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
        RoomQuery query = RoomQuery.acquire(0, "SELECT * FROM UserObject");
        RoomDatabase db = (UserDatabase_Impl) dao.db;
        String[] tables = new String[]{"UserObject"};
        UserQueryCallable callable = new UserQueryCallable(3, dao, query, false);
        loader.liveData = db.invalidationTracker.createLiveData(tables, false, callable);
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
    public final QueryLiveData getHistory() {
        MultiTargetAdapter adapter = this.adapter;
        // Assumes the adapter's target is a HistoryDao; any other type throws ClassCastException.
        HistoryDao historyDao = (HistoryDao) adapter.target;
        historyDao.getClass();
        RoomQuery query = RoomQuery.acquire(0, "SELECT * FROM HistoryItem");
        RoomDatabase db = (HistoryDatabase_Impl) historyDao.db;
        String[] tables = new String[]{"HistoryItem"};
        HistoryQueryCallable callable = new HistoryQueryCallable(historyDao, query, 0);
        return db.invalidationTracker.createLiveData(tables, false, callable);
    }

    /**
     * Three loads share the user executor. Kinds 6, 7 and 8 all fall to LiveDataPoster's default,
     * so every result goes to currentItemId and the load that finishes last decides its value.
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
}

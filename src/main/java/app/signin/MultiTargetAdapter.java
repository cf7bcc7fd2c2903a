package app.signin;

import android.app.Application;

import mint.woman.female.workout.utils.HistoryDatabase;

/** The history repository the view models hand to WorkoutTask's history kinds: the Room DAO of HistoryDatabase. */
public final class MultiTargetAdapter {
    public final HistoryDao dao;

    public MultiTargetAdapter(Application application) {
        this.dao = HistoryDatabase.getInstance(application).historyDao();
    }
}

/*
 * Routes a query result into one of the view model's LiveData fields, chosen by the kind fixed at
 * construction. Each branch casts the result to that field's type and uses postValue, so callers
 * on executor threads can deliver it. Kinds without a case, such as 6, 7, 8 and 13 that
 * HistoryViewModel creates, all end in the default branch.
 */
package app.history;

import java.util.List;
import java.util.Map;

import app.signin.CaloriesTrendResult;
import app.signin.RuleState;
import app.signin.TodayWorkoutResult;
import app.signin.WeeklyProgressResult;
import callbacks.ResultCallback;

/**
 * A dispatcher used by the ViewModel to post query results into its LiveData fields.
 */
public final class LiveDataPoster implements ResultCallback {

    // Reference to the ViewModel whose LiveData fields are updated
    public final HistoryViewModel viewModel;

    // Type identifier for selecting behavior at runtime
    public final int kind;

    public LiveDataPoster(HistoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Receives a query result, determines which LiveData to update,
     * and posts the data accordingly.
     */
    @Override
    public void onResult(Object result) {
        // If the result's runtime type doesn't match the cast for this kind, a ClassCastException
        // is thrown and nothing is posted.
        switch (kind) {
            case 0:
                WeeklyProgressResult description = (WeeklyProgressResult) result;
                viewModel.errorMessage.postValue(description);
                return;

            case 1:
                TodayWorkoutResult footerList = (TodayWorkoutResult) result;
                viewModel.entryLiveData.postValue(footerList);
                return;

            // Kinds 2, 3 and 4 all carry a Map and differ only in which field receives it.
            case 2:
                Map startMap = (Map) result;
                viewModel.dataHorizontal.postValue(startMap);
                return;

            case 3:
                Map dynamicMap = (Map) result;
                viewModel.dataVertical.postValue(dynamicMap);
                return;

            case 4:
                Map weeklyMap = (Map) result;
                viewModel.dataProgress.postValue(weeklyMap);
                return;

            case 5:
                List listItems = (List) result;
                viewModel.data.postValue(listItems);
                return;

            case 9:
                RuleState historyResult = (RuleState) result;
                viewModel.activeItem.postValue(historyResult);
                return;

            // Kinds 10, 11 and 12 likewise share CaloriesTrendResult and differ only in the target
            // field.
            case 10:
                CaloriesTrendResult trendResult = (CaloriesTrendResult) result;
                viewModel.monthlyStats.postValue(trendResult);
                return;

            case 11:
                CaloriesTrendResult progResult = (CaloriesTrendResult) result;
                viewModel.yearlyStats.postValue(progResult);
                return;

            case 12:
                CaloriesTrendResult progressResult = (CaloriesTrendResult) result;
                viewModel.statsDataLiveData.postValue(progressResult);
                return;

            default:
                // All other kinds post an Integer value
                Integer index = (Integer) result;
                // postValue delivers on the main thread later; several posts before that leave
                // only the last value.
                viewModel.currentItemId.postValue(index);
        }
    }
}

package lists;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.exercise.ActionPlan;
import app.exercise.ActionStep;

/**
 * The days of a workout being edited (ActionPlan items), written back in the JSON shape that
 * WorkoutRepository.loadWorkouts reads.
 */
public final class ListHelper {
    public final int kind;
    public final ArrayList<ActionPlan> items = new ArrayList<>();
    /** The same list as items, under the name the adapter uses. */
    public final ArrayList<ActionPlan> plans = items;

    public ListHelper(int kind) {
        this.kind = kind;
    }

    public ActionStep getStep(int group, int child) {
        return items.get(group).actions.get(child);
    }

    /** Each day as {name, exercise: [{actionId, time, unit, actype, rest}]}. */
    public String toJson() {
        JSONArray days = new JSONArray();
        try {
            for (ActionPlan plan : items) {
                JSONArray exercises = new JSONArray();
                for (ActionStep step : plan.actions) {
                    exercises.put(new JSONObject().put("actionId", step.sequence).put("time", step.duration)
                            .put("unit", step.getLabel()).put("actype", step.rest).put("rest", step.weight));
                }
                days.put(new JSONObject().put("name", plan.title).put("exercise", exercises));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return days.toString();
    }
}

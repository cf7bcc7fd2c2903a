/*
 * Coroutine body that finishes saving a body measurement. It stores the unit choice from the given
 * entry state, optionally writes the current weight, height and waist to shared preferences, and
 * resets the view model's state through a compare-and-set loop. It then reports a SaveResult to
 * the handler, carrying the measurement plus the unit flag and save flag this run acted on. invoke
 * builds a fresh copy per launch and runs invokeSuspend immediately; the body has no suspension
 * points.
 */
package app.weight;

import android.content.SharedPreferences;

import app.exercise.UserBodyInfo;
import app.prefs.PreferenceStore;
import app.ui.actions.ScreenActionHandler;
import app.util.ResultUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import suspension.E_2;

public final class SaveWeightCoroutine extends SuspendLambda implements Function2 {
    /**
     * When false, only the unit preference is written, and the three measurement preferences keep
     * their earlier values.
     */
    public final boolean save;
    public final WeightViewModel viewModel;
    /**
     * Snapshot taken at launch. Only its isKg flag is read, not the view model's live state.
     */
    public final WeightEntryState state;
    public final float weight;
    public final float height;
    public final float waist;
    public final ScreenActionHandler onSaved;
    public final UserBodyInfo measurement;

    public SaveWeightCoroutine(WeightViewModel weightViewModel, WeightEntryState state, boolean z, float weight, float height, float waist, ScreenActionHandler screenActionHandler, UserBodyInfo measurement, Continuation continuation) {
        super(2, continuation);
        this.viewModel = weightViewModel;
        this.state = state;
        this.save = z;
        this.weight = weight;
        this.height = height;
        this.waist = waist;
        this.onSaved = screenActionHandler;
        this.measurement = measurement;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveWeightCoroutine(this.viewModel, this.state, this.save, this.weight, this.height, this.waist, this.onSaved, this.measurement, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveWeightCoroutine saveWeightCoroutine = (SaveWeightCoroutine) create((E_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveWeightCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SaveResult saveResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        WeightViewModel weightViewModel = this.viewModel;
        WeightEntryState weightEntryState = this.state;
        PreferenceStore preferenceStore = weightViewModel.settings;
        boolean z = weightEntryState.isKg;
        // Written unconditionally, before the save flag is checked.
        preferenceStore.setIsKg(z);
        boolean z2 = this.save;
        if (z2) {
            // Each value is put and applied through the same stored editor. SharedPreferences
            // apply writes to disk asynchronously, so these writes do not block this body.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceStore.editor;
            editor.putFloat("CURRENT_WEIGHT", this.weight);
            editor.apply();
            SharedPreferences.Editor editor2 = (SharedPreferences.Editor) preferenceStore.editor;
            editor2.putFloat("CURRENT_HEIGHT", this.height);
            editor2.apply();
            SharedPreferences.Editor editor3 = (SharedPreferences.Editor) preferenceStore.editor;
            editor3.putFloat("CURRENT_WAIST", this.waist);
            editor3.apply();
        }
        pb.Q_2 mutableState = weightViewModel.state;
        Object value = mutableState.getValue();
        WeightEntryState weightEntryState2 = (WeightEntryState) value;
        WeightEntryState newState = WeightEntryState.copy$default(weightEntryState2, null, false, null, null, null, null, null, null, false, false, null, null, 0L, false, null, false, 32767);
        // Retries until the state holder accepts the swap, re-reading and re-copying whenever
        // another writer changed the value in between. This keeps a concurrent update from being
        // overwritten by a stale copy.
        while (true) {
            if (mutableState.i(value, newState)) {
                // The SaveResult is built from the flags read at the start, not from the state
                // just written.
                saveResult = new SaveResult(this.measurement, z, z2);
                break;
            }
            Object value2 = mutableState.getValue();
            WeightEntryState weightEntryState3 = (WeightEntryState) value2;
            WeightEntryState newState2 = WeightEntryState.copy$default(weightEntryState3, null, false, null, null, null, null, null, null, false, false, null, null, 0L, false, null, false, 32767);
            value = value2;
            newState = newState2;
        }
        // Called exactly once, and only after the state swap has succeeded.
        this.onSaved.invoke(saveResult);
        return Unit.INSTANCE;
    }
}

package app.yoga.support;

import android.util.Log;

import com.google.firebase.database.DatabaseReference;

import java.util.List;

import adapters.SuccessListenerAdapter;
import app.explore.ComposeLambda;
import handlers.FailureHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The history part of the settings screen's backup, on the user's "history" node. Mode 0 observes the
 * workout history and writes each record under its index; mode 1 receives the first read of that node
 * (the one-time migration check) and logs what it found.
 */
public final class HistoryMigration implements Function1<Object, Unit> {
    public final DatabaseReference ref;
    public final int mode;

    public HistoryMigration(DatabaseReference ref, int mode) {
        this.ref = ref;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Object value) {
        if (mode == 0) {
            if (value instanceof List) {
                List records = (List) value;
                for (int i = 0; i < records.size(); i++) {
                    ref.child(String.valueOf(i)).setValue(records.get(i))
                            .addOnSuccessListener(new SuccessListenerAdapter(new ComposeLambda(7), 23))
                            .addOnFailureListener(new FailureHandler(29));
                }
            }
        } else {
            Log.d("HistoryMigration", "history read: " + value);
        }
        return Unit.INSTANCE;
    }
}

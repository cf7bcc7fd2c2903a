package adapters;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a function (the sync writes of the settings screen's backup: kinds 20 to 22).
 */
public final class SuccessListenerAdapter implements OnSuccessListener<Object> {
    public final Function1<Object, ?> function;
    public final int kind;

    public SuccessListenerAdapter(Function1<Object, ?> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}

/*
 * Base for coroutine continuations restricted to the empty context: the constructor rejects any
 * completion whose context is not EmptyCoroutineContext, and getContext always reports that empty
 * context.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {

    public RestrictedCoroutine(Continuation<Object> completion) {
        super(completion);
        // A null completion is accepted without the context check.
        if(completion != null) {
            CoroutineContext context = completion.getContext();
            if(context != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

/*
 * Coroutine body that decrypts one exercise video and returns whatever the Decoder call returns,
 * or null if any exception is thrown. The context and the ids are fixed at construction. create
 * copies them into a fresh instance for each run.
 */
package app.preview.screen;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import com.minfitness.decode.Decoder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VideoDecodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int videoId;
    public final int categoryId;
    public final int planId;

    public VideoDecodeTask(Context context, int videoId, int categoryId, int planId, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.videoId = videoId;
        this.categoryId = categoryId;
        this.planId = planId;
    }

    @Override public final Continuation create(Object obj, Continuation completion) {
        int categoryId = this.categoryId;
        return new VideoDecodeTask(this.context, this.videoId, categoryId, this.planId, completion);
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new task bound to the given continuation and runs its body at
        // once, with Unit as the resume value.
        return ((VideoDecodeTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the task was resumed with a failure result, before any file is read.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            int categoryId = this.categoryId;
            // Built-in videos come from the assets, downloaded ones from the files directory
            if(categoryId == 0){
                return Decoder.decryptFromAssets(context.getAssets(), "i/g/video_" + videoId);
            }
            // For example, categoryId 3, planId 7 and videoId 12 give the path filesDir +
            // "/discover/3/7/g/video_12".
            return Decoder.decryptFromFile(context.getFilesDir().getPath() + "/discover/" + categoryId + "/" + this.planId + "/g/video_" + videoId);
        } catch (Exception e) {
            return null;
        }
    }
}

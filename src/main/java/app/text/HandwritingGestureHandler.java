/*
 * Entry point for stylus handwriting gestures. A full gesture goes to GestureDispatcher, and its
 * int result code is handed to the caller's consumer, either directly or through the given
 * executor. A preview gesture is dispatched the same way and returns whether it was handled.
 * Without an input state, neither kind of gesture is dispatched.
 */
package app.text;

import app.functions.Callback;

import app.input.TextInputState;

import app.layout.TextLayoutState;

import app.ui.actions.GestureCallback;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingGestureHandler {

  /**
   * Shared instance; the class holds no per-call state.
   */
  public static final HandwritingGestureHandler instance = new HandwritingGestureHandler();

  public final void performGesture(
      TextInputState inputState,
      TextLayoutState layoutState,
      HandwritingGesture gesture,
      GestureCallback editCallback,
      Executor executor,
      IntConsumer consumer,
      Callback requestFocus) {
    // 3 is the result code reported when there is no input state
    final int result =
        inputState != null
            ? GestureDispatcher.instance.dispatchGesture(
                inputState, gesture, layoutState, editCallback, requestFocus)
            : 3;

    // Without a consumer the result code is dropped, even though the gesture has already been
    // dispatched.
    if (consumer == null) return;

    // With an executor, the result goes into an IntArgRunnable of kind 0, which calls
    // consumer.accept(result) on that executor; otherwise it is delivered on the calling thread.
    if (executor != null) executor.execute(new IntArgRunnable(consumer, result, 0));
    else consumer.accept(result);
  }

  public final boolean performPreviewGesture(
      TextInputState inputState,
      TextLayoutState layoutState,
      PreviewableHandwritingGesture gesture,
      CancellationSignal cancellationSignal) {
    // A missing input state reports the preview as not handled.
    return inputState != null
        ? GestureDispatcher.instance.dispatchPreviewGesture(
            inputState, gesture, layoutState, cancellationSignal)
        : false;
  }
}

/*
 * Cancel listener whose kind picks the action when its signal fires: it either resets the
 * selection and composition of a text layout's input buffer, or cancels a launched job.
 */
package app.text;

import app.input.TextInputState;

import app.layout.TextLayoutState;

import app.text.annotated.SelectionRange;

import android.os.CancellationSignal;

import suspension.LaunchedJob;

public final class CancellationListener
    implements CancellationSignal.OnCancelListener {

  public final int kind;
  public final Object target;

  public CancellationListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCancel() {
    // Kind 0 expects a TextLayoutState target, which may be null; any other kind casts the target
    // to LaunchedJob and cancels it with no cause.
    switch (kind) {
      case 0:
        TextLayoutState state = (TextLayoutState) target;
        if (state != null) {
          TextInputState buffer = state.buffer;
          if (buffer != null) buffer.setSelection(SelectionRange.collapsedRange);
          // Selection and composition are both reset to the collapsed range, and the buffer is
          // null-checked again before the second reset.
          buffer = state.buffer;
          if (buffer != null) buffer.setComposition(SelectionRange.collapsedRange);
        }
        return;
      default:
        ((LaunchedJob) target).cancel(null);
        return;
    }
  }
}

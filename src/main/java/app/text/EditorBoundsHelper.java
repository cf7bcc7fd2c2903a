/*
 * Sets the editor bounds info on a CursorAnchorInfo builder and returns the result. The same
 * rectangle, converted to an Android Rect, is used for both the editor bounds and the handwriting
 * bounds.
 */
package app.text;

import android.view.inputmethod.CursorAnchorInfo;

import app.editor.EditorBoundsInfoHelper;

import app.geometry.Rect;

import app.graphics.RectConversions;

public abstract class EditorBoundsHelper {

  public static CursorAnchorInfo.Builder applyEditorBounds(
      CursorAnchorInfo.Builder builder, Rect bounds) {
    return builder.setEditorBoundsInfo(
        EditorBoundsInfoHelper.newBuilder()
            .setEditorBounds(RectConversions.toAndroidRect(bounds))
            .setHandwritingBounds(RectConversions.toAndroidRect(bounds))
            .build());
  }
}

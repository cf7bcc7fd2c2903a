/*
 * Adds one bounds rectangle to a CursorAnchorInfo builder for each text line the given rectangle
 * covers vertically. Horizontal edges come from the layout result, and line tops and bottoms come
 * from the paragraph layout.
 */
package app.text;

import android.view.inputmethod.CursorAnchorInfo;

import app.text.annotated.LayoutResult;
import app.text.annotated.ParagraphLayout;

import app.cursor.CursorAnchorApi;

import app.geometry.Rect;

public abstract class CharacterBoundsHelper {

  public static CursorAnchorInfo.Builder addCharacterBounds(
      CursorAnchorInfo.Builder builder, LayoutResult result, Rect rect) {
    // An empty rectangle leaves the builder unchanged.
    if (rect.isEmpty()) return builder;

    ParagraphLayout layoutInput = result.intrinsics;
    int startLine = layoutInput.getLineForVerticalPosition(rect.top);
    int visibleLineCount = layoutInput.getLineForVerticalPosition(rect.bottom);

    for (int line = startLine; line <= visibleLineCount; line++) {
      float left = result.getLeft(line);
      float top = layoutInput.getLineTop(line);
      float right = result.getRight(line);
      float bottom = layoutInput.getLineBottom(line);

      CursorAnchorApi.addBounds(builder, left, top, right, bottom);
    }
    return builder;
  }
}

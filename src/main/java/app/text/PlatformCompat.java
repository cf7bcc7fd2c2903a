/*
 * Static wrappers around platform calls: one creates a grapheme cluster segment finder, one casts
 * an object to SegmentFinder, and one sets an AudioTrack builder's context.
 */
package app.text;

import android.content.Context;
import android.media.AudioTrack;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class PlatformCompat {

  public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(
      CharSequence text, TextPaint paint) {
    return new GraphemeClusterSegmentFinder(text, paint);
  }

  public static SegmentFinder castSegmentFinder(Object finder) {
    // Throws ClassCastException when the object is not a SegmentFinder.
    return (SegmentFinder) finder;
  }

  public static void noOp() {}

  public static void setContext(AudioTrack.Builder builder, Context context) {
    builder.setContext(context);
  }
}

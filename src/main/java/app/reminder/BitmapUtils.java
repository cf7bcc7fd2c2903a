/*
 * Loads bitmaps from the app's assets, picks an onboarding image asset from a reminder type, and
 * draws a bitmap scaled to fit a rectangle. The reminder notification code combines all three to
 * build its icons and banner.
 */
package app.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.InputStream;

import hashing.HashMixer;

public abstract class BitmapUtils {
    public static final int PINK_COLOR = Color.parseColor("#FDE7EF");

    /**
     * Uses the smaller of the two axis scales so the whole bitmap fits without cropping, then
     * centers it. For example, a 400x200 bitmap in a 224x224 rect gets scale 0.56 and is drawn at
     * 224x112, leaving 56 px above and below. Paint flag 2 turns on bitmap filtering while
     * scaling.
     */
    public static void drawBitmapFit(Canvas canvas, Bitmap bitmap, RectF rectF) {
        float width = rectF.width() / bitmap.getWidth();
        float height = rectF.height() / bitmap.getHeight();
        float scale = Math.min(width, height);
        float width2 = bitmap.getWidth() * scale;
        float height2 = bitmap.getHeight() * scale;
        float centerX = rectF.centerX() - (width2 / 2.0f);
        float centerY = rectF.centerY() - (height2 / 2.0f);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(centerX, centerY, width2 + centerX, height2 + centerY), new Paint(2));
    }

    /**
     * Maps the result of HashMixer.bucketOf to an asset path: bucket 1 gives intro 5, buckets 2 to
     * 4 give the matching intro image, and any other bucket gives intro 1.
     */
    public static String onboardImagePath(int i) {
        int bucketOf = HashMixer.bucketOf(i);
        if (bucketOf != 1) {
            if (bucketOf != 2) {
                return bucketOf != 3 ? bucketOf != 4 ? "onboards/onboard_intro_1.png" : "onboards/onboard_intro_4.png" : "onboards/onboard_intro_3.png";
            }
            return "onboards/onboard_intro_2.png";
        }
        return "onboards/onboard_intro_5.png";
    }

    /**
     * Returns null instead of throwing when the asset is missing or reading fails, and closes the
     * stream on both paths. decodeStream itself also returns null for data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String str) {
        try {
            InputStream open = context.getAssets().open(str);
            try {
                Bitmap decodeStream = BitmapFactory.decodeStream(open);
                if (open != null) {
                    open.close();
                }
                return decodeStream;
            } catch (Throwable t) {
                if (open != null) {
                    try {
                        open.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
        } catch (Exception e) {
            return null;
        }
    }
}

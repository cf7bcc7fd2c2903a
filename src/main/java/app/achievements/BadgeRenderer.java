/*
 * Paints a BadgeProgress into a medallion ImageView and an optional lock icon. The background is
 * tinted by tier when the badge is unlocked, or with a locked color otherwise. The foreground is
 * either a custom asset bitmap, decoded downsampled and kept in BadgeCache.bitmapCache, or a glyph
 * drawable tinted with the tier's content color. Locked badges are drawn at 55% alpha, and a
 * locked custom icon is also shown in grayscale.
 */
package app.achievements;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import mint.woman.female.workout.R;

import tiers.BundleFactory;

import androidx.core.content.ContextCompat;

public abstract class BadgeRenderer {
    /**
     * A saturation-0 matrix, which removes all color; it is applied only to custom icons of locked
     * badges.
     */
    public static final ColorMatrixColorFilter GRAYSCALE_FILTER;

    static {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        GRAYSCALE_FILTER = new ColorMatrixColorFilter(matrix);
    }

    public static void bind(BadgeProgress progress, ImageView graphic, ImageView lock) {
        Context ctx = graphic.getContext();
        boolean unlocked = progress.isUnlocked();
        int tier = progress.tier;
        int brightId;
        if (unlocked) {
            // Only tiers 1 to 4 have a color here, and another tier throws, but only for unlocked
            // badges.
            switch (tier) {
                case 1:
                    brightId = R.color.badge_bronze_light;
                    break;
                case 2:
                    brightId = R.color.badge_silver_light;
                    break;
                case 3:
                    brightId = R.color.badge_gold_light;
                    break;
                case 4:
                    brightId = R.color.badge_jade_light;
                    break;
                default:
                    throw null;
            }
        } else {
            brightId = R.color.badge_locked_light;
        }
        // Despite their names, strokeId and contentId hold resolved color ints, not resource ids.
        int strokeId = ContextCompat.getColor(ctx, brightId);
        int contentId = unlocked ? ContextCompat.getColor(ctx, BundleFactory.tierColor(tier)) : ContextCompat.getColor(ctx, R.color.badge_locked);

        graphic.setBackgroundResource(R.drawable.bg_badge_medallion);
        graphic.setBackgroundTintList(ColorStateList.valueOf(strokeId));

        ViewGroup.LayoutParams params = graphic.getLayoutParams();
        // Uses the explicit layout width when it is positive, otherwise the measured width, which
        // is 0 before layout. With size 0 no padding is set and the icon is decoded at full size.
        int size = (params != null && params.width > 0) ? params.width : graphic.getWidth();

        Bitmap custom = loadCustomIcon(ctx, progress.icon, size);
        if (custom != null) {
            if (size > 0) {
                // With size 100, custom icons get a padding of 10, while the glyph branch below
                // uses 23.
                int pad = Math.round(size * 0.1f);
                graphic.setPadding(pad, pad, pad, pad);
            }
            // Clears any tint so the bitmap keeps its own colors, and resets or applies the
            // grayscale filter, since a previous bind on the same view may have set either.
            graphic.setImageTintList(null);
            graphic.setColorFilter(unlocked ? null : GRAYSCALE_FILTER);
            graphic.setImageBitmap(custom);
        } else {
            if (size > 0) {
                int pad = Math.round(size * 0.23f);
                graphic.setPadding(pad, pad, pad, pad);
            }
            // Removes a grayscale filter left from a custom icon before the glyph is tinted.
            graphic.setColorFilter(null);
            graphic.setImageTintList(ColorStateList.valueOf(contentId));
            int glyphId;
            switch (progress.glyphBranch) {
                case 1:
                    glyphId = R.drawable.ic_badge_root;
                    break;
                case 2:
                    glyphId = R.drawable.ic_badge_bamboo;
                    break;
                case 3:
                    glyphId = R.drawable.ic_badge_sun;
                    break;
                case 4:
                    glyphId = R.drawable.ic_badge_moon;
                    break;
                case 5:
                    glyphId = R.drawable.ic_badge_bagua;
                    break;
                case 6:
                    glyphId = R.drawable.ic_badge_path;
                    break;
                default:
                    throw null;
            }
            graphic.setImageResource(glyphId);
        }
        graphic.setAlpha(unlocked ? 1.0f : 0.55f);

        // The lock view is optional; when it is present it takes the same content color as the
        // glyph.
        if (lock != null) {
            lock.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            lock.setImageTintList(ColorStateList.valueOf(contentId));
        }
    }

    /**
     * Decodes an icon from the assets, downsampled to about 80% of the given size,
     * and caches it; returns null when there is no icon or it cannot be read.
     */
    private static Bitmap loadCustomIcon(Context ctx, String icon, int size) {
        if (icon == null || icon.isEmpty()) {
            return null;
        }
        // Decodes at 80% of the view size, and 0 means no downsampling.
        int targetSize = Math.max(0, size > 0 ? Math.round(size * 0.8f) : 0);
        // The target size is part of the key, so one icon shown at two sizes is cached twice, for
        // example "star.png@80" for a size of 100.
        String key = icon + "@" + targetSize;
        Bitmap cached = (Bitmap) BadgeCache.bitmapCache.get(key);
        if (cached != null) {
            return cached;
        }
        String assetPath = "badges/icons/".concat(icon);
        // The first pass reads only the image dimensions, without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = ctx.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(stream, null, bounds);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int largest = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        if (largest > 0 && targetSize > 0) {
            // Doubles the sample size while halving once more still stays at or above the target.
            // For example, 512 px with target 80 gives sizes 256, then 128, then stops at 64, so
            // the sample size is 4 and the bitmap is 128 px.
            while (largest / (sampleSize * 2) >= targetSize) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        // The stream is opened again because the bounds pass has already consumed the first one.
        try (InputStream stream = ctx.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            if (bitmap != null) {
                // A failed decode is not cached, so the next bind tries the asset again.
                BadgeCache.bitmapCache.put(key, bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

}

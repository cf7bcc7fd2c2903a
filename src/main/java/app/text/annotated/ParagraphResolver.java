/*
 * Lays out one plain string as a paragraph and keeps the results in a cache. resolveParagraph
 * wraps the text in an AnnotatedString and bundles it into ParagraphParams with the given style,
 * fixed outer constraints and the resolver's density, layout direction and font family resolver.
 * It looks those params up in the cache held by paragraphCache. A usable hit is wrapped again with
 * the new params; otherwise new intrinsics are measured, and the new LayoutResult is stored and
 * returned.
 */
package app.text.annotated;

import app.hooks.DelegateHolder;

public final class ParagraphResolver {
    public final Y0.h_2 fontFamilyResolver;
    public final f1.b_2 density;
    public final f1.k_2 layoutDirection;
    public final DelegateHolder paragraphCache;

    public ParagraphResolver(Y0.h_2 fontFamilyResolver, f1.b_2 density, f1.k_2 layoutDirection) {
        this.fontFamilyResolver = fontFamilyResolver;
        this.density = density;
        this.layoutDirection = layoutDirection;
        // The same cache holder serves every resolveParagraph call made through this resolver.
        this.paragraphCache = new DelegateHolder(16);
    }

    public static LayoutResult resolveParagraph(final ParagraphResolver paragraphResolver, String text, LayoutConstraints layoutConstraints) {
        // The outer constraints come from B3.y_2.c(0, 0, 15) and are identical on every call; they
        // also enter the params and the size computed below.
        long constraints = B3.y_2.c(0, 0, 15);
        f1.k_2 layoutDirection = paragraphResolver.layoutDirection;
        f1.b_2 density = paragraphResolver.density;
        Y0.h_2 fontFamilyResolver = paragraphResolver.fontFamilyResolver;
        LayoutResult layoutResult = null;
        AnnotatedString annotatedString = new AnnotatedString(6, text, null);
        Qa.v_2 placeholders = Qa.v_2.a;
        ParagraphParams paragraphParams = new ParagraphParams(annotatedString, layoutConstraints, placeholders, Integer.MAX_VALUE, true, 1, density, layoutDirection, fontFamilyResolver, constraints);
        DelegateHolder delegateHolder = paragraphResolver.paragraphCache;
        if (delegateHolder != null) {
            // The key is built from the same params that the returned result will carry.
            ParagraphCacheKey paragraphCacheKey = new ParagraphCacheKey(paragraphParams);
            X0.b_2 cache = (X0.b_2) delegateHolder.delegate;
            LayoutResult layoutResult2 = (LayoutResult) cache.a(paragraphCacheKey);
            // A cached layout is only reused while its resolved fonts are still valid
            if (layoutResult2 != null && !layoutResult2.paragraph.intrinsics.a()) {
                layoutResult = layoutResult2;
            }
        }
        if (layoutResult != null) {
            // On a hit the cached intrinsics are kept, and only the size is recomputed from their
            // width and height, rounded up, together with the outer constraints.
            ParagraphIntrinsics paragraphIntrinsics = layoutResult.paragraph;
            long size = B3.y_2.o(constraints, T4.p_2.a((int) (float) Math.ceil(paragraphIntrinsics.width), (int) (float) Math.ceil(paragraphIntrinsics.height)));
            return new LayoutResult(paragraphParams, paragraphIntrinsics, size);
        }
        // On a miss the style is first resolved against the layout direction, and then intrinsics
        // are measured.
        LayoutConstraints resolved = a.a_2.z(layoutConstraints, layoutDirection);
        B8.K_2 intrinsics = new B8.K_2(annotatedString, resolved, placeholders, density, fontFamilyResolver);
        int minWidth = f1.a_2.j(constraints);
        boolean hasBoundedWidth = f1.a_2.d(constraints);
        int unbounded = Integer.MAX_VALUE;
        int maxWidth;
        if (hasBoundedWidth) {
            maxWidth = f1.a_2.h(constraints);
        } else {
            maxWidth = Integer.MAX_VALUE;
        }
        // When the minimum and maximum widths differ, the width used is A3.I_2.l applied to the
        // rounded-up intrinsics.d() value with those two widths.
        if (minWidth != maxWidth) {
            maxWidth = A3.I_2.l((int) (float) Math.ceil(intrinsics.d()), minWidth, maxWidth);
        }
        int maxHeight = f1.a_2.g(constraints);
        // Math.min(0, 262142) is always 0, so the minimum width handed on is 0.
        int min = Math.min(0, 262142);
        int width;
        // An unbounded width stays Integer.MAX_VALUE, and any other width is capped at 262142; for
        // example, 300000 becomes 262142.
        if (maxWidth == Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
        } else {
            width = Math.min(maxWidth, 262142);
        }
        int heightLimit = B3.y_2.g(width == Integer.MAX_VALUE ? min : width);
        // The height stays unbounded only if maxHeight is; otherwise it is the smaller of
        // maxHeight and the limit B3.y_2.g derives from the width.
        int height = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : unbounded;
        long paragraphConstraints = B3.y_2.b(min, width, Math.min(heightLimit, 0), height);
        ParagraphIntrinsics paragraphIntrinsics2 = new ParagraphIntrinsics(intrinsics, paragraphConstraints, Integer.MAX_VALUE, false);
        long size2 = B3.y_2.o(constraints, T4.p_2.a((int) (float) Math.ceil(paragraphIntrinsics2.width), (int) (float) Math.ceil(paragraphIntrinsics2.height)));
        LayoutResult layoutResult3 = new LayoutResult(paragraphParams, paragraphIntrinsics2, size2);
        // The result is stored under a new key built from the same params, so a later call with
        // equal params can take the hit path above.
        if (delegateHolder != null) {
            ParagraphCacheKey paragraphCacheKey2 = new ParagraphCacheKey(paragraphParams);
            X0.b_2 cache2 = (X0.b_2) delegateHolder.delegate;
            Object previous = cache2.b(paragraphCacheKey2, layoutResult3);
        }
        return layoutResult3;
    }
}

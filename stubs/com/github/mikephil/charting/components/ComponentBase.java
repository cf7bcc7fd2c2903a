// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): what every chart part (axis, legend, description) has.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/**
 * A chart part's enabled flag, offset, text size and colour; setTextSize here skips the library's
 * 6 to 24 dp clamp.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public float getXOffset() { return mXOffset; }

    public void setXOffset(float offset) { mXOffset = Utils.convertDpToPixel(offset); }

    public float getTextSize() { return mTextSize; }

    public void setTextSize(float size) { mTextSize = Utils.convertDpToPixel(size); }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int color) { mTextColor = color; }
}

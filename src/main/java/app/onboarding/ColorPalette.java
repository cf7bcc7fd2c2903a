/*
 * Fixed color values, each built once by ColorKt.Color from a long literal when the class
 * initializes and then read as a static constant.
 */
package app.onboarding;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Fixed ARGB color constants.
 */
public abstract class ColorPalette {

    /**
     * Must stay declared above colorSlot6, because static fields initialize in textual order and
     * colorSlot6 reads this one. colorSlot1, colorSlot4 and colorSlot11 repeat the same literal
     * but do not reference this constant, so editing it changes only colorSlot6.
     */
    public static final long PRESET_COLOR = ColorKt.Color(4293467747L);

    public static final long colorSlot1 = ColorKt.Color(4293467747L);
    public static final long colorSlot2 = ColorKt.Color(4294925450L);
    public static final long colorSlot3 = ColorKt.Color(4294830063L);
    public static final long colorSlot4 = ColorKt.Color(4293467747L);
    public static final long colorSlot5 = ColorKt.Color(4294965242L);
    /**
     * This slot is taken from PRESET_COLOR rather than a literal, so it follows that
     * constant.
     */
    public static final long colorSlot6 = PRESET_COLOR;
    public static final long colorSlot7 = ColorKt.Color(4280228381L);
    public static final long colorSlot8 = ColorKt.Color(4285226598L);
    public static final long colorSlot9 = ColorKt.Color(4288713627L);
    public static final long colorSlot10 = ColorKt.Color(4293911528L);
    public static final long colorSlot11 = ColorKt.Color(4293467747L);
    public static final long colorSlot12 = ColorKt.Color(4294164946L);
    public static final long colorSlot13 = ColorKt.Color(4294942531L);
    public static final long colorSlot14 = ColorKt.Color(4281249131L);
    public static final long colorSlot15 = ColorKt.Color(4287519991L);
    public static final long colorSlot16 = ColorKt.Color(4290921887L);
}

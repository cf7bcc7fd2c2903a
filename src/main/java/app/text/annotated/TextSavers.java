/*
 * Holds one shared saver object per text attribute, each pairing a SaverFunc constant with the
 * RestoreFunc constant of the same name. Nineteen are J3.w_2 instances, and the text indent,
 * paragraph style and span style entries are SaverPair instances. saveNonNull is a shared helper
 * for saving values that may be absent.
 */
package app.text.annotated;

public abstract class TextSavers {
    public static final J3.w_2 textSaver=new J3.w_2(SaverFunc.TEXT, RestoreFunc.TEXT);
    public static final J3.w_2 rangeSaver;
    public static final J3.w_2 listSaver;
    public static final J3.w_2 styleSaver;
    public static final J3.w_2 colorSaver;
    public static final J3.w_2 shadowSaver;
    public static final J3.w_2 fontSaver;
    public static final J3.w_2 fontWeightSaver;
    public static final J3.w_2 fontStyleSaver;
    public static final J3.w_2 fontSynthesisSaver;
    public static final J3.w_2 fontFamilySaver;
    public static final J3.w_2 letterSpacingSaver;
    public static final J3.w_2 baselineShiftSaver;
    public static final J3.w_2 textDecorationSaver;
    public static final J3.w_2 textAlignSaver;
    public static final J3.w_2 textDirectionSaver;
    public static final J3.w_2 lineHeightSaver;
    public static final SaverPair textIndentSaver;
    public static final SaverPair paragraphStyleSaver;
    public static final SaverPair spanStyleSaver;
    public static final J3.w_2 densitySaver;
    public static final J3.w_2 platformSaver;


    static {
        // textSaver is set by its own initializer before this block runs, and the block assigns
        // the rest in declaration order during class initialization.
        rangeSaver=new J3.w_2(SaverFunc.RANGE, RestoreFunc.RANGE);
        listSaver=new J3.w_2(SaverFunc.LIST, RestoreFunc.LIST);
        styleSaver=new J3.w_2(SaverFunc.STYLE, RestoreFunc.STYLE);
        colorSaver=new J3.w_2(SaverFunc.COLOR, RestoreFunc.COLOR);
        shadowSaver=new J3.w_2(SaverFunc.SHADOW, RestoreFunc.SHADOW);
        fontSaver=new J3.w_2(SaverFunc.FONT, RestoreFunc.FONT);
        fontWeightSaver=new J3.w_2(SaverFunc.FONT_WEIGHT, RestoreFunc.FONT_WEIGHT);
        fontStyleSaver=new J3.w_2(SaverFunc.FONT_STYLE, RestoreFunc.FONT_STYLE);
        fontSynthesisSaver=new J3.w_2(SaverFunc.FONT_SYNTHESIS, RestoreFunc.FONT_SYNTHESIS);
        fontFamilySaver=new J3.w_2(SaverFunc.FONT_FAMILY, RestoreFunc.FONT_FAMILY);
        letterSpacingSaver=new J3.w_2(SaverFunc.LETTER_SPACING, RestoreFunc.LETTER_SPACING);
        baselineShiftSaver=new J3.w_2(SaverFunc.BASELINE_SHIFT, RestoreFunc.BASELINE_SHIFT);
        textDecorationSaver=new J3.w_2(SaverFunc.TEXT_DECORATION, RestoreFunc.TEXT_DECORATION);
        textAlignSaver=new J3.w_2(SaverFunc.TEXT_ALIGN, RestoreFunc.TEXT_ALIGN);
        textDirectionSaver=new J3.w_2(SaverFunc.TEXT_DIRECTION, RestoreFunc.TEXT_DIRECTION);
        lineHeightSaver=new J3.w_2(SaverFunc.LINE_HEIGHT, RestoreFunc.LINE_HEIGHT);
        // These three use SaverPair instead of J3.w_2 but take the same kind of saver and restore
        // arguments.
        textIndentSaver=new SaverPair(SaverFunc.TEXT_INDENT, RestoreFunc.TEXT_INDENT);
        paragraphStyleSaver=new SaverPair(SaverFunc.PARAGRAPH_STYLE, RestoreFunc.PARAGRAPH_STYLE);
        spanStyleSaver=new SaverPair(SaverFunc.SPAN_STYLE, RestoreFunc.SPAN_STYLE);
        densitySaver=new J3.w_2(SaverFunc.DENSITY, RestoreFunc.DENSITY);
        platformSaver=new J3.w_2(SaverFunc.PLATFORM, RestoreFunc.PLATFORM);

    }

    /**
     * Returns the object from saver.a(scope, value), or Boolean.FALSE when value is null or that
     * call returns null, so the caller never gets null back; a null value skips the saver
     * entirely.
     */
    public static final Object saveNonNull(Object value, i0.l saver, i0.b_2 scope) {
        if (value != null) {
            Object object = saver.a(scope, value);
            if (object != null) {
                return object;
            }
        }
        return Boolean.FALSE;
    }

}

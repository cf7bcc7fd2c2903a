/*
 * Holds one shared h0.d_2, built at class load around LabelContentLambda(0).
 */
package app.avatar;

public abstract class ThemeDefaults {
    public static final h0.d_2 defaultStyle = new h0.d_2(1050527737, new LabelContentLambda(0), false);
}

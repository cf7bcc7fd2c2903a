package language;

/**
 * One row of the language list: its flag, its code as stored in ST_LANGUAGE, and its name in its own language.
 */
public class LanguageItem {
    public final int icon;
    public final String code;
    public final String name;

    public LanguageItem(int icon, String code, String name) {
        this.icon = icon;
        this.code = code;
        this.name = name;
    }
}

package app.text2;

/**
 * Declares no members; the stdlib part it stood for (TextBase) is package-private in kotlin.text.
 */
public abstract class ParseResultBase {
}

package app.text2;

/**
 * Declares no members; subclasses get everything from TextBase.
 */
public abstract class ParseResultBase extends TextBase {
}

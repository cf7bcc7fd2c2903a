/*
 * Holds two shared Q.o_2 instances, created with 15 and 16.
 */
package app.text.annotated;

public final class TextSaverDefaults {
    public static final Q.o_2 defaultSaver=new Q.o_2(15);
    public static final Q.o_2 fallbackSaver=new Q.o_2(16);
}

/*
 * Gson-mapped tip with a text and a type; only the text has a getter.
 */
package app.exercise;

import com.google.gson.annotations.SerializedName;

public class ExerciseTip {
    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private int tipType;

    public final String getText() {
        return this.text;
    }
}

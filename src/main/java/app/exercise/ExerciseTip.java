package app.exercise;

import json.JsonName;

public class ExerciseTip {
    @JsonName("text")
    private String text;

    @JsonName("type")
    private int tipType;

    /**
     * Returns null when the JSON has no text. tipType is bound from the "type" key but has no
     * getter.
     */
    public final String getText() {
        return this.text;
    }
}

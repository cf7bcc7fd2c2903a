package app.exercise;

import json.JsonName;

import java.util.List;

/**
 * Holds untyped speed lists taken from the "man" and "woman" JSON keys.
 */
public class PlaySpeeds {
    @JsonName("man")
    private List<Object> manSpeeds;

    @JsonName("woman")
    private List<Object> womanSpeeds;
}

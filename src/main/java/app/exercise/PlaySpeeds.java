/*
 * Gson target for speed lists under the man and woman keys, with no accessors.
 */
package app.exercise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaySpeeds {
    @SerializedName("man")
    private List<Object> manSpeeds;

    @SerializedName("woman")
    private List<Object> womanSpeeds;
}

/*
 * Gson-mapped muscle data that ExerciseAction reads from its customfields key. Only the major and
 * minor muscle lists are exposed.
 */
package app.exercise;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MuscleInfo {
    @SerializedName("type_tag")
    private String typeTag;

    @SerializedName("muscle_major")
    private List<String> muscleMajor;

    @SerializedName("muscle_minor")
    private List<String> muscleMinor;

    @SerializedName("musclepart_major")
    private List<String> musclePartMajor;

    @SerializedName("musclepart_minor")
    private List<String> musclePartMinor;

    @SerializedName("work_part")
    private List<String> workPart;

    @SerializedName("muscle_tag")
    private List<String> muscleTag;

    @SerializedName("classic")
    private Integer classic;

    @SerializedName("move_popular")
    private Integer movePopular;

    @SerializedName("oneside")
    private Integer oneSide;

    /**
     * An absent key gives a new empty list on each call, so additions to it are lost. A present
     * list is returned as the same object, so changes reach this instance; getMuscleMinor behaves
     * alike.
     */
    public final List getMuscleMajor() {
        List<String> majors = this.muscleMajor;
        return majors != null ? majors : new ArrayList<>();
    }

    public final List getMuscleMinor() {
        List<String> minors = this.muscleMinor;
        return minors != null ? minors : new ArrayList<>();
    }
}

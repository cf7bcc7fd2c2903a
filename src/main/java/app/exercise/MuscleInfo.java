package app.exercise;

import json.JsonName;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field is bound to the JSON key in its annotation and stays null when that key is absent.
 */
public class MuscleInfo {
    @JsonName("type_tag")
    private String typeTag;

    @JsonName("muscle_major")
    private List<String> muscleMajor;

    @JsonName("muscle_minor")
    private List<String> muscleMinor;

    @JsonName("musclepart_major")
    private List<String> musclePartMajor;

    @JsonName("musclepart_minor")
    private List<String> musclePartMinor;

    @JsonName("work_part")
    private List<String> workPart;

    @JsonName("muscle_tag")
    private List<String> muscleTag;

    @JsonName("classic")
    private Integer classic;

    @JsonName("move_popular")
    private Integer movePopular;

    @JsonName("oneside")
    private Integer oneSide;

    /**
     * A missing list yields a new empty list on every call, and adding to that list does not
     * change this object. A present list is returned as-is, so changes to it do show up here.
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

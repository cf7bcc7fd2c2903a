/*
 * Gson-mapped description of a single exercise, where each field is filled from the JSON key in
 * its SerializedName. Renaming a Java field keeps parsing intact, but changing a key string does
 * not. The getters are read-only views: a few replace missing values with defaults, while the rest
 * return whatever the JSON held, including null.
 */
package app.exercise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseAction {
    @SerializedName("id")
    private Integer id;
    @SerializedName("classid")
    private Integer classId;
    @SerializedName("name")
    private String name;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("introduce")
    private String introduction;
    /**
     * Each element is parsed as an ExerciseTip by that class's own keys.
     */
    @SerializedName("tips")
    private List<ExerciseTip> tips;
    @SerializedName("levelid")
    private String levelId;
    @SerializedName("unit")
    private String unit;
    @SerializedName("speed")
    private Integer speed;
    @SerializedName("wmspeed")
    private Integer wmSpeed;
    @SerializedName("jumped")
    private Boolean jumped;
    @SerializedName("muscle")
    private String muscle;
    @SerializedName("strength")
    private Integer strength;
    @SerializedName("etype")
    private Integer etype;
    @SerializedName("womenset")
    private Boolean womenSet;
    @SerializedName("alternation")
    private Boolean alternation;
    @SerializedName("categorynums")
    private String categoryNums;
    @SerializedName("groupactions")
    private List<Integer> groupActions;
    @SerializedName("customfields")
    private MuscleInfo customFields;
    @SerializedName("kaluli")
    private String kaluli;
    @SerializedName("playspeeds")
    private PlaySpeeds playSpeeds;
    @SerializedName("qicai")
    private List<String> qicai;

    /**
     * A missing key yields FALSE instead of null, so callers can unbox the result directly.
     */
    public final Boolean getAlternation() {
        return this.alternation == null ? Boolean.FALSE : this.alternation;
    }

    public final Integer getClassId() {
        return this.classId;
    }

    public final MuscleInfo getCustomFields() {
        return this.customFields;
    }

    /**
     * Raw List whose elements are Integer per the field declaration. The field itself is returned,
     * so a caller's changes to it reach this object.
     */
    public final List getGroupActions() {
        return this.groupActions;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    /**
     * Unlike getAlternation, this returns null when the key is absent, so unboxing needs a null
     * check.
     */
    public final Boolean isJumped() {
        return this.jumped;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    /**
     * An absent key gives an empty string, never null; getUnit does the same.
     */
    public final String getMuscle() {
        return this.muscle == null ? "" : this.muscle;
    }

    public final String getName() {
        return this.name;
    }

    public final List getQicai() {
        return this.qicai;
    }

    /**
     * Speed and strength stay null when their keys are absent.
     */
    public final Integer getSpeed() {
        return this.speed;
    }

    public final Integer getStrength() {
        return this.strength;
    }

    public final List getTips() {
        return this.tips;
    }

    public final String getUnit() {
        return this.unit == null ? "" : this.unit;
    }
}

package app.exercise;

import json.JsonName;

import java.util.List;

/**
 * Each field is bound to the JSON key in its annotation, and any of them may be null when the key
 * is missing.
 */
public class ExerciseAction {
    @JsonName("id")
    private Integer id;
    @JsonName("classid")
    private Integer classId;
    @JsonName("name")
    private String name;
    @JsonName("imagePath")
    private String imagePath;
    @JsonName("videoUrl")
    private String videoUrl;
    @JsonName("introduce")
    private String introduction;
    @JsonName("tips")
    private List<ExerciseTip> tips;
    @JsonName("levelid")
    private String levelId;
    @JsonName("unit")
    private String unit;
    @JsonName("speed")
    private Integer speed;
    @JsonName("wmspeed")
    private Integer wmSpeed;
    @JsonName("jumped")
    private Boolean jumped;
    @JsonName("muscle")
    private String muscle;
    @JsonName("strength")
    private Integer strength;
    @JsonName("etype")
    private Integer etype;
    @JsonName("womenset")
    private Boolean womenSet;
    @JsonName("alternation")
    private Boolean alternation;
    @JsonName("categorynums")
    private String categoryNums;
    @JsonName("groupactions")
    private List<Integer> groupActions;
    @JsonName("customfields")
    private MuscleInfo customFields;
    @JsonName("kaluli")
    private String kaluli;
    @JsonName("playspeeds")
    private PlaySpeeds playSpeeds;
    @JsonName("qicai")
    private List<String> qicai;

    /**
     * A missing alternation key reads as false, never null.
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
     * Returns null when the key is absent, unlike the list getters in MuscleInfo.
     */
    public final List getGroupActions() {
        return this.groupActions;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    /**
     * Unlike getAlternation, this returns null when the key is missing, and unboxing it into a
     * boolean then throws.
     */
    public final Boolean isJumped() {
        return this.jumped;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    /**
     * A missing muscle reads as an empty string.
     */
    public final String getMuscle() {
        return this.muscle == null ? "" : this.muscle;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns null when the key is absent.
     */
    public final List getQicai() {
        return this.qicai;
    }

    public final Integer getSpeed() {
        return this.speed;
    }

    public final Integer getStrength() {
        return this.strength;
    }

    /**
     * Returns null when the key is absent.
     */
    public final List getTips() {
        return this.tips;
    }

    /**
     * A missing unit reads as an empty string.
     */
    public final String getUnit() {
        return this.unit == null ? "" : this.unit;
    }
}

/*
 * Serializable course record whose fields Gson fills from the JSON keys named in SerializedName.
 * Besides plain getters and setters, several getters are aliases that read the same field. A group
 * of clear and reset methods overwrites single fields with fixed values.
 */
package app.exercise;

import com.google.gson.annotations.SerializedName;

/**
 * 课程模型，表示一个训练课程
 */
public class ExerciseItem implements java.io.Serializable {
    /** 课程ID */
    @SerializedName("id")
    private int exerciseId;

    /** 背景图片 */
    @SerializedName("background")
    private String background;

    /** 课程体部 */
    @SerializedName("body")
    private String body;

    /** 课程描述 */
    @SerializedName("description")
    private String description;

    /** 发现标识 */
    @SerializedName("discover")
    private int discover;

    /** 训练时长 */
    @SerializedName("duration")
    private int duration;

    /** 焦点部位 */
    @SerializedName("focus")
    private String focus;

    /** 课程图片 */
    @SerializedName("image")
    private String image;

    /** 难度等级 */
    @SerializedName("level")
    private int level;

    /** 课程名称 */
    @SerializedName("name")
    private String exerciseName;

    /** 训练计划描述 */
    @SerializedName("plan")
    private String plan;

    /** 高级课程标识 */
    @SerializedName("premium")
    private int premium;

    /** 课程副标题 */
    @SerializedName("subtitle")
    private String subtitle;

    /** 课程标签 */
    @SerializedName("tag")
    private String tag;

    /** 总数 */
    @SerializedName("total")
    private int total;

    /** 课程类型 */
    @SerializedName("type")
    private int exerciseType;

    /** 课程版本号 */
    @SerializedName("version")
    private int version;

    /**
     * Gson uses this no-argument constructor when present, so all fields start at zero or null
     * before parsing.
     */
    public ExerciseItem() {}

    /**
     * Each clear or reset method takes no input and overwrites exactly one field with a fixed
     * value, leaving every other field untouched.
     */
    public final void clearPremium() {
        this.premium = 0;
    }

    /**
     * Stores an empty string rather than null, so getSubtitle returns "" afterwards;
     * clearExerciseDescription does the same for description.
     */
    public final void clearSubtitle() {
        this.subtitle = "";
    }

    public final void clearExerciseDescription() {
        this.description = "";
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setExerciseType(int type) {
        this.exerciseType = type;
    }

    public final void clearVersion() {
        this.version = 0;
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDiscover() {
        return this.discover;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getFocus() {
        return this.focus;
    }

    public final int getExerciseId() {
        return this.exerciseId;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getExerciseName() {
        return this.exerciseName;
    }

    /**
     * Reads the same field as getExerciseName and getTitle, so setExerciseName changes all three.
     */
    public final String getName() {
        return this.exerciseName;
    }

    /**
     * Reads exerciseId, as do id and getExerciseId, so setExerciseId changes all three.
     */
    public final int getId() {
        return this.exerciseId;
    }

    public final int id() {
        return this.exerciseId;
    }

    /** The figure drawn over the card background: the program image. */
    public final String getThumbnail() {
        return this.image;
    }

    public final String getPlan() {
        return this.plan;
    }

    public final int getPremium() {
        return this.premium;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTag() {
        return this.tag;
    }

    public final int getTotal() {
        // Reads the same field as getDayCount, so setTotal changes both.
        return this.total;
    }

    /** The days of a multi-day program (type 1): its total. */
    public final int getDayCount() {
        return this.total;
    }

    public final String getTitle() {
        return this.exerciseName;
    }

    public final int getExerciseType() {
        return this.exerciseType;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Replaces the background with the fixed name bg_1.webp rather than clearing it, so
     * getBackground is non-null afterwards.
     */
    public final void resetBackground() {
        this.background = "bg_1.webp";
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets discover to 0 regardless of its previous value.
     */
    public final void resetDiscover() {
        this.discover = 0;
    }

    public final void setFocus(String focus) {
        this.focus = focus;
    }

    public final void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public final void setPlan(String plan) {
        this.plan = plan;
    }

    // 不初始化任何字段的构造方法
    public ExerciseItem(int i) {}
}

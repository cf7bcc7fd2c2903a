package app.exercise;

/**
 * 训练进度汇总项
 */
public final class ProgressSummary {
    /** 动作名称 */
    public String name;
    /** 总组数 */
    public int sets;
    /** 总次数 */
    public int reps;
    /** 总时长 */
    public int seconds;
}

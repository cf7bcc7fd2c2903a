package app.exercise;

import java.util.ArrayList;

/**
 * 分类模型，保存分类名称和条目列表
 */
public final class ExerciseCategory {
    /** 分类名称 */
    public String name;
    /** 条目列表 */
    public ArrayList items;
}

/*
 * Holds fixed tables of exercise ids, all built once when the class loads and read through its
 * public static fields. Five id sets and three id lists are plain literals. One map sends each
 * plan focus to its ordered id list, and another pairs ids with a partner in both directions.
 * Static fields and blocks initialize in textual order, so focusExerciseIds is ready before
 * aerobicIds, and pairedIds is set last.
 */
package app.plan;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mint.woman.female.workout.activity.ui.plan.PlanFocus;

public abstract class PlanExerciseFilters {

    /**
     * Kotlin setOf keeps the given order and drops repeats; none of these sets has a repeat, and
     * id 26 occurs in each of the five.
     */
    public static final Set<Integer> exerciseIdsTop = SetsKt.setOf(new Integer[]{15, 26, 33, 37, 38, 40, 87, 140, 275});

    public static final Set<Integer> exerciseIdsFull = SetsKt.setOf(new Integer[]{21, 22, 24, 26, 27, 31, 32, 33, 36, 37, 38, 40, 55, 88, 199, 200, 223, 282});

    public static final Set<Integer> exerciseIdsCore = SetsKt.setOf(new Integer[]{1, 7, 26, 120, 125, 149, 168, 198, 228, 229, 237, 282});

    public static final Set<Integer> exerciseIdsArm = SetsKt.setOf(new Integer[]{3, 12, 17, 18, 26, 34, 62, 65, 120, 164, 170, 243, 264, 282});

    public static final Set<Integer> exerciseIdsUpper = SetsKt.setOf(new Integer[]{3, 10, 12, 17, 18, 26, 34, 47, 49, 50, 51, 91, 92, 120, 141, 164, 243, 282});

    /** Exercise id lists keyed by plan focus. */
    public static final Map<PlanFocus, List<Integer>> focusExerciseIds;

    static {
        // Sized for exactly the six focus entries stored below, so adding a focus means growing
        // the array and adding a store.
        Pair[] regionArray = new Pair[6];
        PlanFocus focus = PlanFocus.ABS;
        Pair region = new Pair(focus, CollectionsKt.listOf(new Integer[]{0, 1, 3, 4, 7, 8, 13, 127, 164, 167, 169, 178, 228, 229, 230, 231, 237, 243}));
        Pair region1 = new Pair(PlanFocus.ARM_CHEST, CollectionsKt.listOf(new Integer[]{17, 18, 34, 65, 120, 301, 62, 264, 130, 133, 170, 192}));
        Pair region3 = new Pair(PlanFocus.BACK, CollectionsKt.listOf(new Integer[]{10, 168, 301, 300, 3, 243, 141, 164}));
        Pair region4 = new Pair(PlanFocus.LEG, CollectionsKt.listOf(new Integer[]{21, 22, 24, 31, 32, 36, 55, 88, 223, 70, 76, 78, 80, 82, 83, 125}));
        Pair region5 = new Pair(PlanFocus.BUTT, CollectionsKt.listOf(new Integer[]{11, 48, 47, 49, 50, 51, 91, 92, 93, 94, 261, 262, 276, 280, 281, 27, 223}));
        Pair region6 = new Pair(PlanFocus.FULL_BODY, CollectionsKt.listOf(new Integer[]{12, 26, 282, 120, 21, 24, 3, 17, 34, 48, 168, 8, 164, 223}));
        regionArray[0] = region;
        regionArray[1] = region1;
        regionArray[2] = region3;
        regionArray[3] = region4;
        regionArray[4] = region5;
        regionArray[5] = region6;
        // mapOf keeps insertion order, so iterating the map yields ABS first and FULL_BODY last; a
        // repeated focus key would keep only the later list.
        focusExerciseIds = MapsKt.mapOf(regionArray);
    }

    /**
     * Unlike the sets above, these lists keep the written order and would keep repeats.
     */
    public static final List<Integer> aerobicIds = CollectionsKt.listOf(new Integer[]{12, 15, 26, 33, 40, 87, 140, 275, 282, 62, 264, 167, 133, 170, 130});
    public static final List<Integer> backIds = CollectionsKt.listOf(new Integer[]{136, 258, 298, 299, 296, 297, 328, 62, 167, 130, 133});
    public static final List<Integer> cardioIds = CollectionsKt.listOf(new Integer[]{144, 154, 155, 203, 204, 196, 197, 239, 240, 259, 260, 330, 331, 332, 333, 334, 222, 201, 202, 149, 198, 268, 269, 305, 306, 307, 308});

    /** Maps each exercise id of a pair to the other id of that pair, in both directions. */
    public static final Map<Integer, Integer> pairedIds;

    static {
        Pair[] exercisePairs = {
                new Pair(32, 31), new Pair(37, 38), new Pair(49, 47),
                new Pair(51, 50), new Pair(82, 70), new Pair(78, 76),
                new Pair(80, 83), new Pair(91, 92), new Pair(93, 94),
                new Pair(197, 196), new Pair(199, 200), new Pair(201, 202),
                new Pair(203, 204), new Pair(218, 219), new Pair(230, 231),
                new Pair(239, 240), new Pair(259, 260), new Pair(261, 262),
                new Pair(268, 269), new Pair(281, 280), new Pair(292, 293),
                new Pair(294, 295), new Pair(303, 304), new Pair(305, 306),
                new Pair(307, 308), new Pair(326, 327), new Pair(330, 331),
                new Pair(332, 333)
        };

        ArrayList pairList = new ArrayList<>();
        // Each literal pair is unboxed to ints and added back as two pairs, one for each
        // direction.
        for (Object item : (Iterable) CollectionsKt.listOf(exercisePairs)) {
            Pair exercises = (Pair) item;
            int left = ((Number) exercises.getFirst()).intValue();
            int right = ((Number) exercises.getSecond()).intValue();
            // For the pair (32, 31) this adds 32→31 and 31→32, so a lookup works from either
            // member.
            CollectionsKt.addAll(pairList, (Iterable) CollectionsKt.listOf(new Pair[]{new Pair(left, right), new Pair(right, left)}));
        }
        // toMap keeps the last value for a repeated key; the 28 pairs share no id, so the map has
        // 56 entries, and an id outside every pair maps to nothing.
        pairedIds = MapsKt.toMap(pairList);
    }
}

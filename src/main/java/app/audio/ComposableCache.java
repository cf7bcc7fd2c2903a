package app.audio;

import app.diet.PlanScreenContent;

public abstract class ComposableCache {
    /**
     * Built once at class load; every user shares this single instance.
     */
    public static final h0.d_2 cache = new h0.d_2(-761123569, new PlanScreenContent(12), false);
}

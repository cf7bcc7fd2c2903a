/*
 * Holds one ComposableLambdaImpl built from PlanScreenContent(12), created once when the class
 * loads.
 */
package app.audio;

import app.diet.PlanScreenContent;

public abstract class ComposableCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cache = new androidx.compose.runtime.internal.ComposableLambdaImpl(-761123569, false, new PlanScreenContent(12));
}

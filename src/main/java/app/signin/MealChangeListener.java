package app.signin;

/**
 * Marks an activity that lays out its own system bars; SystemBarsLifecycleCallbacks leaves it alone.
 */
public interface MealChangeListener {}

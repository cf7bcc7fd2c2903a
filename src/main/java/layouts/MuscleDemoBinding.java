package layouts;

import android.view.View;

/** View binding of layout activity_program (ProgramActivity), filled field by field by the activity. */
public final class MuscleDemoBinding {
    public View adView;
    public View gotoButton;
    /** A store.WorkerWrapperHolder of the day list (first) and the description (second). */
    public Object content;
    public View workoutImage;
    public View bannerImage;
    public View progressBar;
    public View toolbar;
    public View nameText;
    public View progressText;
}

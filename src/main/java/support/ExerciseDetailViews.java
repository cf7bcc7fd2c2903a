package support;

/** The views ExerciseDetailActivity keeps: its content binding, the tabs, the toolbar and the media pager. */
public final class ExerciseDetailViews {
    public Object content;
    public Object tabLayout;
    public Object toolbar;
    public Object viewPager;
}

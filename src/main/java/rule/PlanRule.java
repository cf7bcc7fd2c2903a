package rule;

/** A day plan's "rule": draw this many of the day's exercises. */
public class PlanRule {
    public int count;
}

/*
 * Immutable value holding a week's title, emoji and reps list. Equality, hashing and the text form
 * all cover all three fields.
 */
package app.onboarding;

import java.util.List;

public final class PlanWeek {
    public final List reps;

    public final int title;

    public final String emoji;

    /**
     * The arguments come with emoji first, while equals, hashCode and toString all handle title
     * first.
     */
    public PlanWeek(String emoji, int title, List reps) {
        this.title = title;
        this.emoji = emoji;
        this.reps = reps;
    }

    @Override
    public boolean equals(Object next) {
        if (this != next) {
            if (next instanceof PlanWeek) {
                PlanWeek other = (PlanWeek) next;
                int arg1 = other.title;
                // title is compared first, then emoji and reps through their own equals. A null
                // emoji or reps in this instance makes equals throw NullPointerException.
                if (this.title == arg1 && this.emoji.equals(other.emoji) && this.reps.equals(other.reps)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result;
        // Example: title 1, emoji "a" (hash 97) and an empty list (hash 1) give (1*31+97)*31+1 =
        // 3969.
        result = Integer.hashCode(this.title);
        result = (result * 31 + this.emoji.hashCode()) * 31;
        result = result + this.reps.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PlanWeek(title=");
        sb.append(this.title);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(", reps=");
        sb.append(this.reps);
        sb.append(')');
        return sb.toString();
    }
}

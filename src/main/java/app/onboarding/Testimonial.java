/*
 * Immutable value holding a testimonial's name, quote and highlight as ints plus an art string.
 * Equality, hashing and the text form cover all four fields, taking the ints first and art last.
 */
package app.onboarding;

public final class Testimonial {
    public final int name;

    public final int quote;

    public final String art;

    public final int highlight;

    /**
     * The third argument becomes art and the fourth becomes highlight, so a call site must pass
     * the string before the last int.
     */
    public Testimonial(int name, int quote, String heightAnim, int spacingAnim) {
        this.name = name;
        this.quote = quote;
        this.art = heightAnim;
        this.highlight = spacingAnim;
    }

    @Override
    public boolean equals(Object next) {
        if (this != next) {
            if (next instanceof Testimonial) {
                Testimonial other = (Testimonial) next;
                int arg1 = other.name;
                // The three ints are compared before art. A null art makes this comparison throw
                // NullPointerException, and hashCode throws as well.
                if (this.name == arg1 && this.quote == other.quote && this.highlight == other.highlight && this.art.equals(other.art)) {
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
        int retVal;
        // Example: name 1, quote 2, highlight 3 and art "a" (hash 97) give ((1*31+2)*31+3)*31+97 =
        // 31903.
        retVal = Integer.hashCode(this.name);
        retVal = (retVal * 31 + this.quote) * 31;
        retVal = (retVal + this.highlight) * 31;
        retVal = retVal + this.art.hashCode();
        return retVal;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Testimonial(name=");
        sb.append(this.name);
        sb.append(", quote=");
        sb.append(this.quote);
        sb.append(", highlight=");
        sb.append(this.highlight);
        sb.append(", art=");
        sb.append(this.art);
        sb.append(')');
        return sb.toString();
    }
}

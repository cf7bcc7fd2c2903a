/*
 * Validates a floating-point literal in one forward pass without parsing it, moving a start index
 * toward a trimmed end index. The string must not be null. The pass trims the ends and skips one
 * sign, then reads either a hex mantissa (which must end in a p exponent) or a decimal mantissa or
 * special word. Last, it reads an optional exponent and a single trailing f or d.
 */
package app.text2;

public abstract class NumberChecker {
    /**
     * Checks whether the string, ignoring surrounding whitespace, is a floating-point literal:
     * decimal or hexadecimal with an optional exponent and f/d suffix, or NaN / Infinity.
     */
    public static final boolean IsNumeric(String str) {
        int end = str.length() - 1;
        int start;
        // Any char at or below ' ' counts as whitespace, as in String.trim. An empty or all-blank
        // string falls through to false.
        for (start = 0; start <= end && str.charAt(start) <= ' '; start++) {}
        if (start <= end) {
            for (; end > start && str.charAt(end) <= ' '; end--) {}
            if (str.charAt(start) == '+' || str.charAt(start) == '-') {
                start++;
            }
            if (start <= end) {
                boolean hex;
                if (str.charAt(start) == '0') {
                    int afterZero = start + 1;
                    // A lone 0, signed or not, is accepted here.
                    if (afterZero > end) {
                        return true;
                    }
                    // OR-ing with 0x20 folds ASCII letters to lower case, so both 0x and 0X match
                    // 'x' (120).
                    if ((str.charAt(afterZero) | 0x20) == 120) {
                        start += 2;
                        int pos;
                        for (pos = start; pos <= end; pos++) {
                            char ch = str.charAt(pos);
                            // Subtracting '0' and masking to 16 bits turns chars below '0' into
                            // large values, so one unsigned compare tests '0' to '9'. The second
                            // test does the same for a to f after case folding.
                            if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        boolean hasIntDigits = start != pos;
                        if (pos <= end) {
                            boolean hasFractionDigits;
                            if (str.charAt(pos) == '.') {
                                pos++;
                                int fractionEnd;
                                for (fractionEnd = pos; fractionEnd <= end; fractionEnd++) {
                                    char ch = str.charAt(fractionEnd);
                                    if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                                        break;
                                    }
                                }
                                hasFractionDigits = pos != fractionEnd;
                                pos = fractionEnd;
                            } else {
                                hasFractionDigits = false;
                            }
                            // At least one hex digit must appear on either side of the point; for
                            // example, "0x.8p1" passes here but "0x.p1" does not.
                            if (hasIntDigits || hasFractionDigits) {
                                start = pos;
                            } else {
                                start = -1;
                            }
                        } else {
                            // A hex mantissa with nothing after it is rejected; for example,
                            // "0x1F" fails, while "0x1p3" continues to the exponent check.
                            start = -1;
                        }
                        if (start == -1 || start > end) {
                            return false;
                        }
                        hex = true;
                    } else {
                        hex = false;
                    }
                } else {
                    hex = false;
                }
                if (!hex) {
                    int pos;
                    for (pos = start; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {}
                    boolean hasIntDigits = start != pos;
                    // An all-digit body such as "123" jumps past end, which returns true at the
                    // start > end check.
                    if (pos > end) {
                        start = pos;
                    } else {
                        boolean hasFractionDigits;
                        if (str.charAt(pos) == '.') {
                            pos++;
                            for (start = pos; start <= end && (str.charAt(start) - 48 & 0xffff) < 10; start++) {}
                            if (pos != start) {
                                hasFractionDigits = true;
                            } else {
                                hasFractionDigits = false;
                            }
                        } else {
                            start = pos;
                            hasFractionDigits = false;
                        }
                        // With no digits on either side, the rest must be exactly "NaN" (3 chars)
                        // or "Infinity" (8 chars), matched case-sensitively. "-Infinity" passes
                        // because the sign was already skipped. "." alone matches neither and
                        // fails.
                        if (!hasIntDigits && !hasFractionDigits) {
                            String special;
                            if (end == start + 2) {
                                special = "NaN";
                            } else if (end == start + 7) {
                                special = "Infinity";
                            } else {
                                special = null;
                            }
                            if (special == null || kotlin.text.StringsKt.indexOf(str, special, start, false) != start) {
                                start = -1;
                            } else {
                                start = end + 1;
                            }
                        }
                    }
                    if (start == -1) {
                        return false;
                    }
                    if (start > end) {
                        return true;
                    }
                }
                // start now points at the first char after the mantissa. Decimals expect 'e' (101)
                // and hex expects 'p' (112).
                int next = start + 1;
                int marker = str.charAt(start) | 0x20;
                if (marker != (hex ? 112 : 101)) {
                    // Without an exponent, only decimals may end with one final f or d; for
                    // example, "1.5f" is accepted, while "1.5fx" and "0x1.8g" are rejected.
                    if (hex || marker != 102 && marker != 100 || next <= end) {
                        return false;
                    }
                } else {
                    if (next > end) {
                        return false;
                    }
                    // An exponent sign needs a digit after it, so "1e+" is rejected.
                    if (str.charAt(next) == '+' || str.charAt(next) == '-') {
                        next = start + 2;
                        if (next > end) {
                            return false;
                        }
                    }
                    int exponentStart = next;
                    for (; next <= end && (str.charAt(next) - 48 & 0xffff) < 10; next++) {}
                    if (next == exponentStart) {
                        return false;
                    }
                    // After the exponent digits, at most one char may remain and it must be f or
                    // d; for example, "1e5d" is accepted and "1e5dd" is rejected.
                    if (next <= end) {
                        if (next != end) {
                            return false;
                        }
                        int suffix = str.charAt(next) | 0x20;
                        if (suffix != 102 && suffix != 100) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
